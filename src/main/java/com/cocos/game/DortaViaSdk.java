/*
 * Implements ProxyDefine.ISdk over the CabbageSDK singleton: calls coming from SDKProxy become
 * CabbageSDK calls, and everything CabbageSDK reports arrives at one static callback. That
 * callback switches on the status and calls back into SDKProxy.getInstance(). The openid from the
 * latest successful login is kept statically and attached to pay, track and questionnaire
 * requests, so those should follow a login. init must run first, because it stores the activity
 * that the lifecycle forwarders pass on.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.belvino.cabbagesdk.base.CabbageBean;
import com.belvino.cabbagesdk.base.CabbageSDKAPP;

import java.util.ArrayList;

import jedi.cabbagesdk.module.CabbageSDK;
import jedi.cabbagesdk.module.callback.CabbageSDKCallback;
import jedi.cabbagesdk.module.conf.CabbageConf;
import jedi.cabbagesdk.module.http.CabbageClientParams;
import jedi.cabbagesdk.module.http.CabbageHttp;
import jedi.cabbagesdk.module.model.CabbageSDKACHV;
import jedi.cabbagesdk.module.util.CabbageUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Joins SDKProxy to the channel SDK (CabbageSDK) and answers the script through SDKProxy.
 */
public class DortaViaSdk implements ProxyDefine.ISdk {
    private static final String tag = "DORTAVIA_SDK";

    /**
     * Set only by init; the lifecycle forwarders would pass null to CabbageSDK if they ran before
     * it.
     */
    private Activity activity;
    // CabbageSDK is one per process and keeps the callback of the first init, so what it reports
    // is kept once per process too, for a game activity that is made again.
    private static boolean hasInit = false;
    /**
     * null until the first LOGIN_SUCCESS, then the channel_openid of the latest successful login.
     */
    private static String openId;
    /**
     * Both are filled by the questionnaire request in track and reset to "" whenever that request
     * or its data fails.
     */
    private static String questionnaireId = "";
    private static String questionnaireUrl = "";

    private static final CabbageSDKCallback callback = new CabbageSDKCallback() {
        @Override
        public void onResult(String status, JSONObject json) {
            Log.i(tag, "onResult " + status + " " + json);
            SDKProxy proxy = SDKProxy.getInstance();
            // A null json or a missing msg both give "", so the proxy calls below never receive a
            // null message from here.
            String msg = json == null ? "" : json.optString("msg");
            switch (status) {
                // Success and failure both finish init with onInit; only success sets hasInit,
                // which is how isInit tells them apart afterwards.
                case CabbageBean.FIRST_AUTHORIZATION_SUCCESS:
                    hasInit = true;
                    proxy.onInit();
                    break;
                case CabbageBean.FIRST_AUTHORIZATION_FAIL:
                    proxy.onInit();
                    break;
                case CabbageBean.LOGIN_SUCCESS:
                    onLoginSuccess(json, msg);
                    break;
                case CabbageBean.LOGIN_FAIL:
                    // A failed login leaves openId unchanged and passes it in the previous-id
                    // slot, with no new id.
                    proxy.onLogin(false, null, openId, null, null, null, CabbageSDKAPP.thirdChannelID, 0, null, null, msg);
                    break;
                case CabbageBean.LOGOUT_SUCCESS:
                case CabbageBean.LOGOUT_FAIL:
                    // Success and failure share one proxy call whose boolean comes from the
                    // status; pay and exit below follow the same pattern.
                    proxy.onLogout(CabbageBean.LOGOUT_SUCCESS.equals(status), msg);
                    break;
                case CabbageBean.PAY_SUCCESS:
                case CabbageBean.PAY_FAIL:
                    proxy.onPay(CabbageBean.PAY_SUCCESS.equals(status), msg);
                    break;
                case CabbageBean.EXIT_SUCCESS:
                case CabbageBean.EXIT_FAIL:
                    proxy.onExit(CabbageBean.EXIT_SUCCESS.equals(status), msg);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The login's data field holds a JSON string, which is parsed a second time here.
     * channel_openid, user_id and token are required: getString throws when one is missing, and
     * the catch then reports a failed login with the exception text. sign is null when absent,
     * time defaults to 0 and the extend fields default to "".
     */
    private static void onLoginSuccess(JSONObject json, String msg) {
        try {
            JSONObject data = new JSONObject(json.getString("data"));
            // Read before the overwrite, so onLogin receives both the new id and the one it
            // replaces, for example null on the first login in the process.
            String oldOpenId = openId;
            openId = data.getString("channel_openid");
            String sign = data.has("sign") ? data.getString("sign") : null;
            SDKProxy.getInstance().onLogin(true, openId, oldOpenId, data.getString("user_id"),
                    data.getString("token"), sign, CabbageSDKAPP.thirdChannelID, data.optLong("time", 0),
                    data.optString("extend_1"), data.optString("extend_2"), msg);
        } catch (JSONException e) {
            SDKProxy.getInstance().onLogin(false, null, openId, null, null, null, CabbageSDKAPP.thirdChannelID, 0, null, null, e.getMessage());
        }
    }

    @Override
    public void init(Context context) {
        // The cast requires an Activity; any other Context throws ClassCastException.
        this.activity = (Activity) context;
        CabbageSDK.getsInst().onCreate(activity, new ArrayList<>(), callback);
    }

    @Override
    public boolean isInit() {
        return hasInit;
    }

    @Override
    public void login() {
        CabbageSDK.getsInst().login();
    }

    @Override
    public void logout() {
        CabbageSDK.getsInst().logout();
    }

    @Override
    public void pay(ProxyDefine.PayInfo payInfo) {
        // Maps PayInfo onto CabbageSDK's pay keys. role_level is parsed only when
        // CabbageUtil.isNumeric accepts the level and is 0 otherwise. channel_openid is null if no
        // login has succeeded yet.
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", payInfo.goodsId);
        bundle.putString("goods_name", payInfo.goodsName);
        bundle.putString("amount", payInfo.amount);
        bundle.putString("game_trade_no", payInfo.cpOrderId);
        bundle.putString("server_id", payInfo.serverId);
        bundle.putString("server_name", payInfo.serverName);
        bundle.putString("role_id", payInfo.roleId);
        bundle.putString("role_name", payInfo.roleName);
        bundle.putInt("role_level", CabbageUtil.isNumeric(payInfo.level) ? Integer.parseInt(payInfo.level) : 0);
        bundle.putInt("balance", payInfo.balance);
        bundle.putInt("yuanbao", payInfo.getBalance);
        bundle.putString("channel_openid", openId);
        CabbageSDK.getsInst().pay(bundle);
    }

    @Override
    public void track(ProxyDefine.TrackInfo info) {
        // info.level fills both the current and the new level. The currency change is new minus
        // old: oldMoney 100 and money 160 give 60, and dropping from 100 to 40 gives -60.
        CabbageSDKACHV achv = new CabbageSDKACHV();
        achv.setRoleId(info.roleId);
        achv.setRoleName(info.roleName);
        achv.setServerID(info.serverId);
        achv.setServerName(info.serverName);
        achv.setLevel(info.level);
        achv.setLevelOld(info.oldLevel);
        achv.setLevelNew(info.level);
        achv.setGameRolePower(info.gameRolePower);
        achv.setVip(info.vip);
        achv.setYuanbaoOld(info.oldMoney);
        achv.setYuanbao(info.money);
        achv.setYuanbaoChange(info.money - info.oldMoney);
        achv.setYuanbaoChangeMsg(info.msg);
        achv.setOpenUID(openId);
        // user_id stays unset while jh_userid is not numeric, which includes its starting value ""
        // before any login.
        if (CabbageUtil.isNumeric(CabbageSDKAPP.jh_userid)) {
            achv.setUser_id(Integer.parseInt(CabbageSDKAPP.jh_userid));
        }
        int dataType = CabbageUtil.isNumeric(info.dataType) ? Integer.parseInt(info.dataType) : 0;
        achv.setDataType(dataType);
        achv.setRoleCTime(info.creatTime);
        // dataType picks the single time field that receives info.time: 2 login, 3 level change, 4
        // currency, 5 logout. Any other value, including the 0 given to non-numeric input, sets
        // none.
        switch (dataType) {
            case 2:
                achv.setLoginTime(info.time);
                break;
            case 3:
                achv.setRoleLevelMTime(info.time);
                break;
            case 4:
                achv.setYuanbaoTime(info.time);
                break;
            case 5:
                achv.setLogoutTime(info.time);
                break;
            default:
                break;
        }
        CabbageSDK.getsInst().submitACHV(achv);

        // Runs asynchronously and answers on the main thread, so getQuestionnaireId can still
        // return an earlier answer right after track returns.
        new CabbageHttp().sendGet(CabbageConf.QUESTIONNAIRE, CabbageClientParams.questionnaire(info.roleId, openId, info.serverId),
                CabbageConf.requestGet, new CabbageSDKCallback() {
                    @Override
                    public void onResult(String status, JSONObject json) {
                        JSONObject data = null;
                        if (status == CabbageBean.HTTP_REQUEST_SUCCESS) {
                            try {
                                data = new JSONObject(json.getString("data"));
                            } catch (JSONException e) {
                                Log.e(tag, String.valueOf(e.getMessage()));
                            }
                        }
                        // A failed request, unreadable data or missing fields leave the id and url
                        // empty, and openQuestionnaire then does nothing.
                        questionnaireId = data == null ? "" : data.optString("id");
                        questionnaireUrl = data == null ? "" : data.optString("url");
                    }
                });
    }

    @Override
    public String getQuestionnaireId() {
        return questionnaireId;
    }

    /**
     * roleId is not used; the URL is the one stored by the most recent questionnaire answer.
     */
    @Override
    public void openQuestionnaire(String roleId) {
        if (!TextUtils.isEmpty(questionnaireUrl)) {
            CabbageSDK.getsInst().openUrl(questionnaireUrl);
        }
    }

    @Override
    public void remove() {
        // Unregistering answers through its own callback rather than the static one; success means
        // the status is the HTTP_REQUEST_SUCCESS constant itself.
        CabbageSDK.getsInst().unregister(new CabbageSDKCallback() {
            @Override
            public void onResult(String status, JSONObject json) {
                SDKProxy.getInstance().onRemove(status == CabbageBean.HTTP_REQUEST_SUCCESS, json == null ? "" : json.optString("msg"));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The outcome returns as EXIT_SUCCESS or EXIT_FAIL through the static callback, which
        // calls proxy.onExit.
        CabbageSDK.getsInst().exitApp();
    }

    @Override
    public void onStart() {
        CabbageSDK.getsInst().onStart(activity);
    }

    @Override
    public void onResume() {
        CabbageSDK.getsInst().onResume(activity);
    }

    @Override
    public void onPause() {
        CabbageSDK.getsInst().onPause(activity);
    }

    @Override
    public void onStop() {
        CabbageSDK.getsInst().onStop(activity);
    }

    @Override
    public void onRestart() {
        CabbageSDK.getsInst().onRestart(activity);
    }

    @Override
    public void onDestroy() {
        CabbageSDK.getsInst().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        CabbageSDK.getsInst().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CabbageSDK.getsInst().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        CabbageSDK.getsInst().onConfigurationChanged(newConfig);
    }
}
