package jedi.cabbagesdk.module.callback;

import org.json.JSONObject;

/**
 * Answers an SDK call or a server request: status is one of the CabbageBean constants
 * (HTTP_REQUEST_SUCCESS, HTTP_REQUEST_FAIL, LOGIN_SUCCESS, ...), json the data that goes with it.
 */
public interface CabbageSDKCallback {

    void onResult(String status, JSONObject json);
}
