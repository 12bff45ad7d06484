/*
 * Builds the signed query strings that the SDK sends to its server endpoints. Every public builder
 * first calls getExtraParams, which clears the one shared static map and refills it with app and
 * device fields read from CabbageSDKAPP. The builder then adds its own fields, usually a time
 * stamp, signs the map with an MD5 helper and the app key, stores the result under "sign", and
 * serializes the map with CabbageMap2String. Because all builders write to that same map, calls
 * must not overlap, and callers should use the returned string rather than keep the map.
 */
package jedi.cabbagesdk.module.http;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import channel.sdk.CabbageClientSDK;

import com.belvino.cabbagesdk.base.CabbageSDKAPP;

import java.util.HashMap;
import java.util.Map;

import jedi.cabbagesdk.module.conf.CabbageConf;
import jedi.cabbagesdk.module.model.CabbageSDKACHV;
import jedi.cabbagesdk.module.util.CabbageLog;
import jedi.cabbagesdk.module.util.CabbageMD5;
import jedi.cabbagesdk.module.util.CabbageMap2String;
import jedi.cabbagesdk.module.util.CabbageUtil;
import jedi.cabbagesdk.module.util.ManifestUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * http 参数
 */
public class CabbageClientParams {
    /**
     * Shared by every builder; its contents are only valid until the next builder call.
     */
    private static Map<String, Object> httpReqData = new HashMap<>();

    /**
     * Clearing first drops keys left by the previous request, such as sign, access_token or
     * sdk_info, so they are not signed into this one. The returned map is the shared instance
     * itself, not a copy.
     */
    public static Map<String, Object> getExtraParams() {
        if (!httpReqData.isEmpty()) {
            httpReqData.clear();
        }
        httpReqData.put("package_name", CabbageSDKAPP.packageName);
        httpReqData.put("sign_md5", CabbageSDKAPP.signMd5);
        httpReqData.put("package_id", CabbageSDKAPP.packageId);
        httpReqData.put("o_package_id", CabbageSDKAPP.o_package_id);
        httpReqData.put("channel", CabbageSDKAPP.thirdChannelID);
        httpReqData.put("game_id", CabbageSDKAPP.gameID);
        httpReqData.put("device_type", CabbageSDKAPP.device_type);
        httpReqData.put("imei", CabbageSDKAPP.imei);
        // device_num carries the same value as imei.
        httpReqData.put("device_num", CabbageSDKAPP.imei);
        httpReqData.put("device_os", CabbageSDKAPP.device_os);
        httpReqData.put("device_system", CabbageSDKAPP.device_system);
        httpReqData.put("sdk_version", CabbageConf.SDK_VERSION);
        httpReqData.put("device_factory", CabbageSDKAPP.device_factory);
        httpReqData.put("device_screen", CabbageSDKAPP.device_screen);
        httpReqData.put("android_id", CabbageSDKAPP.androidID);
        httpReqData.put("net_work", CabbageSDKAPP.net_work);
        httpReqData.put("uuid", CabbageSDKAPP.uuid);
        httpReqData.put("mac", CabbageSDKAPP.mac);
        httpReqData.put("oaid", CabbageSDKAPP.oaid);
        httpReqData.put("vaid", CabbageSDKAPP.vaid);
        httpReqData.put("aaid", CabbageSDKAPP.aaid);
        // A fixed literal, separate from CabbageConf.SDK_VERSION ("2.6.2").
        httpReqData.put("channel_version", "1.7.0");
        return httpReqData;
    }

    /**
     * Base fields plus a time stamp, signed. CbaageStartUp also uses this string as the query of
     * its start-up request.
     */
    public static String firstActivation() {
        getExtraParams();
        String str_time = Long.toString(CabbageUtil.getTimeStamp());
        httpReqData.put("time", str_time);
        // sign is computed before the "sign" key is added, and getExtraParams cleared the old one,
        // so the signature covers every field except itself.
        String sign = CabbageMD5.md5(httpReqData, CabbageSDKAPP.appKey);
        httpReqData.put("sign", sign);
        CabbageLog.debug("First_requestParams :" + CabbageMap2String.mapToString(httpReqData));
        return CabbageMap2String.mapToString(httpReqData);
    }

    public static String getLoginData(Bundle bundle) {
        getExtraParams();

        // Uses the caller's "time" when the bundle has one; otherwise it uses the current time
        // stamp.
        String time = null == bundle.getString("time") ? Long.toString(CabbageUtil.getTimeStamp()) : bundle.getString("time");
        // HashMap keeps one entry per key, so the later puts of nickname and headurl rewrite the
        // same values.
        httpReqData.put("nickname", bundle.getString("nickname"));
        httpReqData.put("headurl", bundle.getString("headurl"));

        // Missing extend fields are sent as empty strings, not null.
        httpReqData.put("extend_1", bundle.getString("extend_1", ""));
        httpReqData.put("extend_2", bundle.getString("extend_2", ""));
        httpReqData.put("extend_3", bundle.getString("extend_3", ""));
        httpReqData.put("extend_4", bundle.getString("extend_4", ""));
        httpReqData.put("extend_5", bundle.getString("extend_5", ""));
        String token = bundle.getString("access_token");
        // A null or empty token is sent as "0".
        if (!TextUtils.isEmpty(token)) {
            httpReqData.put("access_token", token);
        } else {
            httpReqData.put("access_token", "0");
        }
        String openid = bundle.getString("openid");
        // Only a null openid becomes "0"; an empty openid is sent as an empty string.
        if (null != openid) {
            httpReqData.put("openid", openid);
        } else {
            httpReqData.put("openid", "0");
        }
        httpReqData.put("time", time);
        httpReqData.put("headurl", bundle.getString("headurl"));
        httpReqData.put("nickname", bundle.getString("nickname"));
        String sign = CabbageMD5.md5(httpReqData, CabbageSDKAPP.appKey);
        httpReqData.put("sign", sign);
        CabbageLog.debug("Login_requestParams :" + CabbageMap2String.mapToString(httpReqData));
        return CabbageMap2String.mapToString(httpReqData);
    }

    public static String getPayData(Bundle bundle) {
        getExtraParams();
        // If the channel SDK returns order data, only its inner "sdk_info" member is sent. For
        // example, {"sdk_info":{"a":1}} becomes {"a":1}. If the data is not valid JSON, the raw
        // string is sent instead.
        String sdk_info = CabbageClientSDK.getInstance().getChannelOrderData();
        String jh_token = bundle.getString("jh_token");
        String vip = bundle.getString("vip");
        String goods_id = bundle.getString("goods_id");
        String channel_openid = bundle.getString("channel_openid");
        String goods_name = bundle.getString("goods_name");
        String amount = bundle.getString("amount");
        String game_trade_no = bundle.getString("game_trade_no");
        String server_id = bundle.getString("server_id");
        String server_name = bundle.getString("server_name");
        String role_id = bundle.getString("role_id");
        String role_name = bundle.getString("role_name");
        // Bundle.getInt returns 0 when "role_level" is absent.
        int role_level = bundle.getInt("role_level");
        String time_stamp = Long.toString(CabbageUtil.getTimeStamp());
        if (null != sdk_info) {
            try {
                sdk_info = new JSONObject(sdk_info).get("sdk_info").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            httpReqData.put("sdk_info", sdk_info);
        }
        httpReqData.put("vip", vip);
        httpReqData.put("goods_id", goods_id);
        httpReqData.put("channel_openid", channel_openid);
        // goods_name, server_name and role_name are lowercased before signing, so the server must
        // verify against the lowercased values. A null in any of the three throws
        // NullPointerException.
        httpReqData.put("goods_name", goods_name.toLowerCase());
        httpReqData.put("amount", amount);
        httpReqData.put("game_trade_no", game_trade_no);
        httpReqData.put("server_id", server_id);
        httpReqData.put("server_name", server_name.toLowerCase());
        httpReqData.put("role_id", role_id);
        httpReqData.put("role_name", role_name.toLowerCase());
        httpReqData.put("role_level", role_level);
        httpReqData.put("time", time_stamp);
        String sig = CabbageMD5.md5(httpReqData, CabbageSDKAPP.appKey);
        httpReqData.put("sign", sig);
        CabbageLog.debug("pay_requestParams :" + CabbageMap2String.mapToString(httpReqData));
        return CabbageMap2String.mapToString(httpReqData);
    }

    public static String pushEventData(CabbageSDKACHV bundle) {
        getExtraParams();
        String time = Long.toString(CabbageUtil.getTimeStamp());
        httpReqData.put("user_id", bundle.getUser_id());
        httpReqData.put("role_id", bundle.getRoleId());
        httpReqData.put("role_name", bundle.getRoleName());
        httpReqData.put("server_id", bundle.getServerID());
        httpReqData.put("role_level", bundle.getLevel());
        httpReqData.put("vip", bundle.getVip());
        httpReqData.put("server_name", bundle.getServerName());
        httpReqData.put("yuanbao", bundle.getYuanbao());
        httpReqData.put("time", time);
        httpReqData.put("event_type", bundle.getDataType());
        // event_type selects the extra time fields: 1 adds register_time, 2 login_time, 3 the old
        // and new level plus level_time, 4 the yuanbao change fields, and 5 logout_time. Any other
        // value sends only the common fields.
        switch (bundle.getDataType()) {
            case 1: // 创建角色
                httpReqData.put("register_time", bundle.getRoleCTime());
                break;
            case 2: // 登录游戏
                httpReqData.put("login_time", bundle.getLoginTime());
                break;
            case 3: // 角色升级
                httpReqData.put("level_old", bundle.getLevelOld());
                httpReqData.put("level_new", bundle.getLevelNew());
                httpReqData.put("level_time", bundle.getRoleLevelMTime());
                break;
            case 4: // 元宝变化
                httpReqData.put("yuanbao_time", bundle.getYuanbaoTime());
                httpReqData.put("yuanbao_old", bundle.getYuanbaoOld());
                httpReqData.put("yuanbao_change", bundle.getYuanbaoChange());
                httpReqData.put("yuanbao_type", bundle.getYuanbaoType());
                httpReqData.put("yuanbao_change_msg", bundle.getYuanbaoChangeMsg());
                break;
            case 5: // 退出游戏
                httpReqData.put("logout_time", bundle.getLogoutTime());
                break;
        }
        String sig = CabbageMD5.md5(httpReqData, CabbageSDKAPP.appKey);
        httpReqData.put("sign", sig);
        CabbageLog.debug("pushEventData_requestParams :" + CabbageMap2String.mapToString(httpReqData));
        return CabbageMap2String.mapToString(httpReqData);
    }

    public static String questPayResult(Bundle bundle) {
        getExtraParams();
        String time = Long.toString(CabbageUtil.getTimeStamp());
        httpReqData.put("time", time);
        String sdk_info = bundle.getString("sdk_info");
        // A null, empty or "0" sdk_info is sent as "0". Otherwise only its inner "sdk_info" member
        // is sent. If parsing fails, the key is left out entirely, unlike getPayData, which keeps
        // the raw string.
        if (!TextUtils.isEmpty(sdk_info) && !sdk_info.equals("0")) {
            try {
                sdk_info = new JSONObject(bundle.getString("sdk_info")).get("sdk_info").toString();
                httpReqData.put("sdk_info", sdk_info);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            httpReqData.put("sdk_info", "0");
        }
        httpReqData.put("purchase_data", bundle.getString("purchase_data"));
        httpReqData.put("signature", bundle.getString("signature"));
        httpReqData.put("v", bundle.getString("v"));
        httpReqData.put("jh_trade_no", bundle.getString("jh_trade_no"));
        String sig = CabbageMD5.md5(httpReqData, CabbageSDKAPP.appKey);
        httpReqData.put("sign", sig);
        // Logs through android.util.Log directly instead of CabbageLog.
        Log.d("questPayResult", CabbageMap2String.mapToString(httpReqData));
        return CabbageMap2String.mapToString(httpReqData);
    }

    /**
     * Only the base fields are sent: no time and no sign.
     */
    public static String submitCertificationInfo() {
        getExtraParams();
        return CabbageMap2String.mapToString(httpReqData);
    }

    /**
     * Adds no time stamp, so the signature covers only the base fields plus event and content.
     */
    public static String reportError(Bundle bundle) {
        getExtraParams();
        httpReqData.put("event", bundle.getString("event"));
        httpReqData.put("content", bundle.getString("content"));

        String sig = CabbageMD5.md5(httpReqData, CabbageSDKAPP.appKey);
        httpReqData.put("sign", sig);
        return CabbageMap2String.mapToString(httpReqData);
    }

    public static String ordersCallClient() {
        getExtraParams();
        String time = Long.toString(CabbageUtil.getTimeStamp());
        httpReqData.put("time", time);
        // The user id comes from the global CabbageSDKAPP state and not from a parameter, so it
        // must be set before this call.
        httpReqData.put("user_id", CabbageSDKAPP.jh_userid);
        String sig_md5 = CabbageMD5.md5(httpReqData, CabbageSDKAPP.appKey);
        httpReqData.put("sign", sig_md5);
        return CabbageMap2String.mapToString(httpReqData);

    }

    public static String questionnaire(String role_id, String channel_openid, String server_id) {
        getExtraParams();
        String time = Long.toString(CabbageUtil.getTimeStamp());
        httpReqData.put("time", time);
        httpReqData.put("channel_openid", channel_openid);
        httpReqData.put("role_id", role_id);
        httpReqData.put("server_id", server_id);
        String sig_md5 = CabbageMD5.md5(httpReqData, CabbageSDKAPP.appKey);
        httpReqData.put("sign", sig_md5);
        return CabbageMap2String.mapToString(httpReqData);

    }

    /**
     * 客服中心参数
     *
     * @param appId  游戏ID
     * @param appKey 生成签名的key
     */
    public static String customerServices(Context mContext, String appId, String appKey, String openId, String rolePhoto, String totalMoney, CabbageSDKACHV info) {
        // Signed with customerServiceMd5 and the appKey argument, not with CabbageSDKAPP.appKey.
        getExtraParams();
        String time = Long.toString(CabbageUtil.getTimeStamp());
        httpReqData.put("time", time);
        httpReqData.put("role_id", info.getRoleId());
        httpReqData.put("role_name", info.getRoleName());
        httpReqData.put("server_id", info.getServerID());
        httpReqData.put("server_name", info.getServerName());
        httpReqData.put("role_level", info.getLevel());
        //游戏版本号获取
        httpReqData.put("game_version", ManifestUtils.getGameVersionCode(mContext));
        httpReqData.put("project_id", appId);
        httpReqData.put("role_photo", rolePhoto);
        httpReqData.put("total_money", totalMoney);
        httpReqData.put("platform", "baicai");
        httpReqData.put("openid", openId);
        httpReqData.put("language", "");//先放置着为后期多语言做准备
        // Overwrites the device_os from getExtraParams, so the signed value is always "2".
        httpReqData.put("device_os", "2");
        // The map is logged before the sign is added.
        CabbageLog.debug("customerServicesParams:" + httpReqData.toString());
        String sig = CabbageMD5.customerServiceMd5(httpReqData, appKey);
        httpReqData.put("sign", sig);
        return CabbageMap2String.mapToString(httpReqData);
    }


    public static String heartReport() {
        getExtraParams();
        String time = Long.toString(CabbageUtil.getTimeStamp());
        httpReqData.put("time", time);
        // Token and user id come from CabbageSDKAPP, so a call before login sends whatever values
        // those fields hold at the time.
        httpReqData.put("access_token", CabbageSDKAPP.accesstoken);
        httpReqData.put("user_id", CabbageSDKAPP.jh_userid);
        String sig = CabbageMD5.md5(httpReqData, CabbageSDKAPP.appKey);
        httpReqData.put("sign", sig);
        return CabbageMap2String.mapToString(httpReqData);
    }

    /**
     * 账号注销接口
     */
    public static String unregister(String channel_openid) {
        getExtraParams();
        String time = Long.toString(CabbageUtil.getTimeStamp());
        httpReqData.put("time", time);
        // Re-puts the channel value that getExtraParams already set, so the map is unchanged by
        // this step.
        httpReqData.put("channel", CabbageSDKAPP.thirdChannelID);
        httpReqData.put("user_id", CabbageSDKAPP.jh_userid);
        httpReqData.put("channel_openid", channel_openid);
        String sig = CabbageMD5.md5(httpReqData, CabbageSDKAPP.appKey);
        httpReqData.put("sign", sig);
        return CabbageMap2String.mapToString(httpReqData);
    }
}
