/*
 * Fetches the start-up configuration once the game activity is ready. getPrivacyData stores the
 * activity statically and sends an asynchronous OkHttp GET to the start-up endpoint, using the
 * signed query from firstActivation. Both callbacks move to the activity's UI thread. On code 0,
 * the response's privacy, permission and version flags, plus an optional package update config,
 * are copied into CabbageSDKAPP static fields. Every completion path, whether failure, error code
 * or parse error, ends by asking IntentToAvtivity to show the privacy screen.
 */
package jedi.cabbagesdk.module.http;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.belvino.cabbagesdk.base.CabbageSDKAPP;

import java.io.IOException;
import java.util.List;

import jedi.cabbagesdk.module.conf.CabbageConf;
import jedi.cabbagesdk.module.proxy.CabbageApplication;
import jedi.cabbagesdk.module.util.CabbageLog;
import jedi.cabbagesdk.module.view.IntentToAvtivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CbaageStartUp {

    /**
     * The callbacks run later on other threads and read this static field, so it must hold a live
     * activity until the response arrives. A later getPrivacyData call replaces it.
     */
    private static Activity mContext;
    private static volatile CbaageStartUp sInst;

    /**
     * Double-checked locking; the volatile field lets other threads see the instance only after it
     * is fully built.
     */
    public static CbaageStartUp getInstance() {
        if (sInst == null) {
            synchronized (CbaageStartUp.class) {
                if (sInst == null) {
                    sInst = new CbaageStartUp();
                }
            }
        }
        return sInst;
    }

    public void getPrivacyData(Activity mContext){
        CbaageStartUp.mContext = mContext;
        okhttpGet(CabbageConf.CABBAGE_START_UP + "?" + CabbageClientParams.firstActivation());
    }


    private void okhttpGet(String url) {
        CabbageLog.debug("okhttp_url ="+url);
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // Each request creates a new client.
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CabbageLog.debug("okhttp_result onFailure");
                // This callback runs on an OkHttp background thread, where getsInst() can't create
                // its activity (no Looper), so the call goes to the UI thread as onResponse's does.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        IntentToAvtivity.getsInst().showPrivacy();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // HTTP error statuses also arrive here, not in onFailure. A non-JSON error body
                // then fails to parse below, and privacy is still shown.
                final String result = response.body().string();
                CabbageLog.debug("okhttp_result ="+result);
                //onResponse()方法是在子线程中运行的，需要回到主线程才能更新UI
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A body that is not JSON, or one missing "code" or "data", throws
                            // here, and privacy shows with the flags as they were. A non-zero
                            // code leaves the flags untouched but still shows privacy.
                            int code = new JSONObject(result).getInt("code");
                            JSONObject data = new JSONObject(result).getJSONObject("data");
                            if (0==code){
                                CabbageSDKAPP.isShowPrivacy = data.getString("is_policy_show");
                                CabbageSDKAPP.isPrivacyOn = data.getString("is_policy_on");
                                // is_permission_show defaults to "1" and version_code to 0.
                                // is_policy_show and is_policy_on use getString, so if either is
                                // missing it throws, which skips the remaining fields and the
                                // update config.
                                CabbageSDKAPP.isShowPermission = data.optString("is_permission_show","1");
                                CabbageSDKAPP.versionCode = data.optInt("version_code",0);
                                /*** 查看当前 Activity*/
                                ActivityManager manager = (ActivityManager) CabbageApplication.getContext()
                                        .getSystemService(Context.ACTIVITY_SERVICE);
                                // The top activity is only logged; nothing below depends on it.
                                if (manager != null) {
                                    List<ActivityManager.RunningTaskInfo> tasks =
                                            manager.getRunningTasks(1);
                                    if (!tasks.isEmpty()) {
                                        ActivityManager.RunningTaskInfo task = tasks.get(0);
                                        String topActivity = task.topActivity.getClassName();
                                        Log.d("TopActivity", "Top Activity: " + topActivity);
                                    }
                                }
                                //package_update_config:包中心热更配置
                                if(!data.isNull("package_update_config") && data.getJSONObject("package_update_config").length()!=0){
                                    JSONObject package_update_config = data.getJSONObject("package_update_config");

                                    CabbageSDKAPP.PACKAGE_UPDATE_CONFIG.version_code = package_update_config.optInt("sdk_version",0);
                                    CabbageSDKAPP.PACKAGE_UPDATE_CONFIG.update_type = package_update_config.optInt("update_type",0);
                                    CabbageSDKAPP.PACKAGE_UPDATE_CONFIG.is_force = package_update_config.optInt("is_force",0);
                                    CabbageSDKAPP.PACKAGE_UPDATE_CONFIG.desc = package_update_config.optString("desc");
                                    CabbageSDKAPP.PACKAGE_UPDATE_CONFIG.url = package_update_config.optString("url");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs outside the try, so it runs whether or not parsing succeeded.
                        IntentToAvtivity.getsInst().showPrivacy();

                    }
                });

            }
        });
    }
}
