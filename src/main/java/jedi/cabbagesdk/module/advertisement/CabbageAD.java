package jedi.cabbagesdk.module.advertisement;

import android.content.Context;

import cabbage.ad.module.CabbageADModule;

/**
 * Hands the SDK's login and permission news on to the ad module.
 */
public class CabbageAD {

    public static void setUserId(int userId) {
        CabbageADModule.setUserId(userId);
    }

    public static void onHasPermission(Context context) {
        CabbageADModule.onHasPermission(context);
    }
}
