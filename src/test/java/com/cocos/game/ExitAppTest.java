/*
 * Checks the restart and exit script events by catching the exit they cause. ExitTrap is installed
 * before either event and removed in finally, so later tests exit normally. exitStatusAfter sends
 * an event, runs the main looper and returns the status it caught. Restart must also start the
 * splash activity with a cleared task and finish the game.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppHarness.startGame;

import android.content.Intent;
import android.os.Looper;

import channel.sdk.HDSplash;

import com.cocos.lib.JsbBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import start.ExitTrap;
import start.StandInRunner;

/** The script ends the process: a scenario of its own, apart from the exit question. */
@RunWith(StandInRunner.class)
public class ExitAppTest {
    @Test
    public void scriptRestartRelaunchesAndExitEndsTheApp() {
        AppActivity game = startGame().get();
        ExitTrap.install();
        try {
            assertEquals(0, exitStatusAfter("restart"));
            Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(HDSplash.class.getName(), relaunch.getComponent().getClassName());
            assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            assertTrue(game.isFinishing());

            assertEquals(0, exitStatusAfter("exit"));
        } finally {
            ExitTrap.remove();
        }
    }

    /**
     * An exit can come out of the looper as ExitTrap.Exit or inside a RuntimeException that
     * rethrowIfExit turns back into one. Any other failure is rethrown, and idling with no exit
     * fails the test.
     */
    private static int exitStatusAfter(String event) {
        JsbBridge.sendToNative(event, "");
        try {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException e) {
                ExitTrap.rethrowIfExit(e);
                throw e;
            }
        } catch (ExitTrap.Exit e) {
            return e.status;
        }
        throw new AssertionError(event + " did not end the app");
    }
}
