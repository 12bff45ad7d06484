/*
 * Routes traffic between the game script and the native SDK and ad layers. Script messages arrive
 * through the JsbBridge callback registered in the constructor, which sends each event name to the
 * SDK, the ad wrapper or an app action. The on* methods report results back to the script as
 * Message JSON on the game thread. Activity lifecycle calls go to the SDK and, once ads have
 * initialised, to CommonAD, which reports its events through the static instance.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.GlobalObject;
import com.cocos.lib.JsbBridge;
import com.cocos.service.SDKWrapper;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;

public class SDKProxy implements SDKWrapper.SDKInterface {
    /**
     * One Gson serializes every outgoing Message and parses incoming JSON; Gson instances are
     * thread-safe, so UI-thread and game-thread tasks can share it.
     */
    private static final Gson gson = new Gson();
    private final String tag = "DORTAVIA_SDK";
    /**
     * Set by the constructor and never cleared; getInstance returns null until an SDKProxy is
     * built, and the latest one if several are.
     */
    private static SDKProxy instance;
    private ProxyDefine.ISdk sdk;
    /**
     * False until the script sends its first message; until then each on* method returns without
     * sending, so earlier results are dropped, not queued.
     */
    private static boolean scriptReady = false;

    /**
     * Null unless the AD_SWITCH meta-data enables ads, so each use checks for null first.
     */
    private CommonAD ad;


    public SDKProxy() {
        SDKProxy.instance = this;
        registerJsbCallBack();
        // 实例
        this.sdk = new DortaViaSdk();
    }

    public static SDKProxy getInstance() {
        return SDKProxy.instance;
    }

    @Override
    public void init(Context context) {
        // bugly报错日志
        CrashReport.initCrashReport(context);
        // The SDK starts before ads are built, and ad setup failures are only logged, so missing
        // ad meta-data never stops SDK init.
        this.sdk.init(context);
        // 初始化广告
        this.buildAD(context);
    }

    @Override
    public void onStart() {
        this.sdk.onStart();

        // Ad calls wait for isInit, which turns true only after the ad module reports init
        // success. On start, resume and restart the SDK is called first; in the other forwarded
        // calls the ad wrapper goes first.
        if (ad != null && ad.isInit()) {
            this.ad.onStart();
        }
    }

    @Override
    public void onPause() {
        if (ad != null && ad.isInit()) {
            this.ad.onPause();
        }

        this.sdk.onPause();
    }

    @Override
    public void onResume() {
        this.sdk.onResume();

        if (ad != null && ad.isInit()) {
            this.ad.onResume();
        }
    }

    @Override
    public void onStop() {
        if (ad != null && ad.isInit()) {
            this.ad.onStop();
        }
        this.sdk.onStop();
    }

    @Override
    public void onDestroy() {
        if (ad != null && ad.isInit()) {
            this.ad.onDestroy();
        }
        this.sdk.onDestroy();
    }

    @Override
    public void onRestart() {
        this.sdk.onRestart();

        if (ad != null && ad.isInit()) {
            this.ad.onRestart();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (ad != null && ad.isInit()) {
            this.ad.onNewIntent(intent);
        }

        this.sdk.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ad != null && ad.isInit()) {
            this.ad.onActivityResult(requestCode, resultCode, data);
        }
        this.sdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (ad != null && ad.isInit()) {
            this.ad.onConfigurationChanged(newConfig);
        }
        this.sdk.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (ad != null && ad.isInit()) {
            this.ad.onRestoreInstanceState(savedInstanceState);
        }
        this.sdk.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (ad != null && ad.isInit()) {
            this.ad.onSaveInstanceState(outState);
        }
        this.sdk.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        if (ad != null && ad.isInit()) {
            this.ad.onBackPressed();
        }
        this.sdk.onBackPressed();
    }

    @Override
    public void onLowMemory() {
        if (ad != null && ad.isInit()) {
            this.ad.onLowMemory();
        }
        this.sdk.onLowMemory();
    }


    /// ///////////SDK 回调cocos ///////////////////////////////////////////
    public void onInit() {
        // Events from before the script's first message are dropped; the script gets the init
        // state by sending sdk.init, which also sets scriptReady.
        if (!SDKProxy.scriptReady) {
            return;
        }
        String eventName = ProxyDefine.EventName.SDK_INIT;
        CocosHelper.runOnGameThread(() -> {
            boolean succeed = sdk != null && sdk.isInit();
            JsbBridge.sendToScript(eventName, gson.toJson(new Message(succeed)));
        });
    }

    /**
     * Called with login results; the arguments are copied into a LoginInfo whose field names
     * become the JSON keys sent to the script.
     */
    public void onLogin(boolean result, String openId, String oldOpenId, String uid, String token, String sign,
                        String channel,
                        long time, String channelType, String channelCode, String msg) {
        if (!SDKProxy.scriptReady) {
            return;
        }
        String eventName = ProxyDefine.EventName.SDK_LOGIN;
        CocosHelper.runOnGameThread(() -> {
            ProxyDefine.LoginInfo loginInfo = new ProxyDefine.LoginInfo();
            loginInfo.result = result;
            loginInfo.openId = openId;
            loginInfo.oldOpenId = oldOpenId;
            loginInfo.uid = uid;
            loginInfo.token = token;
            loginInfo.sign = sign;
            loginInfo.time = time;
            loginInfo.msg = msg;
            loginInfo.channel = channel;
            loginInfo.channelType = channelType;
            loginInfo.channelCode = channelCode;
            JsbBridge.sendToScript(eventName, gson.toJson(new Message(loginInfo)));
        });
    }

    public void onLogout(boolean result, String msg) {
        if (!SDKProxy.scriptReady) {
            return;
        }
        String eventName = ProxyDefine.EventName.SDK_LOGOUT;
        CocosHelper.runOnGameThread(() -> {
            // A failure message is only logged; the script receives just the boolean, whereas
            // onPay sends both result and msg.
            if (!result) Log.w(tag, "onLogout " + msg);
            JsbBridge.sendToScript(eventName, gson.toJson(new Message(result)));
        });
    }

    public void onRemove(boolean result, String msg) {
        if (!SDKProxy.scriptReady) {
            return;
        }
        String eventName = ProxyDefine.EventName.SDK_REMOVE;
        CocosHelper.runOnGameThread(() -> {
            if (!result) Log.w(tag, "onRemove" + msg);
            JsbBridge.sendToScript(eventName, gson.toJson(new Message(result)));
        });
    }

    public void onPay(boolean result, String msg) {
        if (!SDKProxy.scriptReady) {
            return;
        }
        String eventName = ProxyDefine.EventName.SDK_PAY;
        CocosHelper.runOnGameThread(() -> {
            if (!result) Log.w(tag, "onPay " + msg);
            ProxyDefine.CommonInfo info = new ProxyDefine.CommonInfo();
            info.result = result;
            info.msg = msg;
            JsbBridge.sendToScript(eventName, gson.toJson(new Message(info)));
        });
    }

    public void onExit(boolean result, String msg) {
        if (!SDKProxy.scriptReady) {
            return;
        }
        String eventName = ProxyDefine.EventName.SDK_EXIT;
        CocosHelper.runOnGameThread(() -> {
            if (!result) Log.w(tag, "onExit " + msg);
            JsbBridge.sendToScript(eventName, gson.toJson(new Message(result)));
        });
    }

    ///////////////////////////AD///////////////
    public void onADInit() {
        if (!SDKProxy.scriptReady) {
            return;
        }
        // The flag is true only when ads are enabled and their init has finished, and it is read
        // when the game-thread task runs.
        CocosHelper.runOnGameThread(() -> {
            boolean succeed = ad != null && ad.isInit();
            JsbBridge.sendToScript(ProxyDefine.EventName.AD_INIT, gson.toJson(new Message(succeed)));
        });
    }

    public void onAdLoad(boolean success) {
        if (!SDKProxy.scriptReady) {
            return;
        }
        CocosHelper.runOnGameThread(() -> {
            JsbBridge.sendToScript(ProxyDefine.EventName.AD_LOAD, gson.toJson(new Message(success)));
        });
    }

    /**
     * state carries the codes used by CommonAD, plus 0 from playAD when ads are disabled.
     */
    public void onAdPlay(int state) {
        if (!SDKProxy.scriptReady) {
            return;
        }
        CocosHelper.runOnGameThread(() -> {
            JsbBridge.sendToScript(ProxyDefine.EventName.AD_PLAY, gson.toJson(new Message(state)));
        });
    }

    ///////////////////////功能/////////////////
    public void doExit() {
        // On the UI thread, finishes the task's activities if one is current, then kills its own
        // process, with System.exit after it.
        GlobalObject.runOnUiThread(() -> {
            Activity activity = GlobalObject.getActivity();
            if (activity != null) {
                activity.finishAffinity();
            }
            Process.killProcess(Process.myPid());
            System.exit(0);
        });
    }

    public void doReStart() {
        Context context = GlobalObject.getContext();
        if (context == null) {
            return;
        }
        // The launcher intent with CLEAR_TASK and NEW_TASK starts the app in a fresh task before
        // doExit ends this process. With no context or intent, it returns without restarting or
        // exiting.
        String packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        doExit();
    }


    private void registerJsbCallBack() {
        JsbBridge.setCallback(new JsbBridge.ICallback() {
            @Override
            public void onScript(String event, String data) {
                // Any incoming event, even an unknown one, marks the script ready and enables the
                // on* callbacks.
                SDKProxy.scriptReady = true;
                switch (event) {
                    case ProxyDefine.EventName.SDK_INIT:
                        onInit();
                        break;
                    case ProxyDefine.EventName.SDK_REMOVE:
                        sdk.remove();
                        break;
                    case ProxyDefine.EventName.SDK_LOGIN:
                        // Login, logout, pay and track move to the UI thread, and pay and track
                        // parse their JSON there; the other cases begin on the thread that
                        // delivered the message.
                        GlobalObject.runOnUiThread(() -> {
                            sdk.login();
                        });
                        break;
                    case ProxyDefine.EventName.SDK_LOGOUT:
                        GlobalObject.runOnUiThread(() -> {
                            sdk.logout();
                        });
                        break;
                    case ProxyDefine.EventName.SDK_PAY:
                        GlobalObject.runOnUiThread(() -> {
                            ProxyDefine.PayInfo param = gson.fromJson(data, ProxyDefine.PayInfo.class);
                            sdk.pay(param);
                        });
                        break;
                    case ProxyDefine.EventName.SDK_TRACK:
                        GlobalObject.runOnUiThread(() -> {
                            ProxyDefine.TrackInfo trackInfo = gson.fromJson(data, ProxyDefine.TrackInfo.class);
                            track(trackInfo);
                        });
                        break;
                    case ProxyDefine.EventName.SDK_GET_VERSION:
                        getVersion();
                        break;
                    case ProxyDefine.EventName.SDK_QUESTIONNAIRE:
                        sdk.openQuestionnaire(data);
                        break;
                    case ProxyDefine.EventName.SDK_GET_QUEST_ID:
                        getQuestionnaireId();
                        break;
                    case ProxyDefine.EventName.EXIT:
                        doExit();
                        break;
                    case ProxyDefine.EventName.SDK_EXIT:
                        onExit(false, "");
                        GlobalObject.runOnUiThread(() -> {
                            sdk.onBackPressed();
                        });
                        break;
                    case ProxyDefine.EventName.RESTART:
                        doReStart();
                        break;
                    case ProxyDefine.EventName.AD_INIT:
                        onADInit();
                        break;
                    case ProxyDefine.EventName.AD_LOAD:
                        // If keys are missing, orientation and rewardAmount stay 0 and userId
                        // stays null, which CommonAD.loadAD cannot parse.
                        ProxyDefine.AdInfo info = gson.fromJson(data, ProxyDefine.AdInfo.class);
                        loadAD(info);
                        break;
                    case ProxyDefine.EventName.AD_PLAY:
                        playAD();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Ads turn on only when AD_SWITCH's toString is "1": an integer 1 or the string "1" qualifies,
     * but true or 0 does not. Any exception, such as a failed package lookup, is logged and leaves
     * ad null.
     */
    private void buildAD(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            if (metaData != null) {
                // 广告开关
                Object adSwitch = metaData.get("AD_SWITCH");
                if (adSwitch != null && "1".equals(adSwitch.toString())) {
                    this.ad = new CommonAD();
                    ad.init(context);
                }
            }
        } catch (Exception e) {
            Log.e(tag, String.valueOf(e.getMessage()));
        }
    }

    private void track(ProxyDefine.TrackInfo trackInfo) {
        // The script is told sdk.track succeeded once the SDK call returns, whatever the SDK did
        // with the data.
        this.sdk.track(trackInfo);
        CocosHelper.runOnGameThread(() -> {
            JsbBridge.sendToScript(ProxyDefine.EventName.SDK_TRACK, gson.toJson(new Message(true)));
        });
    }

    private void getQuestionnaireId() {
        CocosHelper.runOnGameThread(() -> {
            String id = sdk.getQuestionnaireId();
            JsbBridge.sendToScript(ProxyDefine.EventName.SDK_GET_QUEST_ID, gson.toJson(new Message(id)));
        });
    }

    private void getVersion() {
        try {
            // A null activity or failed package lookup throws, and the exception is only logged,
            // so the script gets no sdk.getVersion reply.
            Activity activity = GlobalObject.getActivity();
            PackageManager pm = activity.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            String versionName = packageInfo.versionName;

            CocosHelper.runOnGameThread(() -> {
                ProxyDefine.VersionInfo info = new ProxyDefine.VersionInfo();
                info.versionCode = versionCode;
                info.versionName = versionName;
                JsbBridge.sendToScript(ProxyDefine.EventName.SDK_GET_VERSION, gson.toJson(new Message(info)));
            });
        } catch (Exception e) {
            Log.e(tag, String.valueOf(e.getMessage()));
        }

    }

    private void loadAD(ProxyDefine.AdInfo info) {
        // 初始化后再调用
        if (this.ad == null || !this.ad.isInit()) {
            CocosHelper.runOnGameThread(() -> {
                JsbBridge.sendToScript(ProxyDefine.EventName.AD_LOAD, gson.toJson(new Message(false)));
            });
            return;
        }
        this.ad.loadAD(info);
    }

    private void playAD() {
        if (this.ad == null || !this.ad.isInit()) {
            CocosHelper.runOnGameThread(() -> {
                // With ads disabled the script gets ad.play 0, the code CommonAD also sends on a
                // video error.
                if (this.ad == null) {
                    JsbBridge.sendToScript(ProxyDefine.EventName.AD_PLAY, gson.toJson(new Message(0)));
                } else {
                    ad.showAD();
                }
            });
            return;
        }
        ad.showAD();
    }
}
