package jedi.cabbagesdk.module.http;

import android.os.Handler;
import android.os.Looper;

import com.belvino.cabbagesdk.base.CabbageBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import jedi.cabbagesdk.module.callback.CabbageSDKCallback;
import jedi.cabbagesdk.module.conf.CabbageConf;
import jedi.cabbagesdk.module.util.CabbageLog;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the SDK's requests to the game's server and answers on the main thread, where the callers
 * show toasts and dialogs. The status is CabbageBean.HTTP_REQUEST_SUCCESS when the body is JSON
 * with code 0, CabbageBean.HTTP_REQUEST_FAIL otherwise; the callers compare the constants with ==,
 * so the constants themselves are passed.
 */
public class CabbageHttp {

    /**
     * Shared by every request, so all of them use one connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(CabbageConf.MAX_HTTP_CONNECTION_TIME, TimeUnit.MILLISECONDS)
            .readTimeout(CabbageConf.MAX_HTTP_CONNECTION_TIME, TimeUnit.MILLISECONDS)
            .build();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * GETs url?params. requestType is CabbageConf.requestGet, the only kind of request the SDK
     * sends. A failed request or a body that is not JSON answers HTTP_REQUEST_FAIL with
     * {code, msg}: code -1 for a failed request, the HTTP status for a body that is not JSON.
     */
    public void sendGet(String url, String params, int requestType, final CabbageSDKCallback callback) {
        final String requestUrl = url + "?" + params;
        CabbageLog.debug("http url=" + requestUrl);
        final Request request;
        try {
            request = new Request.Builder()
                    .url(requestUrl)
                    .get()
                    .build();
        } catch (IllegalArgumentException e) {
            answer(callback, CabbageBean.HTTP_REQUEST_FAIL, error(-1, String.valueOf(e.getMessage())));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CabbageLog.debug("http fail url=" + requestUrl + " error=" + e);
                answer(callback, CabbageBean.HTTP_REQUEST_FAIL, error(-1, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } finally {
                    response.close();
                }
                CabbageLog.debug("http result=" + body);
                JSONObject json;
                try {
                    json = new JSONObject(body);
                } catch (JSONException e) {
                    answer(callback, CabbageBean.HTTP_REQUEST_FAIL, error(response.code(), String.valueOf(e.getMessage())));
                    return;
                }
                if (json.optInt("code", -1) == 0) {
                    answer(callback, CabbageBean.HTTP_REQUEST_SUCCESS, json);
                } else {
                    answer(callback, CabbageBean.HTTP_REQUEST_FAIL, json);
                }
            }
        });
    }

    private static void answer(final CabbageSDKCallback callback, final String status, final JSONObject json) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(status, json);
            }
        });
    }

    private static JSONObject error(int code, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
