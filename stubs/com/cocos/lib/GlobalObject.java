// Stand-in for the game engine's global state: knows the game activity once it has started, and
// runs tasks on the UI thread.
package com.cocos.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GlobalObject {
    private static volatile Activity activity;

    /**
     * The game activity calls this in its onCreate.
     */
    public static void setActivity(Activity act) {
        activity = act;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static Context getContext() {
        return activity;
    }

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
