/*
 * Tests the app's start and its launcher HDSplash against the local GameServer: the metadata read
 * at application start, and the privacy question shown a second after the splash's own 0.5 s.
 * Accepting it starts IntentToAvtivity and is remembered, refusing closes the app with a toast and
 * is asked again, and a metadata switch skips it.
 */
package channel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppHarness.nextStartedActivity;
import static testing.AppHarness.pass;
import static testing.AppHarness.showing;
import static testing.AppHarness.until;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import com.belvino.cabbagesdk.base.CabbageSDKAPP;

import jedi.cabbagesdk.module.advertisement.AdvertisingPlacement;
import jedi.cabbagesdk.module.conf.CabbageConf;
import jedi.cabbagesdk.module.http.CabbageHttp;
import jedi.cabbagesdk.module.proxy.CabbageApplication;
import jedi.cabbagesdk.module.view.IntentToAvtivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.server.GameServer;
import start.StandInRunner;

/** The application's start and the launcher HDSplash with the channel's privacy question. */
@RunWith(StandInRunner.class)
public class HDSplashTest {

    /** Launches the splash and lets its own 0.5 s splash end. */
    private static HDSplash launch() {
        // setup runs create through resume; passing 500 ms lets the splash's first delay run.
        HDSplash splash = Robolectric.buildActivity(HDSplash.class).setup().get();
        pass(Duration.ofMillis(500));
        return splash;
    }

    private static void answer(int button) {
        AlertDialog question = showing(AlertDialog.class);
        assertNotNull("channel privacy question", question);
        question.getButton(button).performClick();
        // Idling the main looper runs what the click posted, such as the finish and the next
        // activity's start.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applicationReadsGameAndChannelFromMetaData() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CabbageApplication);
        assertEquals(app, CabbageApplication.getContext());
        assertEquals("1079", CabbageSDKAPP.gameID);
        assertEquals("5", CabbageSDKAPP.thirdChannelID);
        // The optional advertising module is absent here, so its hooks send nothing: a request
        // sent after the hook's arrives alone.
        AdvertisingPlacement.login_ordersCallback();
        new CabbageHttp().sendGet(CabbageConf.CABBAGE_REPORT_ERROR, "", 1, null);
        // until waits for the later error report, so the check below runs only after it arrived
        // and shows the hook sent no order callback before it.
        until(() -> GameServer.requests().stream().anyMatch(r -> r.startsWith("/api/log/error")), "later request");
        assertTrue(GameServer.requests().stream().noneMatch(r -> r.startsWith("/api/pay/orders_call_client")));
    }

    @Test
    public void acceptedQuestionOpensSdkSplashAndIsRemembered() {
        HDSplash splash = launch();
        // Right after the splash nothing is shown; 1000 ms more is needed.
        assertNull("question only a second after the splash", showing(AlertDialog.class));
        pass(Duration.ofMillis(1000));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(IntentToAvtivity.class, nextStartedActivity());
        assertTrue(splash.isFinishing());

        // A second launch in the same test sees the stored acceptance and goes straight on after
        // the same delay.
        HDSplash again = launch();
        pass(Duration.ofMillis(1000));
        assertNull("accepted once, not asked again", showing(AlertDialog.class));
        assertEquals(IntentToAvtivity.class, nextStartedActivity());
        assertTrue(again.isFinishing());
    }

    @Test
    public void refusedQuestionClosesTheAppAndAsksAgainNextTime() {
        HDSplash splash = launch();
        pass(Duration.ofMillis(1000));
        answer(DialogInterface.BUTTON_NEGATIVE);
        // The refusal's toast text is checked exactly.
        assertEquals("您已拒绝隐私协议，应用退出", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // No next activity is started after a refusal.
        assertNull(nextStartedActivity());

        launch();
        pass(Duration.ofMillis(1000));
        assertNotNull("a refusal is not remembered", showing(AlertDialog.class));
    }

    @Test
    public void privacySwitchOffGoesStraightOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Setting Sanyou_Privacy to "0" in the package metadata before launch makes the splash
        // start IntentToAvtivity without the extra second.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("Sanyou_Privacy", "0");
        HDSplash splash = launch();
        assertEquals(IntentToAvtivity.class, nextStartedActivity());
        assertTrue(splash.isFinishing());
        assertNull(showing(AlertDialog.class));
    }
}
