/*
 * Makes start-up depend on the privacy agreement. If an acceptance flag is stored in private
 * SharedPreferences, the callback is answered at once; otherwise QuickSDK's privacy dialog is
 * shown and its result is passed to the callback. Only acceptance is saved, so after a refusal the
 * dialog appears again at the next check.
 */
package channel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Sdk;

/**
 * 隐私协议管理器
 */

public class PrivacyManager {

    private static final String SP_NAME = "privacy_sp";
    private static final String KEY_PRIVACY_ACCEPTED = "privacy_accepted";

    /**
     * The callback runs synchronously inside this call when acceptance is already stored, or later
     * from the dialog otherwise.
     */
    public static void checkPrivacyAndInit(final Activity context,final PrivaceCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        boolean isAccepted = prefs.getBoolean(KEY_PRIVACY_ACCEPTED, false);
        if (isAccepted) {
            //已同意过隐私协议
            callback.isPrivaceCallback(true);
        } else {
            showPrivacyDialog(context, callback);
        }
    }

    private static void showPrivacyDialog(final Activity context,final PrivaceCallback callback) {
        Sdk.getInstance().showPrivace(context, new BaseCallBack() {
            @Override
            public void onSuccess(Object... args) {
                SharedPreferences prefs = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
                // apply writes asynchronously, so the callback below runs without waiting for the
                // flag to reach storage.
                prefs.edit().putBoolean(KEY_PRIVACY_ACCEPTED, true).apply();
                //同意隐私协议
                callback.isPrivaceCallback(true);
            }

            @Override
            public void onFailed(Object... args) {
                //拒绝隐私协议
                callback.isPrivaceCallback(false);
            }
        });
    }

    interface PrivaceCallback {
        void isPrivaceCallback(boolean isPrivacy);
    }
}
