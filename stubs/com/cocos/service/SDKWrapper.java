// Stand-in for the game engine's SDK plug-in interface: every lifecycle method a plug-in may
// receive, each a no-op by default.
package com.cocos.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Only the plug-in interface is given here. Unlike the engine's SDKWrapper, this stub has no
 * shared() instance to forward lifecycle calls to plug-ins.
 */
public class SDKWrapper {
    public interface SDKInterface {
        default void init(Context context) {
        }

        default void onStart() {
        }

        default void onPause() {
        }

        default void onResume() {
        }

        default void onStop() {
        }

        default void onDestroy() {
        }

        default void onRestart() {
        }

        default void onNewIntent(Intent intent) {
        }

        default void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        default void onConfigurationChanged(Configuration newConfig) {
        }

        default void onRestoreInstanceState(Bundle savedInstanceState) {
        }

        default void onSaveInstanceState(Bundle outState) {
        }

        default void onBackPressed() {
        }

        default void onLowMemory() {
        }
    }
}
