/*
 * Holds the SDK's fixed settings and a few mutable static switches: the version string sent with
 * every request, endpoint URLs, storage keys, an HTTP time value and logging flags. Each endpoint
 * URL is built once, when the class loads, by appending a path to the host that getHost resolves.
 * Java runs static initializers in textual order, so host must stay declared above the endpoint
 * constants; placed below them, every URL would begin with "null".
 */
package jedi.cabbagesdk.module.conf;

/**
 * sdk配置
 */
public class CabbageConf {

    /**
     * Sent as the sdk_version field of every request map that CabbageClientParams builds.
     */
    public final static String SDK_VERSION = "2.6.2";
    // **************** 业务地址 ****************//
    public static String PolicyHost = getPolicyHost();
    /**
     * Read once at class load; assigning a new value to host afterwards does not change the final
     * URLs below, which keep the server resolved at load time.
     */
    public static String host = getHost();
    public static final String CABBAGE_SDK_LOGIN = host + "/api/user/login";
    public static final String CABBAGE_SDK_PAY = host + "/api/pay/create";
    public static final String CABBAGE_SDK_FIRST = host + "/api/user/first_up";
    public static final String CABBAGE_EVENT_PUSH = host + "/api/game/event_push"; //成就推送
    public static final String CABBAGE_CLIENT_CALLBACK = host + "/api/pay/client_callback";
    public static final String CABBAGE_CHANNEL_CERTIFICATION = host + "/api/game/need_idcard";   //判断是否需要认证
    public static final String CABBAGE_CHANNEL_HUAWEI = host + "/api/hw/monitor";//华为数据上报
    public static final String CABBAGE_REPORT_ERROR = host + "/api/log/error";//报错上传
    public static final String CABBAGE_ORDERS_CALL = host + "/api/pay/orders_call_client";//断网重连回调订单接口
    public static final String CABBAGE_HEART_REPORT = host + "/api/user/heart";//发送心跳包
    public static final String CABBAGE_START_UP = host + "/api/user/start_up";//获取启动判断、权限弹窗、隐私协议弹窗是否显示
    public static final String CABBAGE_VIVO_QUERY = host + "/api/pay/client_order_query";
    public static final String QUESTIONNAIRE = host + "/api/user/have_questionnaire";//调查问卷
    public static final String UNREGISTER = host + "/api/user/ban";//账号注销接口
    // **************** 生产地址 ****************//
    private static String getPolicyHost() {
        return "http://www.policy-site.example/";
    }

    /**
     * The system property cabbage.host names the server (no trailing slash); without it the host
     * stays as given.
     */
    private static String getHost() {
        return System.getProperty("cabbage.host", "https://server.gamesdk.example");
    }

    // **************** 业务数据 ****************//
    public static final String LOGIN_TOKEN = "CABBAGE_LOGIN_TOKEN";
    public static final String PREFERCENT_FILE_NAME = "CABBAGE_CACHE_FILE";
    public static final String CUSTOMER_SERVICES = "https://support.gamesdk.example/h5/login";//客服中心

    // **************** 业务参数 ****************//
    public static int MAX_HTTP_CONNECTION_TIME = 60 * 1000;
    public static int requestGet = 1;

    // **************** 日志参数 ****************//
    public static String LOG_TAG = "JEDI_XCC";
    public static String LOG_PATH = "/CABBAGE_SDK/log/";
    public static boolean writeLogFile = false;
    public static boolean showLog = false;
    public static int LOG_LEVEL = 4;
}
