// Stand-in for the game engine's script bridge: keeps native's callback, lets the script's side
// (the start, a test) send events to it, and records and prints what native sends to the script.
package com.cocos.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JsbBridge {
    public interface ICallback {
        void onScript(String arg0, String arg1);
    }

    private static volatile ICallback callback;
    private static final List<String[]> sent = Collections.synchronizedList(new ArrayList<String[]>());

    public static void setCallback(ICallback cb) {
        callback = cb;
    }

    /**
     * Native to script: recorded and printed.
     */
    public static void sendToScript(String event, String data) {
        sent.add(new String[]{event, data});
        System.out.println("[script] <- " + event + " " + data);
    }

    /**
     * Script to native: delivers the event to native's callback.
     */
    public static void sendToNative(String event, String data) {
        System.out.println("[script] -> " + event + " " + data);
        ICallback cb = callback;
        if (cb != null) {
            cb.onScript(event, data);
        } else {
            System.out.println("[script] no native callback for " + event);
        }
    }

    /**
     * What native sent to the script so far, each as {event, data} (a live list).
     */
    public static List<String[]> sentToScript() {
        return sent;
    }

    public static void clearSent() {
        sent.clear();
    }
}
