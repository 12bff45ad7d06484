/*
 * Static helpers for the SDK: timestamps, click throttling, digit checks, app and device facts,
 * network state, and flags kept in one SharedPreferences file. The only mutable fields are the two
 * click timestamps, which the synchronized throttle methods guard with the class lock. The
 * version, signature, MAC and IP lookups catch any exception and return 0 or "", so callers must
 * treat those values as unknown.
 */
package jedi.cabbagesdk.module.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

import jedi.cabbagesdk.module.conf.CabbageConf;

/**
 * sdk工具类
 */
public class CabbageUtil {
    private static final String TAG = "CabbageUtil";
    /** 两次点击的最短间隔（毫秒） */
    private static final long FAST_CLICK_INTERVAL = 1000;
    /**
     * Last click time in ms; 0 means no click yet, so the first check is never judged fast. Login
     * and pay keep separate times, so a pay click never throttles a login click.
     */
    private static long lastLoginClickTime = 0;
    private static long lastPayClickTime = 0;

    // **************** 本地存储的标记 ****************//
    private static final String KEY_FIRST_PERMISSION = "CABBAGE_IS_FIRST_PERMISSION";
    /**
     * Preference keys; the permission and privacy flags are stored as the strings "1" and "0", the
     * page flag as a boolean.
     */
    private static final String KEY_AGREE_PRIVACY = "CABBAGE_IS_AGREE_PRIVACY";
    private static final String KEY_PRIVACY_FIRST_LAUNCH = "CABBAGE_PRIVACY_PAGE_FIRST_LAUNCH";

    /**
     * 当前时间戳（秒）
     */
    public static long getTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 登录按钮是否点击过快
     */
    public static synchronized boolean isLoginFastDoubleClick() {
        long time = System.currentTimeMillis();
        // The time is stored even when the click is judged fast, so steady taps 600 ms apart stay
        // rejected: clicks at 5000, 5600 and 6200 ms give false, true and true, since each is
        // measured from the one before.
        boolean fast = lastLoginClickTime != 0 && time - lastLoginClickTime < FAST_CLICK_INTERVAL;
        lastLoginClickTime = time;
        return fast;
    }

    /**
     * 支付按钮是否点击过快
     */
    public static synchronized boolean isPayFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Same rule as the login check on its own timestamp; a rejected click still moves the
        // window forward.
        boolean fast = lastPayClickTime != 0 && time - lastPayClickTime < FAST_CLICK_INTERVAL;
        lastPayClickTime = time;
        return fast;
    }

    public static boolean isNumeric(String str) {
        // Null and "" are rejected; a sign or a point fails the digit test, so "-1" and "1.5" are
        // false, while Character.isDigit also accepts non-ASCII digits.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            CabbageLog.error(TAG, "getAppVersionCode: " + e);
            return 0;
        }
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static String bundleToJson(Bundle bundle) {
        JSONObject json = new JSONObject();
        // A null bundle gives "{}" rather than null.
        if (bundle == null) {
            return json.toString();
        }
        for (String key : bundle.keySet()) {
            try {
                // wrap turns arrays and collections into JSON types and gives null for values of
                // classes it cannot map; put with null drops the key, so such entries are left
                // out. A key whose put throws is logged and skipped while the rest are kept.
                json.put(key, JSONObject.wrap(bundle.get(key)));
            } catch (JSONException e) {
                CabbageLog.error(TAG, "bundleToJson: " + e.getLocalizedMessage());
            }
        }
        return json.toString();
    }

    // **************** 设备信息 ****************//

    /**
     * 第一个签名的 MD5，没有签名时为 ""
     */
    public static String getSignMd5Str(Context context) {
        try {
            // Only the first signature is hashed; an empty array and any lookup error both give
            // "".
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            return CabbageMD5.md5Hex(signatures[0].toByteArray());
        } catch (Exception e) {
            CabbageLog.error(TAG, "getSignMd5Str: " + e);
            return "";
        }
    }

    public static String getLocalMacAddress(Context context) {
        try {
            // Only the interface named wlan0 is read; a device without it, or one that hides its
            // hardware address, gives "".
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            if (wlan == null) {
                return "";
            }
            byte[] mac = wlan.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append(":");
                }
                // Masking with 0xff makes negative bytes print as two hex digits, so bytes 0x02
                // and -1 give "02:ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            CabbageLog.error(TAG, "getLocalMacAddress: " + e);
            return "";
        }
    }

    public static String getPhoneIp() {
        try {
            // Returns the first non-loopback IPv4 address in the order the interfaces and their
            // addresses are listed; IPv6 addresses are passed over, and no match or an error gives
            // "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            CabbageLog.error(TAG, "getPhoneIp: " + e);
        }
        return "";
    }

    public static String getSerialNumber() {
        String serial = Build.SERIAL;
        return TextUtils.isEmpty(serial) ? "unknown" : serial;
    }

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /**
     * 当前网络："wifi"、"mobile" 或 "none"
     */
    public static String isWifiOrMobile(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return "none";
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, Ethernet included, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * 由设备的 Build 信息生成的 UUID，同一台设备上不变
     */
    public static String getUniquePsuedoID() {
        // The build fields are joined in a fixed order and hashed into a name-based UUID, so equal
        // fields always give the same id and a change in any of them, such as a new build
        // fingerprint, gives a new one.
        String devInfo = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(devInfo.getBytes(StandardCharsets.UTF_8)).toString();
    }

    // **************** 本地存储 ****************//

    private static SharedPreferences getPrefs(Context context) {
        // Every flag lives in this one private file; all writes use apply, which updates the
        // in-memory values at once and saves to disk later.
        return context.getSharedPreferences(CabbageConf.PREFERCENT_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 是否第一次申请权限："1" 未申请过，"0" 已申请
     */
    public static String checkIsFirstPermission(Context context) {
        return getPrefs(context).getString(KEY_FIRST_PERMISSION, "1");
    }

    public static void setIsFirstPermission(Context context) {
        // Writes only "0"; no method here sets it back to "1".
        getPrefs(context).edit().putString(KEY_FIRST_PERMISSION, "0").apply();
    }

    /**
     * 隐私协议标记："1" 未同意过，"0" 已同意
     */
    public static String checkIsAgreePrivacy(Context context) {
        return getPrefs(context).getString(KEY_AGREE_PRIVACY, "1");
    }

    public static void setIsAgreePrivacy(Context context) {
        getPrefs(context).edit().putString(KEY_AGREE_PRIVACY, "0").apply();
    }

    /**
     * 隐私页是否第一次启动
     */
    public static boolean isPrivacyPageFirstLaunch(Context context) {
        return getPrefs(context).getBoolean(KEY_PRIVACY_FIRST_LAUNCH, true);
    }

    public static void setisPrivacyPageFirstLaunch(Context context, boolean isFirst) {
        getPrefs(context).edit().putBoolean(KEY_PRIVACY_FIRST_LAUNCH, isFirst).apply();
    }
}
