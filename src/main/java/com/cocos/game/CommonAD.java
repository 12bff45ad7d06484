/*
 * Connects the reward-ad module to the game. init registers a callback that turns the module's
 * state strings into SDKProxy ad events, then starts the module. The lifecycle, load and show
 * calls forward to the module using the stored activity. SDKProxy must already exist, because the
 * callback reaches it through its static instance.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cabbage.ad.module.CabbageADModule;
import cabbage.ad.report.CabbageADCallback;
import cabbage.ad.report.CabbageADState;
import cabbage.ad.report.CabbageADUtil;

import com.cocos.service.SDKWrapper;

public final class CommonAD implements SDKWrapper.SDKInterface {
    private final String tag = "DORTAVIA_SDK_AD";

    /**
     * Set only by init, and the lifecycle and showAD calls pass it on, so init must run first; a
     * context that is not an Activity fails the cast.
     */
    private Activity mainActivity;
    private boolean hasInit = false;


    @Override
    public void init(Context context) {
        this.mainActivity = (Activity) context;
        CabbageADUtil.setCallback(new CabbageADCallback() {
            @Override
            public void callback(String state) {
                Log.i(tag, "CabbageADUtil callback: " + state);
                if (state.equals(CabbageADState.AD_INIT_SUCCESS)) {
                    // hasInit must be set before onADInit runs, because that event sends isInit as
                    // its success flag; nothing resets it to false.
                    hasInit = true;
                    SDKProxy.getInstance().onADInit();
                } else if (state.equals(CabbageADState.AD_LOAD_SUCCESS)) {
                    SDKProxy.getInstance().onAdLoad(true);
                } else if (state.equals(CabbageADState.AD_LOAD_FAIL)) {
                    SDKProxy.getInstance().onAdLoad(false);
                } else if (state.equals(CabbageADState.AD_VIDEO_ERROR)) {
                    // The script sees play state 0 for a video error, 2 for close and 3 for
                    // reward, while display sends nothing.
                    SDKProxy.getInstance().onAdPlay(0);
                } else if (state.equals(CabbageADState.AD_DISPLAY)) {
                    // display is not reported to the script
                } else if (state.equals(CabbageADState.AD_CLOSE)) {
                    SDKProxy.getInstance().onAdPlay(2); // 关闭
                } else if (state.equals(CabbageADState.AD_REWARD)) {
                    SDKProxy.getInstance().onAdPlay(3); // 完播关闭
                }
            }
        });
        CabbageADModule.onCreat(context);
    }

    @Override
    public void onResume() {
        CabbageADModule.onResume(mainActivity);
    }

    @Override
    public void onRestart() {
        CabbageADModule.onRestart(mainActivity);
    }

    @Override
    public void onPause() {
        CabbageADModule.onPause(mainActivity);
    }

    @Override
    public void onDestroy() {
        CabbageADModule.onDestroy(mainActivity);
    }


    public boolean isInit() {
        return hasInit;
    }

    public void loadAD(ProxyDefine.AdInfo adInfo) {
        int orientation = adInfo.orientation;
        String userId = adInfo.userId;
        String rewardName = adInfo.rewardName;
        int rewardAmount = adInfo.rewardAmount;
        // userId must hold a decimal integer: Integer.parseInt throws NumberFormatException on
        // null, empty or non-numeric text.
        CabbageADModule.onLoadRewardAD(orientation, Integer.parseInt(userId), rewardName, rewardAmount);
    }

    public void showAD() {
        CabbageADModule.onShowRewardAD(mainActivity);
    }
}
