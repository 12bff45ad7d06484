/*
 * Resolves a resource id by type and name in the app's own package, 0 when absent.
 */
package jedi.cabbagesdk.module.util;

import android.content.Context;

/**
 * 按名称查找应用包内的资源 id
 */
public class CabbageResFinder {

    public static int getId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
