/*
 * Shows the app's label in white, centered on a dark full-screen view, then calls onSplashFinish
 * 500 ms later on the main thread. The method does nothing here, so a subclass overrides it to
 * continue start-up.
 */
package jedi.cabbagesdk.module.proxy;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * sdk闪屏：显示应用名片刻后调用一次 onSplashFinish
 */
public class SplashActivity extends Activity {
    private static final long SPLASH_TIME = 500;
    private Handler splashHandler;
    // Posted once in onCreate and removed in onDestroy, so onSplashFinish runs at most once.
    private final Runnable splashRunnable = new Runnable() {
        @Override
        public void run() {
            onSplashFinish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView splashView = new TextView(this);
        splashView.setBackgroundColor(Color.rgb(0x22, 0x22, 0x22));
        splashView.setTextColor(Color.WHITE);
        splashView.setTextSize(24);
        splashView.setGravity(Gravity.CENTER);
        splashView.setText(getApplicationInfo().loadLabel(getPackageManager()));
        setContentView(splashView);

        splashHandler = new Handler(Looper.getMainLooper());
        // Each onCreate posts afresh, so a recreated activity, for example after rotation, waits
        // the full 500 ms again.
        splashHandler.postDelayed(splashRunnable, SPLASH_TIME);
    }

    @Override
    protected void onDestroy() {
        if (splashHandler != null) {
            // Leaving within the delay, for example pressing Back after 200 ms, removes the
            // pending call, so onSplashFinish never runs on a destroyed activity.
            splashHandler.removeCallbacks(splashRunnable);
        }
        super.onDestroy();
    }

    /**
     * 闪屏结束，子类在这里继续启动流程
     */
    public void onSplashFinish() {
    }
}
