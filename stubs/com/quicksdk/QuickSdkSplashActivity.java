// Stand-in for the channel SDK's splash screen: shows the subclass's background color for a moment,
// then calls onSplashStop once.
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class QuickSdkSplashActivity extends Activity {
    private static final long SPLASH_MILLIS = 500;

    private final Handler splashHandler = new Handler(Looper.getMainLooper());
    private final Runnable splashStop = new Runnable() {
        @Override
        public void run() {
            System.out.println("[channel] splash stop");
            onSplashStop();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setBackgroundColor(getBackgroundColor());
        setContentView(view);
        System.out.println("[channel] splash shown");
        splashHandler.postDelayed(splashStop, SPLASH_MILLIS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        splashHandler.removeCallbacks(splashStop);
    }

    public abstract void onSplashStop();

    public abstract int getBackgroundColor();
}
