// Stand-in for the channel SDK's exit result notifier.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String msg, String code);
}
