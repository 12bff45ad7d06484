/*
 * Defines the event names and plain data shapes shared by the native side and the game script.
 * SDKProxy serializes the info classes with Gson for outgoing events and parses PayInfo, TrackInfo
 * and AdInfo from incoming script JSON, so field names act as JSON keys on both sides.
 */
package com.cocos.game;

import com.cocos.service.SDKWrapper;

public class ProxyDefine {
    /**
     * Interface fields are compile-time constants, which lets SDKProxy use them as switch labels;
     * each string must match what the script sends and listens for.
     */
    public interface EventName {
        String SDK_INIT = "sdk.init";
        String SDK_REMOVE = "sdk.remove";
        String SDK_LOGIN = "sdk.login";
        String SDK_LOGOUT = "sdk.logout";
        String SDK_PAY = "sdk.pay";
        String SDK_GET_VERSION = "sdk.getVersion";
        String EXIT = "exit";
        String SDK_EXIT = "sdk.exit";
        String RESTART = "restart";
        String AD_INIT = "ad.init";
        String AD_LOAD = "ad.load";
        String AD_PLAY = "ad.play";
        String SDK_TRACK = "sdk.track";
        String SDK_QUESTIONNAIRE = "sdk.questionnaire";
        String SDK_GET_QUEST_ID = "sdk.getQuestionnaireId";
    }

    /**
     * Every method has a no-op default, so an implementation overrides only what it supports;
     * keeping the default isInit makes sdk.init report failure.
     */
    public interface ISdk extends SDKWrapper.SDKInterface {
        default boolean isInit() {
            return false;
        }

        default void login() {
        }

        default void logout() {
        }

        default void pay(PayInfo payInfo) {
        }

        default void remove() {
        }

        default void openQuestionnaire(String roleId) {
        }

        default String getQuestionnaireId() {
            return "";
        }

        default void track(TrackInfo trackInfo) {
        }
    }

    static class LoginInfo {
        boolean result;
        String openId;
        String oldOpenId;
        String uid;
        String token;
        String sign;
        long time;
        String msg;
        String channel;
        String channelType;
        String channelCode;
    }

    static class CommonInfo {
        boolean result;
        String msg;
    }

    /**
     * Keys missing from the script JSON leave fields null or 0 after parsing, and renaming a field
     * silently breaks its mapping.
     */
    public static class PayInfo {
        //基础
        String goodsId;
        String goodsName;
        String cpOrderId;
        String amount;
        //角色
        String roleId;
        String roleName;
        String serverId;
        String serverName;
        int balance;
        String level;
        int getBalance;
        String storeId;
    }

    static class VersionInfo {
        int versionCode;
        String versionName;
    }

    public static class AdInfo {
        int orientation;
        String userId;
        String rewardName;
        int rewardAmount;
    }

    public static class TrackInfo {
        String roleId;
        String roleName;
        int oldLevel;
        int level;
        String gameRolePower;
        int vip;
        int oldMoney;
        int money;
        String serverName;
        String serverId;
        String dataType;
        String time;
        String creatTime;
        String msg;
    }

}
