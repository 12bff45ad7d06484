/*
 * Covers start_up giving no usable answer: once with the server offline, and once with a body that
 * is not JSON. In both cases the splash must still show the privacy dialog, and agreeing must
 * start AppActivity. The changed server setting is undone in finally, so later tests get normal
 * answers.
 */
package jedi.cabbagesdk.module.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testing.AppHarness.click;
import static testing.AppHarness.nextStartedActivity;
import static testing.AppHarness.pass;
import static testing.AppHarness.showing;
import static testing.AppHarness.until;

import com.cocos.game.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import standin.server.GameServer;
import start.StandInRunner;

/** The SDK splash with start_up failing, unanswered or answered with no JSON: the privacy dialog shows all the same. */
@RunWith(StandInRunner.class)
public class PrivacyOfflineTest {

    @Test
    public void unreachableServerStillShowsThePrivacyDialog() {
        // As on a new start: no instance of getsInst() yet, whichever case ran first in this sandbox.
        ReflectionHelpers.setStaticField(IntentToAvtivity.class, "sInst", null);
        GameServer.setOffline(true);
        try {
            // The request count taken here is compared after the dialog shows, to confirm the
            // offline server recorded no start_up request.
            int before = GameServer.requests().size();
            IntentToAvtivity splash = Robolectric.buildActivity(IntentToAvtivity.class).setup().get();
            pass(Duration.ofMillis(500));
            until(() -> showing(CabbagePrivacyDialog.class) != null, "privacy dialog without start_up");
            assertEquals("start_up went unanswered", before, GameServer.requests().size());
            click(showing(CabbagePrivacyDialog.class), "cbg_btn_agree");
            assertEquals(AppActivity.class, nextStartedActivity());
            // Agreeing also finishes the splash, not only starts the game.
            assertTrue(splash.isFinishing());
        } finally {
            GameServer.setOffline(false);
        }
    }

    @Test
    public void startUpAnswerThatIsNotJsonStillShowsThePrivacyDialog() {
        // The canned body is returned for this path only; passing null in finally clears it.
        GameServer.setAnswer("/api/user/start_up", "<html>502 Bad Gateway</html>");
        try {
            Robolectric.buildActivity(IntentToAvtivity.class).setup();
            pass(Duration.ofMillis(500));
            until(() -> showing(CabbagePrivacyDialog.class) != null, "privacy dialog after a start_up that is not JSON");
            click(showing(CabbagePrivacyDialog.class), "cbg_btn_agree");
            assertEquals(AppActivity.class, nextStartedActivity());
        } finally {
            GameServer.setAnswer("/api/user/start_up", null);
        }
    }
}
