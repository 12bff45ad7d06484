// Stand-in for the channel SDK's extension service: the stand-in channel's type numbers, no extras
// configured, and no extra functions supported.
package com.quicksdk;

import android.app.Activity;

public class Extend {
    // The stand-in channel's own type number (chosen here; 0 would read as "no channel").
    private static final int STAND_IN_CHANNEL_TYPE = 9001;

    private static final Extend sInst = new Extend();

    public static Extend getInstance() {
        return sInst;
    }

    public int getChannelType() {
        return STAND_IN_CHANNEL_TYPE;
    }

    public int getParentChannelType() {
        return STAND_IN_CHANNEL_TYPE;
    }

    /**
     * No extras are configured for the stand-in channel.
     */
    public String getExtrasConfig(String key) {
        return "";
    }

    public boolean isFunctionSupported(int functionType) {
        return false;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionType, BaseCallBack callBack) {
        System.out.println("[channel] function " + functionType + " not supported");
        callBack.onFailed("function " + functionType + " not supported");
    }
}
