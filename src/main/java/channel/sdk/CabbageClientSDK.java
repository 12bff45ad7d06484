/*
 * Connects the Cabbage base SDK's login, logout, payment, role-report, exit and lifecycle calls to
 * the QuickSDK channel library. Each QuickSDK notifier result becomes a named event with a Bundle
 * that is passed to onCabbageCallBack. A single lazily created instance keeps the Context given to
 * init, and most later calls cast it to Activity, so init must run first and must receive an
 * Activity. The role data saved by doSubmitACHV (VIP level, creation time, party name) and the
 * channel extras saved at login are reused when doPay builds its order, so reporting a role before
 * paying is what fills those order fields.
 */
package channel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.belvino.cabbagesdk.base.CabbageBaseSDK;
import com.belvino.cabbagesdk.base.CabbageExit;
import com.belvino.cabbagesdk.base.CabbageSDKListener;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class CabbageClientSDK extends CabbageBaseSDK {
    //单例实现
    private static volatile CabbageClientSDK sInst = null;
    /**
     * Fallback exit confirmation built in init. doExitApp shows it only when QuickSDK does not
     * show its own exit dialog, and it stays null until init runs.
     */
    private CabbageExit exitDialog;
    /**
     * Set by init and cast to Activity for nearly every QuickSDK call below, so the context given
     * to init has to be an Activity.
     */
    private Context mContext;
    private String TAG = "xcc_quick";

    /**
     * Double-checked locking: the volatile field lets the first check, made without the lock, see
     * a fully built instance, and the second check inside the lock stops two threads that both saw
     * null from each creating an instance.
     */
    public static CabbageClientSDK getInstance() {
        if (sInst == null) {
            synchronized (CabbageClientSDK.class) {
                if (sInst == null) {
                    sInst = new CabbageClientSDK();
                }
            }
        }

        return sInst;
    }

    /**
     * Registers every QuickSDK notifier before QuickSDK is initialised, so the init result and any
     * later login, logout, payment or exit result reaches onCabbageCallBack. It then builds the
     * fallback exit dialog and starts QuickSDK with the product code and key read from manifest
     * meta-data.
     */
    @Override
    public void init(final Context context) {

        this.mContext = context;

        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                // 初始化成功回调
                debug(TAG, "quick init success");
                // The INIT_SUCCESS and INIT_FAIL events carry a null Bundle, so listeners must
                // accept null for these two events.
                onCabbageCallBack("INIT_SUCCESS", null);
            }

            @Override
            public void onFailed(String msg, String code) {
                //  初始化失败回调
                debug(TAG, "quick init fail>>>msg:" + msg + "," + code);
                onCabbageCallBack("INIT_FAIL", null);
            }
        });

        // 2. SDK登录监听器
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                debug(TAG, "quick LoginNotifier");
                // A successful login goes through loginCallback, the same path the account-switch
                // notifier uses, so both produce the same LOGIN_SUCCESS payload.
                loginCallback(userInfo);
            }

            @Override
            public void onCancel() {
                // 取消登录回调
                debug(TAG, "quick LoginNotifier onCancel");
                // A cancel is reported as LOGIN_FAIL with result -2. A failure below uses -1 and
                // passes QuickSDK's message on as error_tips.
                Bundle b = new Bundle();
                b.putString("result", "-2");
                b.putString("error_tips", "登录取消");
                onCabbageCallBack("LOGIN_FAIL", b);
            }

            @Override
            public void onFailed(String msg, String code) {
                // 登录失败回调
                debug(TAG, "quick LoginNotifier onFailed" + msg + ":" + code);
                Bundle b = new Bundle();
                b.putString("result", "-1");
                b.putString("error_tips", msg);
                onCabbageCallBack("LOGIN_FAIL", b);
            }
        });

        // 3. SDK注销监听器
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                // 注销回调
                debug(TAG, "channel logout success");
                onCabbageCallBack("LOGOUT_SUCCESS", null);
            }

            // Only a successful logout sends an event. A failed logout is only logged, so the game
            // keeps its logged-in state.
            @Override
            public void onFailed(String msg, String code) {
                // 注销失败回调
                debug(TAG, "channel logout fail>>>" + msg);
            }
        });
        // 4. SDK切换账号监听器
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // 切换账号登录成功回调：先通知登出，再按新账号登录
                debug(TAG, "quick SwitchAccountNotifier");
                onCabbageCallBack("LOGOUT_SUCCESS", null);
                loginCallback(userInfo);
            }

            // A cancelled or failed switch sends no event, so the game keeps treating the current
            // account as logged in.
            @Override
            public void onCancel() {
                // 取消切换账号回调
                debug(TAG, "channel switch account cancel");
            }

            @Override
            public void onFailed(String msg, String code) {
                // 切换账号失败回调
                debug(TAG, "channel switch account fail====>>>>" + msg + ";" + code);
            }
        });

        // 5. 支付监听器
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String queryToken, String msg, String orderInfo) {
                // 支付成功回调
                debug(TAG, "quick PayNotifier");
                // The Bundle holds only a fixed text under transNo. queryToken, msg and orderInfo
                // are available only in this callback and are not passed on.
                Bundle b = new Bundle();
                b.putString("transNo", "支付成功");
                onCabbageCallBack("PAY_SUCCESS", b);
            }

            @Override
            public void onCancel(String msg) {
                // 支付取消回调
                debug(TAG, "quick PayNotifier onCancel");
                // A cancel gives result -1 and a failure gives result -2 with QuickSDK's code
                // under transNo. The exception path in doPay also uses -2.
                Bundle b = new Bundle();
                b.putString("result", "-1");
                b.putString("transNo", "取消支付");
                onCabbageCallBack("PAY_FAIL", b);
            }

            @Override
            public void onFailed(String msg, String code, String queryToken) {
                // 支付失败回调
                debug(TAG, "quick PayNotifier onFailed");
                Bundle b = new Bundle();
                b.putString("result", "-2");
                b.putString("transNo", code);
                onCabbageCallBack("PAY_FAIL", b);
            }
        });

        // 6. SDK退出监听器
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // 退出游戏回调
                debug(TAG, "quick ExitNotifier");
                // exit_existed is "0" both here and in the fallback dialog path, so listeners get
                // the same EXIT_SUCCESS payload from either exit route.
                Bundle b = new Bundle();
                b.putString("exit_existed", "0");
                onCabbageCallBack("EXIT_SUCCESS", b);
            }

            @Override
            public void onFailed(String msg, String code) {
                // 退出失败回调，仅记录日志
                debug(TAG, "quick ExitNotifier onFailed");
            }
        });

        // Used when QuickSDK does not show its own exit dialog. On the dialog's EXIT_SUCCESS
        // event, the listener asks QuickSDK to exit and then sends EXIT_SUCCESS itself.
        exitDialog = new CabbageExit(mContext, new CabbageSDKListener() {
            @Override
            public void onCallBack(String event, Bundle bundle) {
                if (event == "EXIT_SUCCESS") {
                    Sdk.getInstance().exit((Activity) mContext);
                    Bundle b = new Bundle();
                    b.putString("exit_existed", "0");
                    onCabbageCallBack("EXIT_SUCCESS", b);
                }
            }
        });

        // Any exception in this block sends INIT_FAIL, for example absent meta-data, a value too
        // short to cut, or a context that is not an Activity. QuickSDK init and onCreate are then
        // skipped.
        try {
            ApplicationInfo appinfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            // 元数据值带5个字符的前缀，截掉后才是真正的值
            String code = String.valueOf(appinfo.metaData.get("PRODUCT_CODE"));
            // If PRODUCT_CODE is absent, String.valueOf gives "null", and substring(5) on it
            // throws. The catch below then skips Sdk init and onCreate and sends INIT_FAIL.
            String productCode = code.substring(5);

            // PRODUCT_KEY loses the same five-character prefix. A value of exactly five characters
            // leaves an empty key, and a shorter one throws into the catch.
            String key = String.valueOf(appinfo.metaData.get("PRODUCT_KEY"));
            String productKey = key.substring(5);
            debug(TAG, "quick   productCode====>>>>" + productCode);

            // onCreate is forwarded to QuickSDK only after init succeeds. The lifecycle methods
            // further down forward without such a check.
            Sdk.getInstance().init((Activity) mContext, productCode, productKey);
            Sdk.getInstance().onCreate((Activity) mContext);
        } catch (Exception e) {
            debug(TAG, "quick  error====>>>>" + e.toString());
            onCabbageCallBack("INIT_FAIL", null);
        }
    }

    /**
     * State kept between calls: doSubmitACHV overwrites party_name, vipLevel and roleCreatTime,
     * and doPay reads them. Before any report, vipLevel and roleCreatTime are null and party_name
     * keeps its default.
     */
    private String party_name = "无";
    /**
     * Replaced at each login by QuickSDK's "channel" extras config, with "0" when that is empty.
     * It is appended to every pay request's extras.
     */
    private String extrasConfig = "0";
    private String vipLevel;//vip等级
    private String roleCreatTime; // 创建角色的时间

    /**
     * Builds the LOGIN_SUCCESS Bundle from QuickSDK's user info. The token becomes access_token
     * and the UID becomes openid. The channel type number goes to extend_1 as text (21 becomes
     * "21"), and the extras config fills both extend_2 and extend_3.
     */
    private void loginCallback(UserInfo userInfo) {
        String uid = userInfo.getUID();  //用户ID
        String token = userInfo.getToken(); //用户TOKEN
        int channelid = Extend.getInstance().getChannelType();
        // The parent channel type is read only for the log line and is not sent on.
        int ParentChannelType = Extend.getInstance().getParentChannelType();
        extrasConfig = Extend.getInstance().getExtrasConfig("channel");//channel
        if (TextUtils.isEmpty(extrasConfig)) extrasConfig = "0";
        debug(TAG, "channel login success====>>>>uid:" + uid + ";channelid:" + channelid + ";ParentChannelType:" + ParentChannelType + ";ExtrasConfig:" + extrasConfig);
        Bundle b = new Bundle();
        b.putString("access_token", token);
        b.putString("openid", uid);
        b.putString("extend_1", channelid + "");
        b.putString("extend_2", extrasConfig);
        b.putString("extend_3", extrasConfig);
        onCabbageCallBack("LOGIN_SUCCESS", b);
    }


    @Override
    public void doLogin() {
        debug(TAG, "quick doLogin");
        // The login result arrives later through the LoginNotifier registered in init, not as a
        // return value of this call.
        User.getInstance().login((Activity) mContext);
    }


    @Override
    public void doLogout() {
        debug(TAG, "quick doLogout");
        // A successful logout arrives through the LogoutNotifier as LOGOUT_SUCCESS.
        User.getInstance().logout((Activity) mContext);
    }

    @Override
    public void doVerify(Activity activity) {

    }

    /**
     * This channel supplies no channel order data, so callers get null here.
     */
    @Override
    public String getChannelOrderData() {
        return null;
    }

    /**
     * Turns the game's pay Bundle into QuickSDK order and role objects and starts payment. The
     * result arrives later through the PayNotifier. Any exception while building the order instead
     * sends PAY_FAIL at once and does not start payment.
     */
    @Override
    public void doPay(Bundle data) {


        try {
            // The Bundle is joined into one string only for the debug log, for example "Bundle{
            // yuanbao => 60; balance => 10; }Bundle". A null Bundle throws here and ends in
            // PAY_FAIL.
            String dataStr = "Bundle{";
            for (String key : data.keySet()) {
                dataStr += " " + key + " => " + data.get(key) + ";";
            }
            dataStr += " }Bundle";
            debug("xcc", "pay = " + dataStr);

            // The quantity defaults to 1 when yuanbao is absent. The balance below defaults to 0
            // when absent.
            int count = data.getInt("yuanbao", 1);//yuanbao

            int balance = data.getInt("balance");//游戏币余额

            String payParams = data.getString("pay_params");//pay_params
            String jhOrderNumber = data.getString("jh_trade_no");//jh_trade_no

            // pay_params must be a JSON string holding every key read below. A missing key throws
            // JSONException. It is caught at the end, so payment does not start and PAY_FAIL is
            // sent.
            JSONObject payParam = new JSONObject(payParams);
            String goodsId = payParam.getString("goods_id");//goods_id
            String goodsName = payParam.getString("goods_name");//goods_name
            String roleId = payParam.getString("role_id");//role_id
            String roleLevel = payParam.getString("role_level");//role_level
            String roleName = payParam.getString("role_name");//role_name
            String serverId = payParam.getString("server_id");//server_id
            String serverName = payParam.getString("server_name");//server_name

            String amountText = payParam.getString("amount");//amount
            // amount comes as JSON text and is parsed, so "6.00" becomes 6.0. The same value is
            // set as both amount and price, and non-numeric text throws NumberFormatException into
            // the catch.
            double amount = Double.valueOf(amountText);
            debug(TAG, "payAmount===>>>" + amount);

            // Role details come partly from pay_params and partly from the fields saved by the
            // last doSubmitACHV. The balance integer is sent as text, so 250 becomes "250".
            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(serverId);
            gameRoleInfo.setServerName(serverName);
            gameRoleInfo.setGameRoleName(roleName);
            gameRoleInfo.setGameRoleID(roleId);
            gameRoleInfo.setRoleCreateTime(roleCreatTime);
            debug("xcc", "pay roleCreatTime= " + roleCreatTime);
            gameRoleInfo.setGameUserLevel(roleLevel);
            gameRoleInfo.setVipLevel(vipLevel);
            debug("xcc", "pay vipLevel= " + vipLevel);
            gameRoleInfo.setGameBalance(String.valueOf(balance));
            gameRoleInfo.setPartyName(party_name);

            // 创建订单信息实例
            OrderInfo orderInfo = new OrderInfo();
            // The game's jh_trade_no becomes the CP order id, so QuickSDK's order refers to the
            // game's own trade number.
            orderInfo.setCpOrderID(jhOrderNumber);
            orderInfo.setGoodsName(goodsName);    //设置商品名称
            orderInfo.setCount(count);  //商品数量
            orderInfo.setAmount(amount);
            orderInfo.setGoodsID(goodsId);//游戏内商品ID
            orderInfo.setGoodsDesc(goodsName);//商品描述
            orderInfo.setPrice(amount);

            // The extras hold the trade number and the login's channel config as a query-style
            // string. For trade T1 and config 0 the string is "payTradNo=T1&extrasConfig=0".
            String extrasParams = "payTradNo=" + jhOrderNumber +
                    "&extrasConfig=" + extrasConfig;
            orderInfo.setExtrasParams(extrasParams);
            debug("xcc", "pay ExtrasParams= " + extrasParams);

            Payment.getInstance().pay((Activity) mContext, orderInfo, gameRoleInfo);
        } catch (Exception e) {

            Log.e(TAG, "pay error===>>>" + e);
            Bundle b = new Bundle();
            b.putString("result", "-2");
            // String.valueOf turns a null exception message into the text "null", so transNo
            // always gets a string.
            b.putString("transNo", String.valueOf(e.getMessage()));
            onCabbageCallBack("PAY_FAIL", b);
        }

    }

    /**
     * No server pay result is produced here. Payment results reach the game only as PAY_SUCCESS
     * and PAY_FAIL events.
     */
    @Override
    public Bundle serverPayResult() {
        return null;
    }


    @Override
    public void startCpaturer(Bitmap bitmap) {

    }

    /*
     * 成就
     */
    @Override
    public void doSubmitACHV(Bundle data) {

        // Reports role information to QuickSDK. If event_type is missing or is any value other
        // than 1, 2 or 3, the role info is still built and the saved fields are still updated, but
        // nothing is sent. The Bundle is first joined into a log string.
        String str = "Bundle{";
        for (String key : data.keySet()) {
            str += " " + key + " => " + data.get(key) + ";";
        }
        str += " }Bundle";
        Log.i(TAG, "submit_achievement = " + str);


        String submit_achievement_type = data.getString("event_type");

        // These fields are overwritten even when nothing is reported, and a missing key stores
        // null. The next doPay then sends that null role creation time or VIP level.
        roleCreatTime = data.getString("register_time");     // 创建时间
        vipLevel = data.getString("vip");     // vip等级

        // Optional fields take fixed defaults when the key is absent or null, because QuickSDK's
        // role info needs them non-null.
        String friendList = data.getString("friend_list", "无");// 好友列表
        String professionName = data.getString("profession", "无");// 职业名称
        String professionId = data.getString("profession_id", "1");// 职业id
        String partyRoleName = data.getString("party_role_name", "无");// 行会职位名称
        String partyRoleId = data.getString("party_role_id", "1");// 行会职位id

        String combat_power = data.getString("role_power", "1");// 战斗力
        String sex = data.getString("role_gender", "男");// 性别
        party_name = data.getString("party_name", "无");// 行会名称
        String partyId = data.getString("party_id", "1");// 行会id


        GameRoleInfo info = new GameRoleInfo();

        //角色所在的服务器ID
        info.setServerID(data.getString("server_id"));
        //角色所在的服务器名称
        info.setServerName(data.getString("server_name"));
        //角色的名称
        info.setGameRoleName(data.getString("role_name"));
        //角色ID
        info.setGameRoleID(data.getString("role_id"));
        //角色游戏币余额
        info.setGameBalance(String.valueOf(data.getInt("yuanbao")));
        //当前用户VIP等级。必填，可以为0，但是不能为null，不能为空字符串。
        info.setVipLevel(vipLevel);
        //当前用户游戏等级。必填，可以为0，但是不能为null，不能为空字符串。
        info.setGameUserLevel(data.getString("role_level"));
        //当前用户所属帮派。必填，可以为空字符串，但是不能为null。
        info.setPartyName(party_name);
        //创建角色时间，必填
        info.setRoleCreateTime(roleCreatTime);
        //用户所属帮派ID,帮派唯一id，必填
        info.setPartyId(partyId);
        //角色性别，必填
        info.setGameRoleGender(sex);
        //角色战斗力，必填
        info.setGameRolePower(combat_power);
        //角色所属帮派职位id，必填
        info.setPartyRoleId(partyRoleId);
        //角色所属帮派职位名，必填
        info.setPartyRoleName(partyRoleName);
        //角色职业ID，必填，可以为空字符串，但是不能为null。
        info.setProfessionId(professionId);
        //角色职业名称，必填，可以为空字符串，但是不能为null。
        info.setProfession(professionName);
        //好友列表，必填。如果没好友列表，传递空字符串。
        info.setFriendlist(friendList);

        // 类型1按新建角色上报，2、3按普通角色信息上报
        if ("1".equals(submit_achievement_type)) {
            User.getInstance().setGameRoleInfo(
                    (Activity) mContext, info, true);
        } else if ("2".equals(submit_achievement_type)) {
            User.getInstance().setGameRoleInfo(
                    (Activity) mContext, info, false);
        } else if ("3".equals(submit_achievement_type)) {
            User.getInstance().setGameRoleInfo(
                    (Activity) mContext, info, false);
        }


    }


    /**
     * When QuickSDK shows its own exit dialog, exit goes through QuickSDK and EXIT_SUCCESS comes
     * from the ExitNotifier. Otherwise the game's dialog from init is shown, and nothing happens
     * if init has not run yet.
     */
    @Override
    public void doExitApp() {
        debug(TAG, "quick doExitApp");
        if (QuickSDK.getInstance().isShowExitDialog()) {
            //调用QuickSDK的退出入口
            Sdk.getInstance().exit((Activity) mContext);
        } else {
            //调用游戏的退出入口
            if (null != exitDialog) exitDialog.show();
        }
    }

    /**
     * The lifecycle methods forward to QuickSDK with the Activity stored at init, so they rely on
     * init having run with that same Activity.
     */
    @Override
    public void onStart() {
        debug(TAG, "quick onStart");
        Sdk.getInstance().onStart((Activity) mContext);
    }

    @Override
    public void onResume() {
        debug(TAG, "quick onResume");
        Sdk.getInstance().onResume((Activity) mContext);
    }

    @Override
    public void onPause() {
        debug(TAG, "quick onPause");
        Sdk.getInstance().onPause((Activity) mContext);
    }

    @Override
    public void onStop() {
        debug(TAG, "quick onStop");
        Sdk.getInstance().onStop((Activity) mContext);
    }

    @Override
    public void onRestart() {
        debug(TAG, "quick onRestart");
        Sdk.getInstance().onRestart((Activity) mContext);
    }

    @Override
    public void onDestroy() {
        debug(TAG, "quick onDestroy");
        Sdk.getInstance().onDestroy((Activity) mContext);
    }

    /**
     * Configuration changes and permission results are not forwarded to QuickSDK.
     */
    public void onConfigurationChanged(Configuration config) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        debug(TAG, "onActivityResult");
        Sdk.getInstance().onActivityResult((Activity) mContext, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        debug(TAG, "quick onNewIntent");
        // Unlike the other forwards, this one passes only the Intent and does not use the stored
        // context.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }


    private void verifyRealName() {
        Activity activity = (Activity) mContext;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Extend.getInstance().isFunctionSupported(105)) {
                    Extend.getInstance().callFunctionWithParamsCallBack(activity, 105, new BaseCallBack() {
                        @Override
                        public void onSuccess(Object... obj) {
                            if (obj != null && obj.length > 0) {
                                JSONObject result = (JSONObject) obj[0];
                                Log.d("json", "==========" + result.toString());
                                try {
                                    String uid = result.getString("uid");
                                    int age = result.getInt("age");               //返回玩家年龄
                                    boolean isRealName = result.getBoolean("realName");  //是否进行了实名认证
                                    boolean isResumeGame = result.getBoolean("resumeGame"); //是否允许继续游戏
                                    String other = result.getString("other");
                                } catch (JSONException e) {
                                }
                            }
                        }

                        @Override
                        public void onFailed(Object... obj) {
                        }
                    });
                }

            }
        });
    }


}
