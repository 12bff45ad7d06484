/*
 * Lists the activity callbacks the SDK must receive, each named after the Activity method it
 * follows.
 */
package jedi.cabbagesdk.module.interfacecabbage;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import jedi.cabbagesdk.module.callback.CabbageSDKCallback;

/**
 * The game activity's lifecycle, forwarded to the SDK.
 */
public interface SDKActivityLifecycle {

    /**
     * Starts the SDK for this activity; DortaViaSdk passes an empty channel list and the callback
     * that receives every later SDK result.
     */
    void onCreate(Activity activity, List<String> channelParams, CabbageSDKCallback cabbageSDKCallback);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
