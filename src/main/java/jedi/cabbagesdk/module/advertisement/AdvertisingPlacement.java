/*
 * Bridges game events to an optional event-reporting module that is reached only by reflection, so
 * the app works whether or not that class is packaged. initAdvertisement probes for the class and
 * sets the static isOpenAdvertisement flag. Every other public entry point except getTTchannelId
 * returns early while that flag is false, so the probe must run first. Each forwarded call loads
 * the class, creates a fresh instance and invokes a method by name, catching failures. Pending
 * orders are fetched from the server by a repeating timer and at login, and each order becomes a
 * Bundle reported as a purchase event.
 */
package jedi.cabbagesdk.module.advertisement;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

import jedi.cabbagesdk.module.callback.CabbageSDKCallback;
import jedi.cabbagesdk.module.conf.CabbageConf;
import jedi.cabbagesdk.module.http.CabbageClientParams;
import jedi.cabbagesdk.module.http.CabbageHttp;
import jedi.cabbagesdk.module.util.CabbageLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisingPlacement {

    private static final String TAG = "xcc--toufang";
    /**
     * Every reflective call except getTTchannelId loads this class; the local variable in
     * getTTchannelId shadows it with a different class name.
     */
    private static final String className = "toufang.sdk.module.TouFangModule";
    /**
     * False by default and written only by initAdvertisement, so nothing is forwarded until that
     * probe succeeds.
     */
    private static boolean isOpenAdvertisement = false;

    /**
     * Both are touched only under the class lock, through the synchronized startTimer or the
     * synchronized block inside the timer task.
     */
    private static Timer timer;
    private static int timerCount = 0;

    /**
     * Queries a different optional class and ignores isOpenAdvertisement. It returns an empty
     * string when that class, its constructor or its method is missing, or when the call returns
     * null or an empty string.
     */
    public static String getTTchannelId() {
        String channelId = "";
        String className = "cabbage.toufang.sdk.CabbageTouFang";
        try {
            Class<?> clazz = Class.forName(className);
            Object newInstance = clazz.newInstance();
            Method method = clazz.getDeclaredMethod("getTTChannel");
            Object invoke = method.invoke(newInstance);
            if (invoke != null && !TextUtils.isEmpty(invoke.toString())) {
                channelId = invoke.toString();
            }
        } catch (Exception e) {
            Log.e("xcc", e.getMessage() + " no found");
        }
        return channelId;
    }

    public static void initAdvertisement(){
        try {
            // Class.forName both checks that the class is present and runs its static initializer;
            // only ClassNotFoundException is caught, so other load errors propagate to the caller.
            Class.forName(className);
            isOpenAdvertisement = true;
        } catch (ClassNotFoundException e) {
            Log.e("xcc", className + " not found");
            isOpenAdvertisement = false;
        }
        CabbageLog.debug(TAG, "toufang--->>isOpenAdvertisement=" + isOpenAdvertisement);
    }

    public static synchronized void startTimer(){
        CabbageLog.debug(TAG, "startTimer");
        if(!isOpenAdvertisement){
            return;
        }
        // Cancels any earlier timer and resets the count, so a repeated call replaces the old
        // schedule instead of adding a second one.
        if (timer != null) {
            timer.cancel();
            timer =null;
        }
        if (timer == null){
            timerCount = 0;
            timer = new Timer();
        }
        // The first run fires at once, then every 20 seconds. Runs 1 to 10 see counts 0 to 9. The
        // 11th sees 10, cancels the timer and resets the count, but still increments and posts.
        // That gives 11 polls over 200 seconds and leaves timerCount at 1.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (AdvertisingPlacement.class) {
                    Log.d("xcc_timer", "timeCount ="+timerCount);
                    if (timerCount == 10){
                        timer.cancel();
                        timer = null;
                        timerCount = 0;
                    }
                    timerCount++;
                    Message message = new Message();
                    message.what = 0;
                    // Posting through mTimerHandler moves the HTTP request off the Timer thread
                    // onto the handler's thread.
                    mTimerHandler.sendMessage(message);
                }
            }
        },0, 20*1000);

    }

    /**
     * The no-argument constructor binds this handler to the Looper of the thread that first
     * initializes this class; only messages with what 0 trigger a poll.
     */
    private static Handler mTimerHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    creat_ordersCallback();
                    break;
                default:

                    break;
            }
        }
    };

    /*
     * 订单补发
     */
    private static void creat_ordersCallback(){
        CabbageLog.debug(TAG, "creat_ordersCallback");
        if(!isOpenAdvertisement){
            return;
        }
        // The response callback hands its JSON straight to creat_toufang_pay.
        new CabbageHttp().sendGet(
                CabbageConf.CABBAGE_ORDERS_CALL,
                CabbageClientParams.ordersCallClient(), 1,
                new CabbageSDKCallback() {
                    @Override
                    public void onResult(String msg, JSONObject response) {
                        creat_toufang_pay(response);
                    }
                });
    }

    private static void creat_toufang_pay(JSONObject response){
        CabbageLog.debug(TAG, "creat_toufang_pay");
        if(!isOpenAdvertisement){
            return;
        }
        try {
            // Acts only when the reply has a data key and code 0. Reading data with getString and
            // parsing it again accepts either a JSON array or a string holding one.
            if (response.has("data") && response.getInt("code") == 0){
                Log.d("xcc_jsonObjec", "" + response.toString());
                JSONArray jsonArray = new JSONArray(response.getString("data"));
                Log.d("xcc_jsonArray", "" + jsonArray.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Bundle bundle = new Bundle();
                    // getInt means user_id must be numeric or a numeric string; the server's
                    // trade_no is passed on under the key jh_trade_no.
                    bundle.putString("user_id", String.valueOf(jsonObject.getInt("user_id")));
                    bundle.putString("server_id", jsonObject.getString("server_id"));
                    bundle.putString("jh_trade_no", jsonObject.getString("trade_no"));
                    bundle.putString("amount", jsonObject.getString("amount"));
                    bundle.putString("goods_name", jsonObject.getString("goods_name"));
                    bundle.putString("goods_id", jsonObject.getString("goods_id"));
                    // Each order is reported separately, and a reflective failure for one order is
                    // printed while the loop goes on. A JSONException on any order ends the whole
                    // loop, so the remaining orders are skipped.
                    try {
                        Class<?> clazz = Class.forName(className);
                        Object newInstance = clazz.newInstance();
                        Method method = clazz.getDeclaredMethod("onPurchaseEvent", Bundle.class);
                        method.invoke(newInstance, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            Log.e("xcc", className + " not found");
        }
    }

    /*
     * 订单补发
     */
    public static void login_ordersCallback(){
        CabbageLog.debug(TAG, "login_ordersCallback");
        if(!isOpenAdvertisement){
            return;
        }
        // Sends the same order query as creat_ordersCallback, but once per call and independent of
        // the timer.
        new CabbageHttp().sendGet(
                CabbageConf.CABBAGE_ORDERS_CALL,
                CabbageClientParams.ordersCallClient(), 1,
                new CabbageSDKCallback() {
                    @Override
                    public void onResult(String msg, JSONObject response) {
                        login_toufang_pay(response);
                    }
                });
    }

    /**
     * Parses the reply the same way as creat_toufang_pay; only the error handling differs, with
     * reflective failures logged and JSON errors printed.
     */
    private static void login_toufang_pay(JSONObject response){
        CabbageLog.debug(TAG, "login_toufang_pay");
        if(!isOpenAdvertisement){
            return;
        }
        try {
            if (response.has("data") && response.getInt("code") == 0){
                Log.d("xcc_jsonObjec", "" + response.toString());
                JSONArray jsonArray = new JSONArray(response.getString("data"));
                Log.d("xcc_jsonArray",""+jsonArray);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", String.valueOf(jsonObject.getInt("user_id")));
                    bundle.putString("server_id", jsonObject.getString("server_id"));
                    bundle.putString("jh_trade_no", jsonObject.getString("trade_no"));
                    bundle.putString("amount", jsonObject.getString("amount"));
                    bundle.putString("goods_name", jsonObject.getString("goods_name"));
                    bundle.putString("goods_id", jsonObject.getString("goods_id"));
                    try {
                        Class<?> clazz = Class.forName(className);
                        Object newInstance = clazz.newInstance();
                        Method method = clazz.getDeclaredMethod("onPurchaseEvent", Bundle.class);
                        method.invoke(newInstance, bundle);
                    } catch (Exception e) {
                        Log.e("xcc", className + " not found");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void registerEvent(String userId){
        CabbageLog.debug(TAG, "registerEvent");
        if(!isOpenAdvertisement){
            return;
        }
        // The user id goes under the key user_id; a missing method, or any exception thrown inside
        // it, is only logged.
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        try {
            Class<?> clazz = Class.forName(className);
            Object newInstance = clazz.newInstance();
            Method method = clazz.getDeclaredMethod("onRegistEvent", Bundle.class);
            method.invoke(newInstance,bundle);
        } catch (Exception e) {
            Log.e("xcc", className + " not found");
        }
    }

    public static void loginEvent(String userId){
        CabbageLog.debug(TAG, "loginEvent");
        if(!isOpenAdvertisement){
            return;
        }
        Bundle bundle = new Bundle();
        // Same shape as registerEvent, but invokes onLoginEvent.
        bundle.putString("user_id", userId);
        try {
            Class<?> clazz = Class.forName(className);
            Object newInstance = clazz.newInstance();
            Method method = clazz.getDeclaredMethod("onLoginEvent", Bundle.class);
            method.invoke(newInstance,bundle);
        } catch (Exception e) {
            Log.e("xcc", className + " not found");
        }
    }

    public static void onSubmitData(Context activity, Bundle content){
        CabbageLog.debug(TAG, "onSubmitData");
        if(!isOpenAdvertisement){
            return;
        }
        String msg = "Bundle{";
        // Builds a log line such as "Bundle{ role => x; }Bundle". Because keySet is read outside
        // the try, content must be non-null whenever the flag is on.
        for (String key : content.keySet()) {
            msg += " " + key + " => " + content.get(key) + ";";
        }
        msg += " }Bundle";
        CabbageLog.debug(TAG, "doSubmitACHV = " + msg);
        try {
            Class<?> clazz = Class.forName(className);
            Object newInstance = clazz.newInstance();
            Method method = clazz.getDeclaredMethod("onSubmitData", Bundle.class);
            // The Bundle is passed to the module as given, not copied into a new one.
            method.invoke(newInstance,content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onResume(Context activity){
        CabbageLog.debug(TAG, "onResume");
        if(!isOpenAdvertisement){
            return;
        }
        try {
            Class<?> clazz = Class.forName(className);
            Object newInstance = clazz.newInstance();
            // Each lifecycle forwarder below has this shape: the Context goes to a method taking a
            // Context on a new module instance, and failures are printed.
            Method method = clazz.getDeclaredMethod("onResume", Context.class);
            method.invoke(newInstance,activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onPause(Context activity){
        CabbageLog.debug(TAG, "onPause");
        if(!isOpenAdvertisement){
            return;
        }
        try {
            Class<?> clazz = Class.forName(className);
            Object newInstance = clazz.newInstance();
            Method method = clazz.getDeclaredMethod("onPause", Context.class);
            method.invoke(newInstance,activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onDestroy(Context activity){
        CabbageLog.debug(TAG, "onDestroy");
        if(!isOpenAdvertisement){
            return;
        }
        try {
            Class<?> clazz = Class.forName(className);
            Object newInstance = clazz.newInstance();
            // getDeclaredMethod needs the exact name, so the module must declare onDestory with a
            // Context parameter or the call fails and only a stack trace is printed.
            Method method = clazz.getDeclaredMethod("onDestory", Context.class);
            method.invoke(newInstance,activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onCreat(Context activity){
        CabbageLog.debug(TAG, "onCreat");
        if(!isOpenAdvertisement){
            return;
        }
        try {
            Class<?> clazz = Class.forName(className);
            Object newInstance = clazz.newInstance();
            // The looked-up name is onCreat, matching this method's own name.
            Method method = clazz.getDeclaredMethod("onCreat", Context.class);
            method.invoke(newInstance,activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void application(Context activity){
        CabbageLog.debug(TAG, "application");
        if(!isOpenAdvertisement){
            return;
        }
        try {
            Class<?> clazz = Class.forName(className);
            Object newInstance = clazz.newInstance();
            Method method = clazz.getDeclaredMethod("onApplicationCreat", Context.class);
            // Passes the application context rather than the given Context, and invokes
            // onApplicationCreat.
            method.invoke(newInstance,activity.getApplicationContext());
        } catch (Exception e) {
            Log.e("xcc", className + " not found");
        }
    }

}
