/*
 * Builds an SDKProxy in onCreate and forwards the activity's lifecycle, result and state callbacks
 * to it. Callbacks that bring the activity up or deliver data call super first and the proxy
 * after. These are start, resume, restart, new intent, activity result, configuration change,
 * state save and restore, and low memory. Pause, stop and destroy tell the proxy first, so the SDK
 * acts while the activity is still in its earlier state.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.cocos.lib.GlobalObject;

/**
 * The game activity that IntentToAvtivity opens (GAME_FIRST_ACTIVITY). It creates SDKProxy and
 * hands its lifecycle to it, as a game activity does with its SDK wrapper.
 */
public class AppActivity extends Activity {
    private SDKProxy sdkProxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalObject.setActivity(this);
        // Every other callback uses sdkProxy, so it must be created and initialized here, before
        // the first onStart arrives.
        sdkProxy = new SDKProxy();
        sdkProxy.init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdkProxy.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdkProxy.onResume();
    }

    @Override
    protected void onPause() {
        sdkProxy.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        sdkProxy.onStop();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdkProxy.onRestart();
    }

    @Override
    protected void onDestroy() {
        sdkProxy.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdkProxy.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdkProxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdkProxy.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        sdkProxy.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        sdkProxy.onSaveInstanceState(outState);
    }

    /**
     * super.onBackPressed is not called, so Back does not finish the activity by itself; whether
     * it closes depends on what the proxy does.
     */
    @Override
    public void onBackPressed() {
        // The SDK asks the channel's exit, then the game's own exit question.
        sdkProxy.onBackPressed();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        sdkProxy.onLowMemory();
    }
}
