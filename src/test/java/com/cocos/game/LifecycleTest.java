/*
 * Runs the game activity through pause, stop, restart, resume, pause, stop and destroy while
 * capturing standard output. It then checks that each call was printed at least once for the
 * channel, with the activity name, and for the ad module. onStart and onStop are not checked for
 * the ad module.
 */
package com.cocos.game;

import static org.junit.Assert.assertTrue;
import static testing.AppHarness.startGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import start.StandInRunner;

/** The channel and ad stand-ins keep nothing of the lifecycle; they print each call they get. */
@RunWith(StandInRunner.class)
public class LifecycleTest {
    @Test
    public void gameLifecycleReachesTheChannelAndTheAdModule() {
        ActivityController<AppActivity> game = startGame();
        String out = printed(() -> game.pause().stop().restart().resume().pause().stop().destroy());
        for (String call : new String[]{"onPause", "onStop", "onRestart", "onStart", "onResume", "onDestroy"}) {
            assertTrue(call + " to the channel", times(out, "[channel] " + call + " AppActivity") > 0);
        }
        for (String call : new String[]{"onPause", "onRestart", "onResume", "onDestroy"}) {
            assertTrue(call + " to the ad module", times(out, "[ad] " + call) > 0);
        }
    }

    /**
     * Output goes to a buffer only while action runs. The old stream is put back in finally, even
     * if action throws, and the captured text is echoed so it still shows in the test log.
     */
    private static String printed(Runnable action) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(console);
        }
        String text = out.toString(StandardCharsets.UTF_8);
        console.print(text);
        return text;
    }

    /**
     * Counts only whole lines equal to line, so a longer line that merely contains it is not
     * counted.
     */
    private static int times(String text, String line) {
        return (int) text.lines().filter(line::equals).count();
    }
}
