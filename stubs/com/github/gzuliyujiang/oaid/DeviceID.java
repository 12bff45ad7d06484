// Stand-in for the device id library's advertising id reader: a plain device stand-in whose id is
// derived from the device's own ANDROID_ID, and an error when the device has none.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceID {
    public static boolean supportedOAID(Context context) {
        return true;
    }

    public static void getOAID(Context context, IGetter getter) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            System.out.println("[device] oaid error: the device has no ANDROID_ID");
            getter.onOAIDGetError(new Exception("the device has no ANDROID_ID"));
            return;
        }
        String oaid = UUID.nameUUIDFromBytes(("oaid:" + androidId).getBytes(StandardCharsets.UTF_8)).toString();
        System.out.println("[device] oaid=" + oaid);
        getter.onOAIDGetComplete(oaid);
    }
}
