// Stand-in for the device id library's registration: keeps the application it is given.
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public class DeviceIdentifier {
    private static Application application;

    public static void register(Application app) {
        application = app;
        System.out.println("[device] registered " + (app == null ? "null" : app.getPackageName()));
    }
}
