/*
 * Declares what each channel bridge must do for the game (init, login, logout, verification, pay,
 * startCpaturer, achievement submit, exit and the activity's lifecycle hooks) and gives all of
 * them one route back to the game. A subclass reports a result by calling onCabbageCallBack, which
 * hands it straight to whichever single listener is held at that moment.
 */
package com.belvino.cabbagesdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

/**
 * Base of every channel bridge. The bridge forwards the game's calls to its channel and reports
 * each result through onCabbageCallBack, which hands it to the registered listener.
 */
public abstract class CabbageBaseSDK implements CabbageSDKChannelListener {

    /**
     * Only one listener is kept; setCabbageSDKListener replaces any earlier one rather than adding
     * to it.
     */
    private CabbageSDKListener mCabbageSDKListener;

    public void setCabbageSDKListener(CabbageSDKListener listener) {
        this.mCabbageSDKListener = listener;
    }

    /**
     * Events sent after this are dropped until a listener is set again.
     */
    public void unRegisterCabbageSDKListener() {
        this.mCabbageSDKListener = null;
    }

    /**
     * Runs the listener synchronously on the thread the subclass calls from; with no listener set,
     * the event and its data are discarded without a log.
     */
    protected void onCabbageCallBack(String action, Bundle data) {
        if (mCabbageSDKListener != null) {
            mCabbageSDKListener.onCallBack(action, data);
        }
    }

    protected void debug(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null" before it reaches Log.d.
        Log.d(tag, String.valueOf(msg));
    }

    public abstract void init(Context context);

    public abstract void doLogin();

    public abstract void doLogout();

    public abstract void doVerify(Activity activity);

    public abstract String getChannelOrderData();

    public abstract void doPay(Bundle data);

    public abstract Bundle serverPayResult();

    public abstract void startCpaturer(Bitmap bitmap);

    public abstract void doSubmitACHV(Bundle data);

    public abstract void doExitApp();

    public abstract void onStart();

    public abstract void onRestart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void onNewIntent(Intent intent);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * The only lifecycle hook with a body, and it is empty, so a bridge whose channel ignores
     * configuration changes need not override it.
     */
    public void onConfigurationChanged(Configuration config) {

    }
}
