/*
 * Forwards the module's SDK interface, activity lifecycle and channel listener calls to the
 * CabbageClientSDK singleton. Most methods fetch getInstance() and pass their arguments through
 * unchanged, so the real behaviour lives in that client. Lifecycle hooks drop their Activity
 * argument and call the client's no-argument versions. The static mContext is the only state here,
 * and only login reads it.
 */
package jedi.cabbagesdk.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;

import channel.sdk.CabbageClientSDK;

import com.belvino.cabbagesdk.base.CabbageSDKChannelListener;

import java.util.List;

import jedi.cabbagesdk.module.callback.CabbageSDKCallback;
import jedi.cabbagesdk.module.interfacecabbage.BaseCabbageSDKInterface;
import jedi.cabbagesdk.module.interfacecabbage.SDKActivityLifecycle;
import jedi.cabbagesdk.module.model.CabbageSDKACHV;

public class BaseCabbageSDK implements BaseCabbageSDKInterface, SDKActivityLifecycle, CabbageSDKChannelListener {
    /**
     * Static, so every instance and subclass shares one value; login casts it to Activity, so it
     * must hold an Activity by the time login runs.
     */
    protected static Context mContext;

    @Override
    public void onCreate(Activity activity, List<String> channelParams, final CabbageSDKCallback cabbageSDKCallback) {

    }

    @Override
    public void huchiCustomerServer(String level, String serverId, String serverName, String roleId, String roleName, String gold, String vip, String extern1, String extern2, String extern3) {
        // All ten values go through as strings in the same order, so numeric fields such as level,
        // gold and vip must already be formatted by the caller.
        CabbageClientSDK.getInstance().huchiCustomerServer(level, serverId, serverName, roleId, roleName, gold, vip, extern1, extern2, extern3);
    }

    @Override
    public void showBindOrSwitch() {
        CabbageClientSDK.getInstance().showBindOrSwitch();
    }

    @Override
    public void updateGame() {
        CabbageClientSDK.getInstance().updateGame();
    }

    @Override
    public void orderComplete(Bundle bundle) {
        CabbageClientSDK.getInstance().orderComplete(bundle);
    }

    @Override
    public void showQuestionnaire(String account, String token) {
        CabbageClientSDK.getInstance().showQuestionnaire(account, token);
    }

    @Override
    public Cursor getTrackId(String event) {
        // The Cursor comes straight from the client; nothing here reads or closes it, so closing
        // it falls to the caller.
        return CabbageClientSDK.getInstance().getTrackId(event);
    }

    @Override
    public void getConsumeGoods(Bundle bundle) {
        CabbageClientSDK.getInstance().getConsumeGoods(bundle);
    }

    @Override
    public void setContinueToken() {
        CabbageClientSDK.getInstance().setContinueToken();
    }

    @Override
    public void pay(Bundle bundle) {

    }

    @Override
    public void login() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CabbageClientSDK.getInstance().doLogin();
            }
        });
    }

    @Override
    public void exitApp() {
        CabbageClientSDK.getInstance().doExitApp();
    }

    @Override
    public void logout() {
        CabbageClientSDK.getInstance().doLogout();
    }

    @Override
    public void startCpaturer(Bitmap bitmap) {
        CabbageClientSDK.getInstance().startCpaturer(bitmap);
    }

    @Override
    public void verify(Activity activity) {
        // Unlike the lifecycle hooks below, verify passes its Activity through to the client.
        CabbageClientSDK.getInstance().doVerify(activity);
    }

    @Override
    public void submitACHV(CabbageSDKACHV cabbageSDKACHV) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        CabbageClientSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go through unchanged, so request codes must match whatever the client
        // used when it asked.
        CabbageClientSDK.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
    }


    @Override
    public void onStart(Activity activity) {
        // The Activity argument is not forwarded; the client's no-argument onStart acts on its own
        // state, as do the other lifecycle hooks below.
        CabbageClientSDK.getInstance().onStart();
    }

    @Override
    public void onRestart(Activity activity) {
        CabbageClientSDK.getInstance().onRestart();
    }

    @Override
    public void onResume(Activity activity) {
        CabbageClientSDK.getInstance().onResume();
    }

    @Override
    public void onPause(Activity activity) {
        CabbageClientSDK.getInstance().onPause();
    }

    @Override
    public void onStop(Activity activity) {
        CabbageClientSDK.getInstance().onStop();
    }

    @Override
    public void onDestroy(Activity activity) {
        CabbageClientSDK.getInstance().onDestroy();
        // The listener stays registered while the client's onDestroy runs and is dropped only
        // afterwards.
        CabbageClientSDK.getInstance().unRegisterCabbageSDKListener();
    }

    @Override
    public void onNewIntent(Intent intent) {
        CabbageClientSDK.getInstance().onNewIntent(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CabbageClientSDK.getInstance().onActivityResult( requestCode,  resultCode,  data);
    }
}
