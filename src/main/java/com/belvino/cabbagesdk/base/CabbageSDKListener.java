package com.belvino.cabbagesdk.base;

import android.os.Bundle;

/**
 * Receives the channel SDK's events (INIT_SUCCESS, LOGIN_SUCCESS, PAY_FAIL, EXIT_SUCCESS, ...)
 * with their string-keyed data; data may be null.
 */
public interface CabbageSDKListener {

    void onCallBack(String action, Bundle data);
}
