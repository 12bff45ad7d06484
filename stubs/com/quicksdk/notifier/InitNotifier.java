// Stand-in for the channel SDK's init result notifier.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String msg, String code);
}
