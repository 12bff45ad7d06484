// Stand-in for the channel SDK's application class: a plain Application.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("[channel] application created " + getPackageName());
    }
}
