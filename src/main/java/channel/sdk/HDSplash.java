/*
 * When the splash ends, either goes straight to the game's launch activity or first runs the
 * privacy check, depending on the Sanyou_Privacy meta-data. For the check it posts a one-second
 * delayed task on the main looper that calls PrivacyManager. Acceptance opens the launch activity,
 * and refusal shows a toast and finishes this activity and those below it with the same affinity.
 * onDestroy removes the pending task, and both the task and the callback first check that the
 * activity is still alive.
 */
package channel.sdk;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.quicksdk.QuickSdkSplashActivity;

/**
 * 自定义闪屏页：闪屏结束后按配置检查隐私协议，再进入游戏界面。
 */
public class HDSplash extends QuickSdkSplashActivity {
    private Handler mainHandler;
    private Runnable delayedTask;
    @Override
    public void onSplashStop() {
        String userPrivacy = null;
        try {
            ApplicationInfo appinfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            // String.valueOf turns an absent key into "null", which is not "0", so a missing
            // setting leads to the privacy check. An integer 0 in the meta-data also becomes "0"
            // and skips the check.
            userPrivacy = String.valueOf(appinfo.metaData.get("Sanyou_Privacy"));
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        if ("0".equals(userPrivacy)) {
            startActivity();
        } else {
            // 使用主线程Handler方案
            mainHandler = new Handler(Looper.getMainLooper());
            // Below API 17 isDestroyed does not exist, so on those versions only isFinishing
            // decides whether the check runs.
            delayedTask = () -> {
                // 检查Activity生命周期状态
                if (!isFinishing() &&
                        (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed())) {

                    PrivacyManager.checkPrivacyAndInit(HDSplash.this, new PrivacyManager.PrivaceCallback() {
                        @Override
                        public void isPrivaceCallback(boolean isPrivacyRule) {
                            // 添加最终状态检查
                            if (isFinishing() ||
                                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())) {
                                return;
                            }

                            if (!isPrivacyRule) {
                                Toast.makeText(HDSplash.this, "您已拒绝隐私协议，应用退出", Toast.LENGTH_SHORT).show();
                                finishAffinity();
                            } else {
                                startActivity();
                            }
                        }
                    });
                }
            };

            mainHandler.postDelayed(delayedTask, 1000);
        }
    }

    /**
     * Opens the launch activity by class name, then finishes the splash so that Back does not
     * return to it.
     */
    public void startActivity() {
        Intent intent = new Intent();
        intent.setClassName(this, "jedi.cabbagesdk.module.view.IntentToAvtivity");
        this.startActivity(intent);
        finish();
    }

    @Override
    public int getBackgroundColor() {
        //自定义splash 背景色，在不设置图片时会使用该颜色做为背景填充
        return Color.WHITE;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the task stops a delayed privacy check from running after the activity is
        // destroyed.
        if (mainHandler != null && delayedTask != null) {
            mainHandler.removeCallbacks(delayedTask);
        }
    }
}
