// Stand-in for the crash-report library: no report service here, so starting it is only printed.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context) {
        System.out.println("[crash] crash reporting started for " + context.getPackageName());
    }
}
