package com.belvino.cabbagesdk.base;

/**
 * The SDK's shared state: what the application, the start-up answer, the login answer and the
 * device readings set, read by the request parameters and the logs. The strings start empty so
 * they can be read before anything has set them.
 */
public class CabbageSDKAPP {

    // **************** 游戏与渠道 ****************//
    public static String gameID = "";
    public static String thirdChannelID = "";
    public static String appKey = "";
    public static String packageName = "";
    public static String packageId = "";
    public static String o_package_id = "";
    public static String tt_channel = "";
    public static String signMd5 = "";
    public static String sPromoter = "";
    public static String sChannel = "";
    public static String mainActivity = "";

    // **************** 设备信息 ****************//
    public static String mac = "";
    public static String ip = "";
    public static String serial = "";
    public static String imei = "";
    public static String androidID = "";
    public static String oaid = "";
    public static String vaid = "";
    public static String aaid = "";
    public static String uuid = "";
    public static String device_type = "android";
    public static String device_num = "";
    public static String device_os = "";
    public static String device_system = "";
    public static String device_factory = "";
    public static String device_screen = "";
    public static String net_work = "";

    // **************** 登录信息 ****************//
    public static String jh_userid = "";
    public static String accesstoken = "";
    /**
     * 1 when the server registered a new account at this login.
     */
    public static int channel_is_reg = 0;

    // **************** 启动配置(start_up) ****************//
    /**
     * The server's newest version code; 0 until start_up answers, so no update is asked for.
     */
    public static int versionCode = 0;
    /**
     * "1" until start_up answers otherwise, so the privacy dialog and the permission request still
     * come when the server is unreachable.
     */
    public static String isShowPrivacy = "1";
    public static String isPrivacyOn = "1";
    public static String isShowPermission = "1";
    public static boolean is_show_debug_ui = false;

    /**
     * 包中心热更配置, filled from start_up's package_update_config.
     */
    public static class PACKAGE_UPDATE_CONFIG {
        public static int version_code = 0;
        public static int update_type = 0;
        public static int is_force = 0;
        public static String desc = "";
        public static String url = "";
    }
}
