/*
 * Holds the string keys and event names used across the SDK. Upper-case values name events and
 * settings, and lower-case values name fields of request, report and payment data. The class has
 * no state or methods, so writers and readers stay in step only by going through these constants.
 * Several constants share one string value, so they address the same entry in any map or Bundle
 * keyed by them.
 */
package com.belvino.cabbagesdk.base;

public class CabbageBean {

    /**
     * The value differs from the constant name ("CABBAGE_DEBUG_UI_SHOW"), so lookups must go
     * through the constant rather than its spelling.
     */
    public static final String IS_SHOW_DEBUG_UI             = "CABBAGE_DEBUG_UI_SHOW";

    public static final String CABBAGE_LOG_SHOW             = "CABBAGE_LOG_SHOW";
    public static final String CABBAGE_LOG_LEVEL            = "CABBAGE_LOG_LEVEL";
    /**
     * The field key is "game_id", which is not interchangeable with META_DATA_GAMEID, whose value
     * is "CABBAGE_GAME_ID".
     */
    public static final String CABBAGE_GAME_ID              = "game_id";

    /**
     * These upper-case setting names are separate strings from the lower-case field keys. For
     * example, META_PACKAGE_ID is "CABBAGE_PACKAGE_ID" while PACKAGE_ID is "package_id".
     */
    public static final String META_DATA_APPKEY             = "CABBAGE_APPKEY";
    public static final String META_DATA_GAMEID             = "CABBAGE_GAME_ID";
    public static final String META_DATA_TALKINGDATAKEY     = "CABBAGE_TALKINGDATAKEY";
    public static final String META_PACKAGE_ID              = "CABBAGE_PACKAGE_ID";

    /**
     * These config names differ from the field key THIRD_CHANNEL_ID, whose value is "channel".
     */
    public static final String CONF_THIRD_CHANNEL_ID        = "THIRD_CHANNEL_APP_ID";
    public static final String CONF_THIRD_CHANNEL_NAME      = "THIRD_CHANNEL_NAME";


    /**
     * Each outcome name equals its constant name, and each pair differs only in the SUCCESS or
     * FAIL suffix.
     */
    public static final String LOGIN_SUCCESS                = "LOGIN_SUCCESS";
    public static final String LOGIN_FAIL                   = "LOGIN_FAIL";

    public static final String AUTHORIZATION_SUCCESS        = "AUTHORIZATION_SUCCESS";
    public static final String AUTHORIZATION_FAIL           = "AUTHORIZATION_FAIL";
    public static final String FIRST_AUTHORIZATION_SUCCESS  = "FIRST_AUTHORIZATION_SUCCESS";
    public static final String FIRST_AUTHORIZATION_FAIL     = "FIRST_AUTHORIZATION_FAIL";

    public static final String SWITCH_ACCOUNT_SUCCESS       = "SWITCH_ACCOUNT_SUCCESS";
    public static final String SWITCH_ACCOUNT_FAIL          = "SWITCH_ACCOUNT_FAIL";
    public static final String LOGOUT_SUCCESS               = "LOGOUT_SUCCESS";
    public static final String LOGOUT_FAIL                  = "LOGOUT_FAIL";
    public static final String PAY_SUCCESS                  = "PAY_SUCCESS";
    public static final String PAY_FAIL                     = "PAY_FAIL";
    public static final String VERIFY_RESULT                = "VERIFY_RESULT";


    public static final String EXIT_SUCCESS                 = "EXIT_SUCCESS";
    public static final String EXIT_FAIL                    = "EXIT_FAIL";
    public static final String INIT_SUCCESS                 = "INIT_SUCCESS";
    public static final String INIT_FAIL                    = "INIT_FAIL";
    public static final String START_CAPTURER               = "START_CAPTURER";
    public static final String HTTP_REQUEST_SUCCESS         = "HTTP_REQUEST_SUCCESS";
    public static final String HTTP_REQUEST_FAIL            = " HTTP_REQUEST_FAIL";
    public static final String QUESTIONNAIRE                = "QUESTIONNAIRE";
    /**
     * The two values differ in case ("vivo_drop_orders" and "DROP_ORDERS"), so they are separate
     * keys.
     */
    public static final String VIVO_DROP_ORDERS             = "vivo_drop_orders";
    public static final String DROP_ORDERS                  = "DROP_ORDERS";

    public static final String ERROR_TIPS                   = "error_tips";
    /**
     * The constant names differ from the short generic values "data", "msg" and "result".
     */
    public static final String BACK_DATA                    = "data";
    public static final String CBG_MSG                      = "msg";
    public static final String CBG_RESULT                   = "result";

    public static final String AAID                         = "aaid";
    public static final String VAID                         = "vaid";
    public static final String OAID                         = "oaid";
    public static final String ANDROID_ID                   = "android_id";
    public static final String IMEI                         = "imei";

    public static final String UUID                         = "uuid";

    /**
     * REPORT_SIGN, SIGN and LOTIN_SIGN all equal "sign", so all three read or write the same entry
     * of one map.
     */
    public static final String REPORT_SIGN                  = "sign";
    public static final String REPORT_ERROR                 = "report_error";
    public static final String THIRD_CHANNEL_ID             = "channel";
    public static final String EXIT_EXISTED                 = "exit_existed";
    public static final String ACTION_NAME                  = "action_name";
    public static final String ACTION_ID                    = "action_id";
    public static final String ACTION_CREATE_TIME           = "action_create_time";

    /**
     * These are five numbered extension keys, and no other constant here uses these strings.
     */
    public static final String EXTEND_1                     = "extend_1";
    public static final String EXTEND_2                     = "extend_2";
    public static final String EXTEND_3                     = "extend_3";
    public static final String EXTEND_4                     = "extend_4";
    public static final String EXTEND_5                     = "extend_5";


    public static final String DEVICE_TYPE                  = "device_type";
    public static final String DEVICE_SYSTEM                = "device_system";
    public static final String DEVICE_SCREEN                = "device_screen";
    public static final String NET_WORK                     = "net_work";
    public static final String DEVICE_NUM                   = "device_num";
    public static final String DEVICE_OS                    = "device_os";
    public static final String DEVICE_FACTORY               = "device_factory";
    public static final String NICKNAME                     = "nickname";
    public static final String MAC                          = "mac";
    public static final String IP                           = "ip";
    public static final String SERIAL_NUMBER                = "serial";

    public static final String SDK_VERSION                  = "sdk_version";
    public static final String SDK_INFO                     = "sdk_info";

    public static final String SIGN                         = "sign";                   //签名
    /**
     * TIMESTAMP and PAY_TIME both equal "time", so they address the same entry.
     */
    public static final String TIMESTAMP                    = "time";

    public static final String FRIEND_LIST                  = "friend_list";
    public static final String USER_HEAD                    = "user_head";

    public static final String ACCOUNT_OPEN_ID              = "openid";
    public static final String ACCESS_TOKEN                 = "access_token";
    /**
     * The value is "user_name", a different key from GAME_USER_ID's "user_id".
     */
    public static final String ACCOUNT_NAME                 = "user_name";
    public static final String CHANNEL_OPENID               = "channel_openid";         //渠道ID
    public static final String PROFESSION_ID                = "profession_id";
    public static final String HEAD_URL                     = "headurl";



    /**
     * The value equals the constant name.
     */
    public static final String IS_SHOW_PRIVACY              = "IS_SHOW_PRIVACY";


    public static final String GAME_VERSION                 = "game_version";


    //------------------------ 游戏上报 KEY值 -------------------------------------------------

    public static final String GAME_USER_ID                 = "user_id";            //唯一ID

    /**
     * GAME_ROLE_ID, GAME_LEVEL, GAME_ROLE_NAME, GAME_SERVER_ID and GAME_SERVER_NAME share their
     * strings with PAY_ROLE_ID, PAY_ROLE_LEVEL, PAY_ROLE_NAME, PAY_SERVER_ID and PAY_SERVER_NAME.
     * Report and payment data therefore use one spelling for role and server fields.
     */
    public static final String GAME_ROLE_ID                 = "role_id";            //角色ID
    /**
     * The value is "event_type", not a spelling of the constant name.
     */
    public static final String GAME_DATATYPE                = "event_type";
    public static final String GAME_LEVEL                   = "role_level";         //角色等级
    public static final String GAME_LEVEL_OLD               = "level_old";          //角色等级
    public static final String GAME_LEVEL_NEW               = "level_new";          //角色等级
    public static final String GAME_ROLE_NAME               = "role_name";
    public static final String GAME_SERVER_ID               = "server_id";
    public static final String GAME_SERVER_NAME             = "server_name";
    public static final String ROLE_GENDER                  = "role_gender";        //角色性别
    public static final String ROLE_POWER                   = "role_power";         //战斗力
    public static final String PROFESSION                   = "profession";         //角色职业
    public static final String GAME_BALANCE                 = "balance";            //游戏币
    public static final String GAME_VIP                     = "vip";
    public static final String PARTY_ID                     = "party_id";           //公会ID
    public static final String PARTY_NAME                   = "party_name";         //公会名字
    public static final String PARTY_ROLE_ID                = "party_role_id";
    public static final String PARTY_ROLE_NAME              = "party_role_name";    //公会角色名字
    /**
     * The names and values differ: GAME_ROLECTIME is "register_time" and GAME_ROLELEVELMTIME is
     * "level_time".
     */
    public static final String GAME_ROLECTIME               = "register_time";
    public static final String GAME_ROLELEVELMTIME          = "level_time";
    public static final String GAME_LOGIN_TIME              = "login_time";
    public static final String GAME_LOGOUT_TIME             = "logout_time";

    /**
     * "extInfo" is camelCase and GAME_INGOTS is "Ingots" with a capital letter. String keys match
     * case-sensitively, so the exact spelling matters.
     */
    public static final String GAME_EXT_INFO                = "extInfo";
    /**
     * These keys start with "yuanbao_" but are separate entries from GAME_YUAN_BAO's "yuanbao".
     */
    public static final String GAME_YUANBAO_OLD             = "yuanbao_old";
    public static final String GAME_YUANBAO_CHANGE          = "yuanbao_change";
    public static final String GAME_YUANBAO_CHANGE_MSG      = "yuanbao_change_msg";
    public static final String GAME_YUANBAO_TIME            = "yuanbao_time";
    public static final String GAME_YUANBAO_TYPE            = "yuanbao_type";
    public static final String GAME_INGOTS                  = "Ingots";             //元宝/钻石

    public static final String GAME_YUAN_BAO                = "yuanbao";
    public static final String GAME_PARTY                   = "party";


    //------------------------支付参数-------------------------------------------------
    public static final String PAY_AMOUNT                   = "amount";
    public static final String PAY_TRANS_BACK_CODE          = "transNo";
    public static final String PAY_TRANS_BACK_MSG           = "transNo";
    public static final String PAY_TRANS_BACK_NUM           = "transNo";
    public static final String LOTIN_SIGN                   = "sign";
    public static final String PAY_TIME                     = "time";
    public static final String PAY_GOODS_ID                 = "goods_id";
    public static final String PAY_GOODS_NAME               = "goods_name";
    public static final String PAY_GAME_TRADE_NO            = "game_trade_no";
    public static final String PAY_SERVER_ID                = "server_id";
    public static final String PAY_SERVER_NAME              = "server_name";
    public static final String PAY_ROLE_ID                  = "role_id";
    public static final String PAY_ROLE_NAME                = "role_name";
    public static final String PAY_ROLE_LEVEL               = "role_level";
    /**
     * PAY_JH_TOKEN's value is "jh_token", so these three keys share the "jh_" prefix.
     */
    public static final String JH_TRADE_NO                  = "jh_trade_no";
    public static final String JH_CALLBACK_URL              = "jh_callback_url";
    public static final String PAY_JH_TOKEN                 = "jh_token";

    //玩家真实姓名
    public static final String IDCARD_NAME                  = "idCard_name";
    //玩家身份证号
    public static final String IDCARD_NUMBER                = "idCard_number";

    /**
     * O_PACKAGE_ID ("o_package_id"), PACKAGE_ID ("package_id") and META_PACKAGE_ID
     * ("CABBAGE_PACKAGE_ID") are three distinct strings.
     */
    public static final String O_PACKAGE_ID                 = "o_package_id";

    public static final String PACKAGE_ID                   = "package_id";

    public static final String PACKAGE_NAME                 = "package_name";

    /**
     * "sign_md5" is a different key from the "sign" constants.
     */
    public static final String SIGN_MD5                   = "sign_md5";



    public static final String PURCHASE_HISTORY             = "purchase_history";


    /**
     * Neither this value nor PURCHASE_HISTORY's matches any other constant here.
     */
    public static final String NO_GOODS_WITHOUT_CONSUME           = "no_goods_without_consume";

}
