// Stand-in for the game engine's helper: the stand-in engine has no game thread of its own, so a
// game-thread task runs at once on the calling thread.
package com.cocos.lib;

public class CocosHelper {
    public static void runOnGameThread(Runnable runnable) {
        runnable.run();
    }
}
