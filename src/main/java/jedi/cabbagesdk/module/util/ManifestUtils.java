/*
 * Reads the app's own versionCode; a missing package yields 0, but only NameNotFoundException is
 * caught, so other exceptions reach the caller.
 */
package jedi.cabbagesdk.module.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 读取包信息
 */
public class ManifestUtils {

    /**
     * 游戏包的版本号，读取失败时为 0
     */
    public static int getGameVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            CabbageLog.error("ManifestUtils", e.getLocalizedMessage());
            return 0;
        }
    }
}
