// Stand-in for the channel SDK's main object: init succeeds with a product code and key and fails
// without; lifecycle calls are only printed; the privacy question is a plain two-button dialog.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.quicksdk.notifier.InitNotifier;

public class Sdk {
    private static final Sdk sInst = new Sdk();

    public static Sdk getInstance() {
        return sInst;
    }

    public void init(Activity activity, String productCode, String productKey) {
        System.out.println("[channel] init productCode=" + productCode);
        InitNotifier notifier = QuickSDK.getInstance().getInitNotifier();
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
            System.out.println("[channel] init failed: product code or key is empty");
            if (notifier != null) {
                notifier.onFailed("product code or key is empty", "-1");
            }
        } else {
            System.out.println("[channel] init success");
            if (notifier != null) {
                notifier.onSuccess();
            }
        }
    }

    public void onCreate(Activity activity) {
        lifecycle("onCreate", activity);
    }

    public void onStart(Activity activity) {
        lifecycle("onStart", activity);
    }

    public void onResume(Activity activity) {
        lifecycle("onResume", activity);
    }

    public void onPause(Activity activity) {
        lifecycle("onPause", activity);
    }

    public void onStop(Activity activity) {
        lifecycle("onStop", activity);
    }

    public void onRestart(Activity activity) {
        lifecycle("onRestart", activity);
    }

    public void onDestroy(Activity activity) {
        lifecycle("onDestroy", activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        System.out.println("[channel] onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
    }

    public void onNewIntent(Intent intent) {
        System.out.println("[channel] onNewIntent " + intent);
    }

    /**
     * Only printed: the game's own exit dialog path reports the exit.
     */
    public void exit(Activity activity) {
        System.out.println("[channel] exit");
    }

    /**
     * Asks the privacy question in a dialog that can't be cancelled: Agree answers onSuccess,
     * Refuse answers onFailed.
     */
    public void showPrivace(Activity activity, final BaseCallBack callBack) {
        System.out.println("[channel] privacy question shown");
        new AlertDialog.Builder(activity)
                .setTitle("Privacy")
                .setMessage("Please agree to the privacy terms to play.")
                .setCancelable(false)
                .setPositiveButton("Agree", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.out.println("[channel] privacy agreed");
                        callBack.onSuccess();
                    }
                })
                .setNegativeButton("Refuse", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.out.println("[channel] privacy refused");
                        callBack.onFailed();
                    }
                })
                .show();
    }

    private void lifecycle(String name, Activity activity) {
        System.out.println("[channel] " + name + " " + (activity == null ? "null" : activity.getClass().getSimpleName()));
    }
}
