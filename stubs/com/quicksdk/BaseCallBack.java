// Stand-in for the channel SDK's generic callback: one answer for success, one for failure.
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... obj);

    void onFailed(Object... obj);
}
