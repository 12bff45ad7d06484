/*
 * Asks the exit question twice. sdk.exit answers false at once and opens the CabbageExit dialog.
 * Cancel closes the dialog and sends nothing more, while confirm closes it and sends true as a
 * later sdk.exit answer.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testing.AppHarness.click;
import static testing.AppHarness.count;
import static testing.AppHarness.lastToScript;
import static testing.AppHarness.script;
import static testing.AppHarness.settle;
import static testing.AppHarness.showing;
import static testing.AppHarness.startGame;
import static testing.AppHarness.until;

import com.belvino.cabbagesdk.base.CabbageExit;

import org.junit.Test;
import org.junit.runner.RunWith;

import start.StandInRunner;

@RunWith(StandInRunner.class)
public class ExitTest {
    private static final String FALSE = "{\"data\":false}";

    @Test
    public void sdkExitAsksTheGamesQuestionAndConfirmAnswersTrue() {
        startGame();
        assertEquals(FALSE, script("sdk.exit", ""));
        until(() -> showing(CabbageExit.class) != null, "the exit question");
        // The answer count taken before cancel lets the test show that cancel sends no answer at
        // all, not even false.
        int answers = count("sdk.exit");
        click(showing(CabbageExit.class), "cbg_sdk_cancel");
        settle();
        assertNull(showing(CabbageExit.class));
        assertEquals(answers, count("sdk.exit"));

        assertEquals(FALSE, script("sdk.exit", ""));
        until(() -> showing(CabbageExit.class) != null, "the exit question again");
        click(showing(CabbageExit.class), "cbg_sdk_confirm");
        // Here true is not what script returned but the latest answer sent after the click.
        assertEquals("{\"data\":true}", lastToScript("sdk.exit"));
        assertNull(showing(CabbageExit.class));
    }
}
