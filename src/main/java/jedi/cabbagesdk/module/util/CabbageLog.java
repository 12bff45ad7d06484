/*
 * Writes every SDK log line under CabbageConf.LOG_TAG; the tagged variants put the given tag into
 * the message as "tag: msg".
 */
package jedi.cabbagesdk.module.util;

import android.util.Log;

import jedi.cabbagesdk.module.conf.CabbageConf;

/**
 * sdk日志，统一使用 CabbageConf.LOG_TAG 输出
 */
public class CabbageLog {

    /**
     * A null msg is logged as the text "null", here and in the concatenating variants.
     */
    public static void debug(String msg) {
        Log.d(CabbageConf.LOG_TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(CabbageConf.LOG_TAG, tag + ": " + msg);
    }

    public static void warn(String msg) {
        Log.w(CabbageConf.LOG_TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(CabbageConf.LOG_TAG, tag + ": " + msg);
    }
}
