/*
 * Sends this module's single report, the first-activation request, and only logs its outcome.
 */
package jedi.cabbagesdk.module.http;

import android.content.Context;

import org.json.JSONObject;

import jedi.cabbagesdk.module.callback.CabbageSDKCallback;
import jedi.cabbagesdk.module.conf.CabbageConf;
import jedi.cabbagesdk.module.util.CabbageLog;

/**
 * 游戏上报
 */
public class CabbageGameReport {

    /**
     * Reports the first activation to the server; the answer is only logged.
     */
    public static void reportFirtActivation(Context context) {
        // context is not used. The answer reaches the callback on the main thread and is logged
        // whatever its status, with no retry.
        new CabbageHttp().sendGet(CabbageConf.CABBAGE_SDK_FIRST, CabbageClientParams.firstActivation(), CabbageConf.requestGet,
                new CabbageSDKCallback() {
                    @Override
                    public void onResult(String status, JSONObject json) {
                        CabbageLog.debug("reportFirtActivation " + status + " " + json);
                    }
                });
    }
}
