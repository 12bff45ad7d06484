/*
 * Connects a game to a channel client SDK (CabbageClientSDK) and a backend. The game calls
 * onCreate first: it stores the Activity as mContext, keeps the CabbageSDKCallback as
 * initCallback, reads app metadata, and ends in afterGetPermissions. That method registers this
 * object as the channel SDK's listener and initialises the SDK. Later game calls (login, pay,
 * submitACHV, logout) log an action event, often call the backend through CabbageHttp, and hand
 * work to the channel SDK. The channel SDK answers through onCallBack, which turns each action
 * string into a result for initCallback. Shared state lives in the static fields of CabbageSDKAPP,
 * the singleton sInst, uiActivity and mContext.
 */
package jedi.cabbagesdk.module;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import channel.sdk.CabbageClientSDK;
import channel.sdk.ChannelHelper;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.belvino.cabbagesdk.base.CabbageSDKAPP;
import com.belvino.cabbagesdk.base.CabbageSDKListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import jedi.cabbagesdk.module.advertisement.AdvertisingPlacement;
import jedi.cabbagesdk.module.advertisement.CabbageAD;
import jedi.cabbagesdk.module.callback.CabbageSDKCallback;
import jedi.cabbagesdk.module.conf.CabbageConf;
import jedi.cabbagesdk.module.conf.CabbageProductFlavors;
import jedi.cabbagesdk.module.http.CabbageClientParams;
import jedi.cabbagesdk.module.http.CabbageGameReport;
import jedi.cabbagesdk.module.http.CabbageHeartHttp;
import jedi.cabbagesdk.module.http.CabbageHttp;
import jedi.cabbagesdk.module.http.CabbageOthertHttp;
import jedi.cabbagesdk.module.model.CabbageSDKACHV;
import jedi.cabbagesdk.module.proxy.CabbageApplication;
import jedi.cabbagesdk.module.util.CabbageAliyunLog;
import jedi.cabbagesdk.module.util.CabbageLog;
import jedi.cabbagesdk.module.util.CabbageUtil;
import jedi.cabbagesdk.module.util.RefInvoke;
import jedi.cabbagesdk.module.view.CabbagePrivacyDialog;
import jedi.cabbagesdk.module.view.CabbagePrivacyWebDialog;
import jedi.cabbagesdk.module.view.CabbageTips;
import jedi.cabbagesdk.module.view.CabbageUpdateDialog;
import jedi.cabbagesdk.module.view.CabbageWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton. Each game-facing override calls the BaseCabbageSDK method before or
 * after its own work. As a CabbageSDKListener, it also receives the channel SDK's results through
 * onCallBack.
 */
public class CabbageSDK extends BaseCabbageSDK implements CabbageSDKListener {
    /**
     * Set true on every path out of agreementPrivacy and in both permission callbacks, whether
     * permissions were granted or denied. onResume forwards to the channel SDK and ad placement
     * only once it is true.
     */
    private static boolean isAllGranted;
    /**
     * Static guard, so only the first onCreate in a process runs the setup block. Later calls only
     * run the base call and the update-dialog check.
     */
    static boolean isInit;
    /**
     * Assigned from mContext in afterGetPermissions. Permission requests, customer service and
     * doCpPayCallback use it, so they depend on that assignment having happened.
     */
    public static Activity uiActivity;
    /**
     * Rebuilt in onCreate from the local request list and passed to XXPermissions by
     * getPermissions.
     */
    private static List<String> mPermissions = new ArrayList<>();
    /**
     * Volatile, so the double-checked locking in getsInst never hands out a half-built instance to
     * another thread.
     */
    private static volatile CabbageSDK sInst = null;
    /**
     * Set in onGranted. It stops onDenied from running initialisation a second time when one
     * request reports both a grant and a denial.
     */
    private static boolean permissionGranted = false;
    /**
     * Filled from channel_openid in the backend login response. Action events, unregister and
     * customer service send it as the openid; before the first login it is null.
     */
    protected String channelOpenID;

    /**
     * Becomes true only after a login response parses completely. The heart runnable reports only
     * while it is true, and the LOGIN_FAIL and LOGOUT_SUCCESS callbacks reset it.
     */
    protected boolean isLoginSuccess = false;

    private ApplicationInfo appInfo;
    private Properties props;
    private ChannelHelper miitHelper;
    private CabbageClientSDK mClientSDK;
    private CabbageTips cabbageTips;
    /**
     * Holds the CABBAGE_RELAY metadata value as text. The value "1" switches agreementPrivacy into
     * delayed-permission mode; String.valueOf turns a missing key into "null".
     */
    private String isDelayPermission;
    /**
     * The game's callback from the first onCreate. Every result produced in this class is
     * delivered through it, so it must be set before any channel callback arrives.
     */
    protected CabbageSDKCallback initCallback;
    /**
     * Set true in onCreate when the permission list is empty. agreementPrivacy then skips the
     * runtime permission flow.
     */
    private boolean isEmptyPermission = false;
    /**
     * Owns the 60-second login heartbeat. It is started once, after the first successful backend
     * login.
     */
    protected CabbageSDkHeart cabbageSDkHeart = new CabbageSDkHeart();
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that first calls getsInst.
     */
    private Handler mHandler = new Handler();
    // Reports a "heart" action event every 20 seconds
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            Bundle data = new Bundle();
            data.putString("action_id", "7100");
            data.putString("openid", channelOpenID);
            data.putString("action_name", "heart");
            data.putString("action_create_time", String.valueOf(CabbageUtil.getTimeStamp()));
            CabbageAliyunLog.getsInst().reportActionEvent(data);
            // Reposts itself, so once onCreate posts it the 20-second cycle keeps going. onDestroy
            // clears the separate handler field, not mHandler.
            mHandler.postDelayed(this, 20000L);
        }
    };
    /**
     * Carries the delayed first-activation reports. onDestroy removes everything still pending on
     * it.
     */
    private Handler handler = new Handler();

    /**
     * The first call creates the instance under the class lock; later calls return it without
     * locking.
     */
    public static CabbageSDK getsInst() {
        if (sInst == null) {
            synchronized (CabbageSDK.class) {
                if (sInst == null) {
                    sInst = new CabbageSDK();
                }
            }
        }
        return sInst;
    }

    @Override
    public void onCallBack(String action, final Bundle cp_data) {
        Map<String, String> orderMap;
        Map<String, String> payFMap;
        switch (action) {
            case "INIT_SUCCESS":
                CabbageLog.debug("INIT_SUCCESS");
                // The channel SDK's own init result is reported to the game as
                // FIRST_AUTHORIZATION_SUCCESS or FIRST_AUTHORIZATION_FAIL.
                initCallback.onResult("FIRST_AUTHORIZATION_SUCCESS", null);
                return;
            case "INIT_FAIL":
                CabbageLog.debug("INIT_FAIL");
                initCallback.onResult("FIRST_AUTHORIZATION_FAIL", null);
                return;
            case "LOGIN_SUCCESS":
                // extend_3 joins extend_1 and openid with an underscore. For example, extend_1
                // "abc" and openid "42" give "abc_42"; a missing openid gives "abc_0".
                final String extends1 = cp_data.getString("extend_1", "");
                final String extend_2 = cp_data.getString("extend_2", "0");
                final String extend_3 = extends1 + "_" + cp_data.getString("openid", "0");
                // The channel login is first exchanged with the backend at CABBAGE_SDK_LOGIN. The
                // game receives LOGIN_SUCCESS only when that request succeeds and its data parses.
                new CabbageHttp().sendGet(CabbageConf.CABBAGE_SDK_LOGIN, CabbageClientParams.getLoginData(cp_data), 1, new CabbageSDKCallback() {
                    @Override
                    public void onResult(String status, JSONObject json) {
                        switch (status) {
                            case "HTTP_REQUEST_SUCCESS":
                                CabbageLog.debug("Channel_Login_Success");
                                try {
                                    HashMap<String, String> orderMap = new HashMap<>();
                                    // The response's data field is itself a JSON string, so it is
                                    // parsed again. The three extend values are added, and the
                                    // object is serialised back under "data" in the map sent to
                                    // the game.
                                    JSONObject data = new JSONObject(json.getString("data"));
                                    data.put("extend_1", extends1);
                                    data.put("extend_2", extend_2);
                                    data.put("extend_3", extend_3);
                                    orderMap.put("data", String.valueOf(data));
                                    // getInt and getString throw when user_id, token or
                                    // channel_openid is missing; the catch then answers
                                    // LOGIN_FAIL instead, leaving isLoginSuccess false.
                                    int user_id = data.getInt("user_id");
                                    CabbageSDKAPP.jh_userid = data.getString("user_id");
                                    CabbageSDKAPP.accesstoken = data.getString("token");
                                    channelOpenID = data.getString("channel_openid");
                                    // is_reg defaults to 0. Only the value 1 also fires the ad
                                    // register event, while the login event fires on every
                                    // successful login.
                                    CabbageSDKAPP.channel_is_reg = data.optInt("is_reg", 0);
                                    if (CabbageSDKAPP.channel_is_reg == 1) {
                                        AdvertisingPlacement.registerEvent(String.valueOf(user_id));
                                    }

                                    AdvertisingPlacement.loginEvent(String.valueOf(user_id));

                                    orderMap.put("game_id", CabbageSDKAPP.gameID);

                                    orderMap.put("result", "0");
                                    orderMap.put("msg", "登录成功");
                                    // Set before LOGIN_SUCCESS is delivered and before the
                                    // heartbeat is scheduled. The heart runnable therefore sees a
                                    // logged-in state on its first run.
                                    isLoginSuccess = true;

                                    if (CabbageSDKAPP.is_show_debug_ui) {
                                        showDebugUI("登录成功", orderMap.toString());
                                    }

                                    AdvertisingPlacement.login_ordersCallback();
                                    CabbageLog.debug("Channel_Login_Success");

                                    initCallback.onResult("LOGIN_SUCCESS", new JSONObject(orderMap));
                                    CabbageLog.debug("isheartRunnable =" + cabbageSDkHeart.isheartRunnable);
                                    // Only the first successful login posts the heart runnable, 60
                                    // seconds later. The runnable then reposts itself, so later
                                    // logins must not post it again or two chains would run.
                                    if (!cabbageSDkHeart.isheartRunnable) {
                                        cabbageSDkHeart.heartHandler.postDelayed(cabbageSDkHeart.heartRunnable, 60000L);
                                        cabbageSDkHeart.isheartRunnable = true;
                                    }
                                    CabbageAD.setUserId(user_id);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    HashMap<String, String> failMap = new HashMap<>();
                                    failMap.put("result", "-1");
                                    failMap.put("msg", String.valueOf(e.getMessage()));
                                    initCallback.onResult("LOGIN_FAIL", new JSONObject(failMap));
                                }
                                // Runs after both a successful parse and a caught parse failure.
                                // When the installed version code is below
                                // CabbageSDKAPP.versionCode, updateGame runs on the UI thread,
                                // which requires mContext to be an Activity.
                                if (CabbageUtil.getAppVersionCode(CabbageApplication.getContext()) < CabbageSDKAPP.versionCode) {
                                    ((Activity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateGame();
                                        }
                                    });
                                }
                                break;
                            // The case label begins with a space, so it matches only a status
                            // string spelled exactly that way.
                            case " HTTP_REQUEST_FAIL":
                                try {
                                    // If code or msg is absent, the JSONException is only printed,
                                    // and the game receives no LOGIN_FAIL.
                                    String msg = json.getString("msg");
                                    int result = json.getInt("code");

                                    HashMap<String, String> orderMap = new HashMap<>();
                                    orderMap.put("result", String.valueOf(result));
                                    orderMap.put("msg", msg);
                                    CabbageUtil.showToast(mContext, msg);
                                    CabbageLog.debug("Login_HTTP_REQUEST_FAIL =" + json.toString());
                                    initCallback.onResult("LOGIN_FAIL", new JSONObject(orderMap));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                });
                return;
            case "LOGIN_FAIL":
                // A channel-side login failure clears the login flag and passes on the channel's
                // result and error_tips.
                isLoginSuccess = false;
                payFMap = new HashMap<>();
                payFMap.put("result", cp_data.getString("result"));
                payFMap.put("msg", cp_data.getString("error_tips"));
                CabbageLog.debug("LOGIN_FAIL");
                initCallback.onResult("LOGIN_FAIL", new JSONObject(payFMap));
                return;
            case "EXIT_FAIL":
                CabbageLog.debug("EXIT_FAIL");
                payFMap = new HashMap<>();
                // EXIT_FAIL always reports exit_existed "-1" and the fixed message EXIT_FAIL.
                payFMap.put("exit_existed", "-1");
                payFMap.put("msg", "EXIT_FAIL");
                initCallback.onResult("EXIT_FAIL", new JSONObject(payFMap));
                return;
            case "PAY_SUCCESS":
                CabbageLog.debug("PAY_SUCCESS");
                // After a channel payment, the channel SDK is asked for a server-side result. If
                // it returns one, the backend check decides the outcome; if it returns null,
                // success is reported directly with the channel's transNo.
                AdvertisingPlacement.startTimer();
                final Bundle resultData = this.mClientSDK.serverPayResult();
                if (resultData != null) {
                    new CabbageHttp().sendGet(CabbageConf.CABBAGE_CLIENT_CALLBACK, CabbageClientParams.questPayResult(resultData), 1, new CabbageSDKCallback() {
                        @Override
                        public void onResult(String status, JSONObject json) {
                            CabbageLog.debug("XCC_PAY:" + status + " Http " + json);
                            // The build flavour picks the reporting rule. HUAWEI_V650 answers the
                            // game only when orderType is "0", and it always calls getConsumeGoods
                            // after a successful check.
                            String channel = BuildConfig.FLAVOR;
                            if (status == "HTTP_REQUEST_SUCCESS") {
                                try {
                                    HashMap<String, String> orderMap = new HashMap<>();
                                    orderMap.put("result", String.valueOf(json.getInt("code")));
                                    orderMap.put("msg", json.getString("msg"));
                                    switch (channel) {
                                        case CabbageProductFlavors.HUAWEI_V650:
                                            // For HUAWEI_V650, any orderType other than "0" gets
                                            // no PAY_SUCCESS, but the purchase is still consumed
                                            // on the next line.
                                            if (resultData.getString("orderType").equals("0")) {
                                                initCallback.onResult("PAY_SUCCESS", new JSONObject(orderMap));
                                            }
                                            getConsumeGoods(resultData);
                                            break;
                                        default:
                                            initCallback.onResult("PAY_SUCCESS", new JSONObject(orderMap));
                                            CabbageLog.debug("XCC_PAY:PAY_SUCCESS Callback");
                                            break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (status == " HTTP_REQUEST_FAIL") {
                                try {
                                    HashMap<String, String> orderMap = new HashMap<>();
                                    orderMap.put("result", String.valueOf(json.getInt("code")));
                                    orderMap.put("msg", json.getString("msg"));
                                    switch (channel) {
                                        case CabbageProductFlavors.HUAWEI_V650:
                                            if (resultData.getString("orderType").equals("0")) {
                                                initCallback.onResult("PAY_FAIL", new JSONObject(orderMap));
                                            }
                                            break;
                                        default:
                                            initCallback.onResult("PAY_FAIL", new JSONObject(orderMap));
                                            break;
                                    }
                                    // A failed check also files error event "30". Its content is
                                    // "error", then the code, then purchase_data: code 5 with data
                                    // "x" gives "error5x".
                                    Bundle report = new Bundle();
                                    report.putString("event", "30");
                                    report.putString("content", "error" + json.getInt("code") + resultData.getString("purchase_data"));
                                    reportError(report);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    return;
                }
                // Used when the channel SDK has no server result. The channel's transNo becomes
                // the message, and the result is always "0".
                orderMap = new HashMap<>();
                orderMap.put("result", "0");
                orderMap.put("msg", cp_data.getString("transNo"));
                initCallback.onResult("PAY_SUCCESS", new JSONObject(orderMap));
                CabbageLog.debug("XCC_PAY:PAY_SUCCESS success");
                return;
            case "PAY_FAIL":
                CabbageLog.debug("PAY_FAIL =" + cp_data.getString("transNo"));

                // Passes on the channel's result code, with transNo as the message, so the game
                // can match the failure to its order.
                payFMap = new HashMap<>();
                payFMap.put("result", cp_data.getString("result"));
                payFMap.put("msg", cp_data.getString("transNo"));

                initCallback.onResult("PAY_FAIL", new JSONObject(payFMap));
                return;
            case "EXIT_SUCCESS":
                CabbageLog.debug("EXIT_SUCCESS exitMap = " + cp_data.getString("exit_existed"));

                // Passes the channel's exit_existed value on unchanged.
                Map<String, String> exitMap = new HashMap<>();
                exitMap.put("exit_existed", cp_data.getString("exit_existed"));
                initCallback.onResult("EXIT_SUCCESS", new JSONObject(exitMap));
                return;
            case "LOGOUT_SUCCESS":
                // Clears the login flag, which stops heartbeat reports, and clears jh_userid. This
                // branch leaves accesstoken and channelOpenID as they were.
                isLoginSuccess = false;
                CabbageSDKAPP.jh_userid = "";
                CabbageLog.debug("LOGOUT_SUCCESS");
                initCallback.onResult("LOGOUT_SUCCESS", null);
                return;
            case "LOGOUT_FAIL":
                CabbageLog.debug("LOGOUT_FAIL ");
                initCallback.onResult("LOGOUT_FAIL", null);
                return;
            case "SWITCH_ACCOUNT_SUCCESS":
                CabbageLog.debug("SWITCH_ACCOUNT_SUCCESS ");
                initCallback.onResult("SWITCH_ACCOUNT_SUCCESS", null);
                return;
            case "VERIFY_RESULT":
                // Forwards the identity-check fields from the channel SDK under the same keys.
                orderMap = new HashMap<>();
                String idCard_number = cp_data.getString("idCard_number");
                String idCard_name = cp_data.getString("idCard_name");

                orderMap.put("idCard_number", idCard_number);
                orderMap.put("idCard_name", idCard_name);

                initCallback.onResult("VERIFY_RESULT", new JSONObject(orderMap));
                return;
            case "START_CAPTURER":
                initCallback.onResult("START_CAPTURER", null);
                return;
            case "vivo_drop_orders": {
                // Queries the order status at CABBAGE_VIVO_QUERY using cp_data. Only response code
                // 0, a non-empty data object, tradeStatus "0000" and a non-empty orderNumber reach
                // orderComplete; every other case only logs, and the game is not called.
                new CabbageHttp().sendGet(CabbageConf.CABBAGE_VIVO_QUERY, CabbageClientParams.questPayResult(cp_data), 1, new CabbageSDKCallback() {
                    @Override
                    public void onResult(String status, JSONObject json) {
                        switch (status) {
                            case "HTTP_REQUEST_SUCCESS":
                                if (json != null) {
                                    try {
                                        int code = json.optInt("code", -1); // 安全解析code
                                        if (code == 0) {
                                            if (!json.has("data") || json.isNull("data")) {
                                                CabbageLog.warn("xcc_vivo: data field is missing or null");
                                                return;
                                            }
                                            JSONObject data;
                                            try {
                                                data = new JSONObject(json.optString("data", "{}")); // 安全解析data对象
                                            } catch (JSONException e) {
                                                CabbageLog.error("xcc_vivo: Invalid data format", e.getLocalizedMessage());
                                                return;
                                            }

                                            if (data.length() == 0) { // 检查data是否为空对象
                                                CabbageLog.debug("xcc_vivo: Empty data object");
                                                return;
                                            }

                                            // tradeStatus defaults to "0001", so an order without
                                            // that field is treated as not completed.
                                            String tradeStatus = data.optString("tradeStatus", "0001");
                                            CabbageLog.debug("xcc_vivo: tradeStatus = " + tradeStatus);

                                            if ("0000".equals(tradeStatus)) {
                                                String orderNumber = data.optString("orderNumber", "");
                                                if (orderNumber.isEmpty()) {
                                                    CabbageLog.warn("xcc_vivo: Empty orderNumber");
                                                    return;
                                                }
                                                CabbageLog.debug("xcc_vivo: orderNumber = " + orderNumber);

                                                try {
                                                    Bundle authResult = new Bundle();
                                                    authResult.putString("transNo", orderNumber);
                                                    // orderComplete receives a bundle holding only
                                                    // transNo, set to the order number the server
                                                    // reported.
                                                    orderComplete(authResult);
                                                } catch (Exception e) {
                                                    CabbageLog.error("xcc_vivo: orderComplete failed", e.getLocalizedMessage());
                                                }
                                            }
                                        } else {
                                            CabbageLog.warn("xcc_vivo: Invalid response code: " + code);
                                        }
                                    } catch (Exception e) {
                                        CabbageLog.error("xcc_vivo: Unexpected error", e.getLocalizedMessage());
                                    }
                                }
                                break;
                        }
                    }
                });
                return;
            }
            case "report_error":
                // Error reports raised by the channel SDK go to the same backend endpoint as those
                // raised here.
                reportError(cp_data);
                return;
            case "action_id":
                // Action events produced by the channel SDK are logged through the same reporter
                // as this class's own events.
                CabbageAliyunLog.getsInst().reportActionEvent(cp_data);
                return;
            case "DROP_ORDERS":
                // Checks the order status at CABBAGE_CLIENT_CALLBACK. Only code 0 with tradeStatus
                // "0000" leads to setContinueToken, and this branch never calls the game's
                // callback.
                new CabbageHttp().sendGet(CabbageConf.CABBAGE_CLIENT_CALLBACK, CabbageClientParams.questPayResult(cp_data), 1,
                        new CabbageSDKCallback() {
                            @Override
                            public void onResult(String status, JSONObject json) {
                                switch (status) {
                                    case "HTTP_REQUEST_SUCCESS":
                                        if (json != null) {
                                            try {
                                                int code = json.getInt("code");
                                                switch (code) {
                                                    case 0:
                                                        JSONObject data = new JSONObject(json.getString("data"));
                                                        String tradeStatus = data.optString("tradeStatus", "0001");
                                                        CabbageLog.debug("honor:tradeStatus =" + tradeStatus);
                                                        switch (tradeStatus) {
                                                            case "0000":
                                                                // The data string is parsed again to read
                                                                // orderNumber. getString throws when orderNumber is
                                                                // absent, and the catch below only prints the error.
                                                                String orderNumber = new JSONObject(json.getString("data")).getString("orderNumber");
                                                                CabbageLog.debug("honor:orderNumber =" + orderNumber);
                                                                Bundle authResult = new Bundle();
                                                                authResult.putString("transNo", orderNumber);
                                                                setContinueToken();
                                                                break;
                                                        }
                                                        break;
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        break;
                                }
                            }
                        });

                return;
            default:
                return;
        }
    }

    @Override
    public void login() {
        CabbageLog.debug("login");
        if (CabbageUtil.isLoginFastDoubleClick()) {
            CabbageLog.debug("重复点击登录过快");
            return;
        }
        if (isDelayP) {
            getPermissions();
        }
        Bundle data = new Bundle();
        data.putString("action_id", "7103");
        data.putString("openid", channelOpenID);
        data.putString("action_name", "dologin");
        data.putString("action_create_time", String.valueOf(CabbageUtil.getTimeStamp()));
        CabbageAliyunLog.getsInst().reportActionEvent(data);
        // Frame 1 of a fresh stack trace is the caller of login, so the log shows which class
        // started the login.
        CabbageLog.debug("current_thread=" + new Throwable().getStackTrace()[1].getClassName());
        super.login();
    }

    /**
     * The Activity argument is not read. doLogin always runs on mContext's UI thread.
     */
    public void login(Activity activity) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mClientSDK.doLogin();
            }
        });
    }

    @Override
    public void pay(final Bundle data) {
        super.pay(data);
        CabbageLog.debug("pay");
        Bundle payData = new Bundle();
        payData.putString("action_id", "7105");
        payData.putString("openid", channelOpenID);
        payData.putString("action_name", "dopay");
        payData.putString("action_create_time", String.valueOf(CabbageUtil.getTimeStamp()));
        CabbageAliyunLog.getsInst().reportActionEvent(payData);
        CabbageHttp http = new CabbageHttp();
        CabbageLog.debug("CABBAGE_SDK_PAY :" + CabbageConf.CABBAGE_SDK_PAY);
        http.sendGet(CabbageConf.CABBAGE_SDK_PAY, CabbageClientParams.getPayData(data), 1,
                new CabbageSDKCallback() {
                    @Override
                    public void onResult(String status, JSONObject json) {
                        switch (status) {
                            case "HTTP_REQUEST_SUCCESS":
                                try {
                                    // A missing sdk_info, jh_trade_no or jh_callback_url throws
                                    // and answers PAY_FAIL instead of doPay; only params is
                                    // optional and defaults to an empty string.
                                    JSONObject payJson = new JSONObject(json.getString("data"));
                                    if (payJson.getString("sdk_info") != null) {
                                        data.putString("sdk_info", payJson.getString("sdk_info").toString());
                                    }
                                    data.putString("jh_trade_no", payJson.getString("jh_trade_no"));
                                    data.putString("jh_callback_url", payJson.getString("jh_callback_url"));
                                    data.putString("pay_params", payJson.optString("params", ""));
                                    ((Activity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The fast-click check sits here, after the backend
                                            // order request. It therefore gates the doPay call,
                                            // not the creation of the order.
                                            if (CabbageUtil.isPayFastDoubleClick()) {
                                                CabbageLog.debug("支付重复点击登录过快");
                                                return;
                                            }
                                            mClientSDK.doPay(data);
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Map<String, String> payFMap = new HashMap<>();
                                    payFMap.put("result", "-1");
                                    payFMap.put("msg", String.valueOf(e.getMessage()));
                                    initCallback.onResult("PAY_FAIL", new JSONObject(payFMap));
                                }
                                break;
                            case " HTTP_REQUEST_FAIL":
                                CabbageLog.debug("支付失败 :" + json.toString());
                                // The backend's failure JSON is passed to the game unchanged as
                                // the PAY_FAIL payload.
                                initCallback.onResult("PAY_FAIL", json);
                                break;
                        }
                    }
                });
    }

    /**
     * Lets channel code report a payment result by number. Code 0 becomes PAY_SUCCESS with info as
     * the message; any other code becomes PAY_FAIL with that code as result, so -2 gives result
     * "-2". Nothing happens while initCallback is null.
     */
    public void doCpPayCallback(final int code, final String info) {
        if (initCallback != null) {
            uiActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (code) {
                        case 0:
                            Map<String, String> orderMap = new HashMap<>();
                            orderMap.put("result", "0");
                            orderMap.put("result", "0");
                            orderMap.put("msg", info);
                            initCallback.onResult("PAY_SUCCESS", new JSONObject(orderMap));
                            break;
                        default:
                            CabbageLog.debug("PAY_FAIL =" + info);

                            Map<String, String> payFMap = new HashMap<>();
                            payFMap.put("result", String.valueOf(code));
                            payFMap.put("msg", info);

                            initCallback.onResult("PAY_FAIL", new JSONObject(payFMap));
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void submitACHV(CabbageSDKACHV achv) {
        super.submitACHV(achv);
        CabbageLog.debug("submitACHV：" + achv.toString());
        Bundle data = new Bundle();
        String gameRoleId = achv.getRoleId();
        String gameRoleName = achv.getRoleName();
        String gameServerName = achv.getServerName();
        String gameServerID = achv.getServerID();
        int gameRoleBalance = achv.getYuanbao();
        String roleCreateTime = achv.getRoleCTime();
        String openUID = achv.getOpenUID();
        String game_role_level_up_time = achv.getRoleLevelMTime();
        int game_role_level = achv.getLevel();
        int game_role_vip = achv.getVip();
        int dataType = achv.getDataType();
        String gameRolePower = achv.getGameRolePower();
        String partyName = achv.getPartyName();
        String partyId = achv.getPartyId();
        String gameRoleGender = achv.getGameRoleGender();
        String partyRoleId = achv.getPartyRoleId();
        String partyroleName = achv.getPartyRoleName();
        String professionId = achv.getProfessionId();
        String profession = achv.getProfession();
        String friendlist = achv.getFriendlist();

        data.putString("openUID", openUID);
        data.putString("vip", String.valueOf(game_role_vip));
        data.putString("role_id", gameRoleId);
        data.putString("role_name", gameRoleName);
        data.putString("role_level", String.valueOf(game_role_level));
        data.putString("server_name", gameServerName);
        data.putString("server_id", gameServerID);
        data.putString("register_time", roleCreateTime);
        data.putString("level_time", game_role_level_up_time);
        data.putString("event_type", String.valueOf(dataType));
        data.putInt("yuanbao", gameRoleBalance);
        data.putString("role_power", gameRolePower);
        data.putString("party_name", partyName);
        data.putString("party_id", partyId);
        data.putString("role_gender", gameRoleGender);
        data.putString("party_role_id", partyRoleId);
        data.putString("party_role_name", partyroleName);
        data.putString("profession_id", professionId);
        data.putString("profession", profession);
        data.putString("friend_list", friendlist);
        String stype = null;
        // dataType 1 to 5 picks the debug dialog title. Any other value leaves stype null, so the
        // dialog shows no title.
        switch (dataType) {
            case 2:
                stype = "角色登录";
                break;
            case 1:
                stype = "创建角色";
                break;
            case 3:
                stype = "角色升级";
                break;
            case 4:
                stype = "元宝变更";
                break;
            case 5:
                stype = "登出游戏";
                break;
        }
        if (CabbageSDKAPP.is_show_debug_ui) {
            showDebugUI(stype, CabbageUtil.bundleToJson(data));
        }

        // Builds a "key => value;" dump of every bundle entry for the debug log. It has no effect
        // on the data that is sent.
        String str = "Bundle{";
        for (String key : data.keySet()) {
            str += " " + key + " => " + data.get(key) + ";";
        }
        str += " }Bundle";
        CabbageLog.debug("xcc_submit:submit_data = " + str);
        AdvertisingPlacement.onSubmitData(mContext, data);
        mClientSDK.doSubmitACHV(data);
    }

    @Override
    public void exitApp() {
        super.exitApp();
        CabbageLog.debug("exitApp");
    }

    @Override
    public void logout() {
        CabbageLog.debug("logout");
        Bundle data = new Bundle();
        data.putString("action_id", "7104");
        data.putString("openid", channelOpenID);
        data.putString("action_name", "dologout");
        data.putString("action_create_time", String.valueOf(CabbageUtil.getTimeStamp()));
        CabbageAliyunLog.getsInst().reportActionEvent(data);
        super.logout();
    }

    @Override
    public void startCpaturer(Bitmap screen) {
        super.startCpaturer(screen);
        CabbageLog.debug("startCpaturer");
    }

    @Override
    public void verify(Activity app) {
        super.verify(app);
        CabbageLog.debug("verify");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CabbageLog.debug("onConfigurationChanged");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCreate(Activity act, List<String> permissions, CabbageSDKCallback callback) {
        super.onCreate(act, permissions, callback);
        CabbageLog.debug("onCreate isInit = " + isInit);
        if (CabbageUtil.getAppVersionCode(CabbageApplication.getContext()) < CabbageSDKAPP.PACKAGE_UPDATE_CONFIG.version_code) {
            new CabbageUpdateDialog(act).show();
        }
        // The permissions to request start empty; the caller's list is not used
        List<String> requestPermissions = new ArrayList<>();
        if (!isInit) {
            AdvertisingPlacement.onCreat(act);
            mContext = act;

            isInit = true;
            initCallback = callback;
            mClientSDK = CabbageClientSDK.getInstance();
            mPermissions = new ArrayList<>();
            CabbageLog.debug("permissions =" + requestPermissions);
            // Because requestPermissions starts empty, this branch always runs on the first call.
            // agreementPrivacy later sees isEmptyPermission as true.
            if (requestPermissions.isEmpty()) {
                isEmptyPermission = true;
            }
            CabbageLog.debug("isEmptyPermission =" + isEmptyPermission);
            // The loop runs size + 1 times and skips the index equal to size, so it copies each
            // element once. With an empty list, i = 0 equals size and nothing is added.
            for (int i = 0; i < requestPermissions.size() + 1; i++) {
                if (i != requestPermissions.size()) {
                    CabbageLog.debug("mPermissions =" + requestPermissions.get(i));
                    mPermissions.add(i, requestPermissions.get(i));
                }
            }
            try {
                // Reads the package name and the manifest metadata. The app key is stored with
                // String.valueOf, so a missing CABBAGE_APPKEY becomes "null".
                appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
                String appName = mContext.getPackageName();
                CabbageSDKAPP.packageName = appName;
                CabbageSDKAPP.appKey = String.valueOf(appInfo.metaData.get("CABBAGE_APPKEY"));
                isDelayPermission = String.valueOf(appInfo.metaData.get("CABBAGE_RELAY"));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            CabbageSDKAPP.tt_channel = AdvertisingPlacement.getTTchannelId();
            CabbageLog.debug("tt_channel=" + CabbageSDKAPP.tt_channel);
            // package_id comes from channel.properties. It falls back to "9999" when the file is
            // absent or has no such key, and it stays "" if reading the file fails.
            CabbageSDKAPP.packageId = getProperty("package_id");
            if (CabbageSDKAPP.packageId == null) {
                CabbageSDKAPP.packageId = "9999";
            }
            // o_package_id keeps the properties value from before the possible override by the ad
            // channel ID.
            CabbageSDKAPP.o_package_id = CabbageSDKAPP.packageId;
            // A numeric ad channel ID above 10000 replaces packageId. For example, "10086"
            // replaces it, while "9000" or "abc" leaves it unchanged.
            if (CabbageUtil.isNumeric(CabbageSDKAPP.tt_channel) && Integer.valueOf(CabbageSDKAPP.tt_channel) > 10000) {
                CabbageSDKAPP.packageId = CabbageSDKAPP.tt_channel;
            }
            // The action logger is initialised before the first event, 7101 "start". The 20-second
            // heart-event loop begins with this call.
            CabbageAliyunLog.getsInst().init(mContext);
            Bundle data = new Bundle();
            data.putString("action_id", "7101");
            data.putString("openid", channelOpenID);
            data.putString("action_name", "start");
            data.putString("action_create_time", String.valueOf(CabbageUtil.getTimeStamp()));
            CabbageAliyunLog.getsInst().reportActionEvent(data);
            mHandler.postDelayed(mRunnable, 20000L);
            // The first onCreate goes straight to agreementPrivacy, which marks privacy as agreed
            // without showing CabbagePrivacyDialog. showPrivacy is a separate entry point.
            agreementPrivacy();
        }
    }

    public void showPrivacy() {
        // Only displays the dialog. Nothing in this class waits for the user's answer before setup
        // continues.
        new CabbagePrivacyDialog(mContext).show();
    }

    /**
     * Records privacy agreement, then picks one of three paths into afterGetPermissions: delayed
     * mode, an immediate permission request, or direct initialisation.
     */
    public void agreementPrivacy() {
        CabbageUtil.setIsAgreePrivacy(mContext);
        CabbageLog.debug("agreementPrivacy");
        // The permission flow needs both a non-"0" first-permission flag and a non-empty list.
        // After onCreate, isEmptyPermission is always true, so calls from onCreate take the final
        // else branch.
        if (!CabbageUtil.checkIsFirstPermission(mContext).equals("0") && !isEmptyPermission) {
            if (isDelayPermission.equals("1")) {
                isDelayP = true;
            }
            // Runtime permissions apply only on API 23 and above, with targetSdkVersion above 22,
            // and only when isShowPermission is "1".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mContext.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1
                    && CabbageSDKAPP.isShowPermission.equals("1")) {
                // In delayed mode, initialisation happens now without a request. The request,
                // device info and activation report follow later through login and getPermissions.
                if (isDelayP) {
                    CabbageLog.debug("isDelay permission ");
                    isAllGranted = true;
                    afterGetPermissions();
                } else {
                    getPermissions();
                }
            } else {
                CabbageLog.debug("api<23");
                isAllGranted = true;
                afterGetPermissions();
            }
        } else {
            isAllGranted = true;
            CabbageLog.debug("without permission");
            afterGetPermissions();
        }
    }

    /**
     * Set only when CABBAGE_RELAY is "1". Login, afterGetPermissions and getPermissions all branch
     * on it.
     */
    private boolean isDelayP = false;
    /**
     * Makes afterGetPermissions run its body once, even though both agreementPrivacy and the
     * permission callbacks can reach it.
     */
    private boolean isAfterInit = false;

    /**
     * Order matters here: uiActivity and the device fields are set before the channel SDK starts,
     * and this object is registered as listener before mClientSDK.init. That way the init result
     * reaches onCallBack. Action 7102 follows, then a first-activation report 3 seconds later
     * unless delayed mode defers it.
     */
    private void afterGetPermissions() {
        CabbageLog.debug("isDelay permission ===>>>" + isDelayP);
        CabbageLog.debug("isShowPermission ===>>>" + CabbageSDKAPP.isShowPermission);
        if (!isAfterInit) {
            isAfterInit = true;
            CabbageLog.debug("获取数据");
            if (CabbageSDKAPP.isShowPermission.equals("1")) {
                CabbageUtil.setIsFirstPermission(mContext);
            }
            uiActivity = (Activity) mContext;
            if (!isDelayP) {
                getDeviceInf();
            }
            CabbageSDKAPP.sPromoter = "";
            CabbageSDKAPP.sChannel = "";
            miitHelper = new ChannelHelper(new ChannelHelper.AppIdsUpdater() {
                @Override
                public void OnIdsAvalid(String ids) {
                    CabbageLog.debug("ids =" + ids);
                    try {
                        // Calls requestOaidPermission by reflection only when ChannelHelper
                        // declares it. getMethod throws NoSuchMethodException rather than
                        // returning null, and the catch only logs that case.
                        if (miitHelper.getClass().getMethod("requestOaidPermission", ChannelHelper.class, Context.class) != null) {
                            RefInvoke.invokeInstanceMethod(miitHelper, "requestOaidPermission", new Class[]{ChannelHelper.class, Context.class}, new Object[]{miitHelper, mContext});
                        }
                    } catch (NoSuchMethodException noSuchMethodException) {
                        Log.e("xcc", "ChannelHelper class -- requestOaidPermission NoMethod");
                    }
                }
            });
            miitHelper.getDeviceIds(mContext);
            mClientSDK.setCabbageSDKListener(this);
            mClientSDK.init(mContext);
            CabbageAD.onHasPermission(mContext);
            Bundle data = new Bundle();
            data.putString("action_id", "7102");
            data.putString("openid", channelOpenID);
            data.putString("action_name", "init");
            data.putString("action_create_time", String.valueOf(CabbageUtil.getTimeStamp()));
            CabbageAliyunLog.getsInst().reportActionEvent(data);
            if (!isDelayP) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CabbageGameReport.reportFirtActivation(mContext);
                    }
                }, 3000L);
            }
        }
    }

    /**
     * Fills the device fields in CabbageSDKAPP that later request parameters read. device_num
     * copies imei, which this method does not set, so it takes whatever imei already holds.
     */
    private void getDeviceInf() {
        CabbageLog.debug("getDeviceInf");
        CabbageSDKAPP.signMd5 = CabbageUtil.getSignMd5Str(mContext);
        CabbageSDKAPP.mac = CabbageUtil.getLocalMacAddress(mContext);
        CabbageSDKAPP.ip = CabbageUtil.getPhoneIp();
        CabbageSDKAPP.serial = CabbageUtil.getSerialNumber();
        CabbageSDKAPP.androidID = CabbageUtil.getAndroidID(mContext);
        CabbageSDKAPP.device_os = CabbageUtil.getSystemModel();
        CabbageSDKAPP.device_system = CabbageUtil.getSystemVersion();
        CabbageSDKAPP.device_factory = CabbageUtil.getDeviceBrand();
        CabbageSDKAPP.device_screen = CabbageUtil.getScreenSize(mContext);
        CabbageSDKAPP.net_work = CabbageUtil.isWifiOrMobile(mContext);
        CabbageSDKAPP.uuid = CabbageUtil.getUniquePsuedoID();
        CabbageSDKAPP.device_num = CabbageSDKAPP.imei;
    }

    /**
     * The delayed-mode counterpart of the end of afterGetPermissions. It collects device info and
     * schedules the same 3-second first-activation report.
     */
    private void delayActivation() {
        getDeviceInf();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CabbageGameReport.reportFirtActivation(mContext);
            }
        }, 3000L);
    }

    /**
     * Requests one permission on the game's behalf. Success is reported only when every requested
     * item is granted. In strict mode, failure is reported only for a permanent denial; otherwise
     * any denial reports failure.
     */
    public void Authorize(String permission, final boolean isStrict) {
        if (isStrict) {
            XXPermissions.with(uiActivity).permission(permission).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        initCallback.onResult("AUTHORIZATION_SUCCESS", null);
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (never) {
                        initCallback.onResult("AUTHORIZATION_FAIL", null);
                    }
                }
            });
        } else {
            XXPermissions.with(uiActivity).permission(permission).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        initCallback.onResult("AUTHORIZATION_SUCCESS", null);
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    initCallback.onResult("AUTHORIZATION_FAIL", null);
                }
            });
        }
    }

    /**
     * Both outcomes continue initialisation. afterGetPermissions runs normally, or delayActivation
     * in delayed mode, where afterGetPermissions has already run. permissionGranted stops a denial
     * that arrives after a grant from repeating that work.
     */
    private void getPermissions() {
        CabbageLog.debug("getPermissions8");
        XXPermissions.with(uiActivity).permission(mPermissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                CabbageLog.debug("hasAllPermissio");
                isAllGranted = true;
                if (!isDelayP) {
                    afterGetPermissions();
                } else {
                    delayActivation();
                }

                permissionGranted = true;
            }

            @Override
            public void onDenied(List<String> permissions, boolean all) {
                CabbageLog.debug("noPermission");
                isAllGranted = true;
                if (!permissionGranted) {
                    if (!isDelayP) {
                        afterGetPermissions();
                    } else {
                        delayActivation();
                    }
                }
            }
        });
    }


    /**
     * Reads /META-INF/channel.properties from the class path and reloads props on every call. It
     * returns null when the resource is absent, null for a missing key, and "" if loading throws
     * IOException.
     */
    protected String getProperty(String key) {
        String value = "";
        if (mContext.getClass().getResource("/META-INF/channel.properties") != null) {
            try (InputStream in = getClass().getResourceAsStream("/META-INF/channel.properties")) {
                this.props = new Properties();
                this.props.load(in);
                value = this.props.getProperty(key);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return value;
        }
        return null;
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
    }

    /**
     * Forwards resume to the channel SDK and ad placement only after a permission path has
     * finished, because mClientSDK is used here.
     */
    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        CabbageLog.debug("onResume===>>>>>" + isAllGranted);
        if (isAllGranted) {
            mClientSDK.onResume();
            AdvertisingPlacement.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        AdvertisingPlacement.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
    }

    @Override
    public void onDestroy(Activity act) {
        super.onDestroy(act);
        CabbageLog.debug("sdk_onDestroy");
        handler.removeCallbacksAndMessages(null);
        AdvertisingPlacement.onDestroy(act);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CabbageLog.debug("onActivityResult");
    }

    /**
     * An inner, non-static class, so it reads the outer isLoginSuccess, mContext and cabbageTips
     * directly.
     */
    protected class CabbageSDkHeart {
        protected boolean isheartRunnable = false;
        protected Handler heartHandler = new Handler();
        private CabbageHeartHttp cabbageHeartHttp;
        /**
         * Runs every 60 seconds and sends a report only while logged in. It keeps rescheduling
         * itself after logout, so the next login does not need to post it again.
         */
        protected Runnable heartRunnable = new Runnable() {
            @Override
            public void run() {
                if (isLoginSuccess) {
                    isheartRunnable = true;
                    heartReport();
                }
                heartHandler.postDelayed(this, 60000);
            }
        };

        /**
         * Reuses one lazily created CabbageHeartHttp. On failure, codes 1002 and 60048 show the
         * server's message in CabbageTips on the UI thread.
         */
        private void heartReport() {
            if (cabbageHeartHttp == null) {
                cabbageHeartHttp = new CabbageHeartHttp();
            }
            cabbageHeartHttp.sendGet(CabbageConf.CABBAGE_HEART_REPORT, CabbageClientParams.heartReport(), 1,
                    new CabbageSDKCallback() {
                        @Override
                        public void onResult(String status, JSONObject json) {
                            CabbageLog.debug("heart report=" + json.toString());
                            switch (status) {
                                case "HTTP_REQUEST_SUCCESS":
                                    break;
                                case " HTTP_REQUEST_FAIL":
                                    try {
                                        int code = json.getInt("code");
                                        final String msg = json.getString("msg");
                                        switch (code) {
                                            case 1002:
                                            case 60048:

                                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // One CabbageTips instance is created on first need
                                                        // and reused. A tip already on screen is left alone
                                                        // rather than replaced.
                                                        if (cabbageTips == null) {
                                                            cabbageTips = new CabbageTips(mContext);
                                                        }
                                                        if (cabbageTips.isShowing()) {
                                                            return;
                                                        }
                                                        cabbageTips.setMsg(code, msg);
                                                        cabbageTips.show();
                                                    }
                                                });
                                                break;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        }
                    });
        }
    }


    /**
     * The dialog is built on the calling thread and shown on mContext's UI thread, so callers on
     * network threads can use it. mContext must be an Activity.
     */
    public void showDebugUI(String title, String message) {
        AlertDialog.Builder debugDialog = new AlertDialog.Builder(mContext);
        debugDialog.setTitle(title);
        debugDialog.setMessage(message);
        debugDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                debugDialog.show();
            }
        });
    }

    @Override
    public void customerServices(String gameName, String serverId, String roleId, String OrderNo, CabbageSDKACHV achv) {
        // The query string is built by CabbageClientParams from the arguments and the current
        // openid. The page opens in CabbageWebViewActivity, started from uiActivity.
        String url = "https://support.example/h5/login?" + CabbageClientParams.customerServices(mContext, gameName, serverId, channelOpenID, roleId, OrderNo, achv);
        CabbageLog.debug("customerServices:" + url);
        Intent it = new Intent(uiActivity, CabbageWebViewActivity.class);
        it.putExtra("url", url);
        uiActivity.startActivity(it);
    }

    @Override
    public void openUrl(String url) {
        CabbageLog.debug("openUrl:" + url);
        // Each call creates a new web dialog, loads the given URL, and shows it from mContext.
        CabbagePrivacyWebDialog webDialog = new CabbagePrivacyWebDialog(mContext);
        webDialog.loadUrl(url);
        webDialog.show();
    }

    private CabbageOthertHttp othertHttp;

    /**
     * Creates one CabbageOthertHttp on first use and reuses it. The server's answer is only logged
     * and never reaches the game.
     */
    protected void reportError(final Bundle bundle) {
        if (othertHttp == null) {
            othertHttp = new CabbageOthertHttp();
        }
        othertHttp.sendGet(CabbageConf.CABBAGE_REPORT_ERROR, CabbageClientParams.reportError(bundle), 1, new CabbageSDKCallback() {
            @Override
            public void onResult(String status, JSONObject json) {
                CabbageLog.debug("report=" + json.toString());
            }
        });
    }

    public void isShowLog(boolean isShowLog) {
    }

    @Override
    public void unregister(CabbageSDKCallback initCallback) {
        if (TextUtils.isEmpty(channelOpenID)) {
            Toast.makeText(mContext, "账号未登录", Toast.LENGTH_LONG).show();
        }
        CabbageHttp others = new CabbageHttp();

        others.sendGet(CabbageConf.UNREGISTER, CabbageClientParams.unregister(channelOpenID), 1,
                new CabbageSDKCallback() {
                    @Override
                    public void onResult(String status, JSONObject json) {
                        CabbageLog.debug("unregister json=" + json.toString());
                        switch (status) {
                            case "HTTP_REQUEST_SUCCESS":
                                CabbageLog.debug("xcc", "注销成功");
                                break;
                            case " HTTP_REQUEST_FAIL":
                                CabbageLog.debug("xcc", "注销失败");
                                break;
                        }
                        initCallback.onResult(status, json);
                    }
                });
    }

}
