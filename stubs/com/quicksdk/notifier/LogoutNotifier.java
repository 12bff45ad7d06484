// Stand-in for the channel SDK's logout result notifier.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String msg, String code);
}
