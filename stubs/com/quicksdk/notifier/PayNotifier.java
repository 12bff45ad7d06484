// Stand-in for the channel SDK's payment result notifier.
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String queryToken, String msg, String orderInfo);

    void onCancel(String msg);

    void onFailed(String msg, String code, String queryToken);
}
