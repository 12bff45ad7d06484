package jedi.cabbagesdk.module.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppHarness.click;
import static testing.AppHarness.nextStartedActivity;
import static testing.AppHarness.pass;
import static testing.AppHarness.showing;
import static testing.AppHarness.until;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvino.cabbagesdk.base.CabbageSDKAPP;
import com.cocos.game.AppActivity;

import jedi.cabbagesdk.module.conf.CabbageConf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;

import standin.server.GameServer;
import start.ExitTrap;
import start.StandInRunner;

/** The SDK splash IntentToAvtivity, start_up and the privacy dialogs. */
@RunWith(StandInRunner.class)
public class PrivacyFlowTest {

    @After
    public void resetServer() {
        // As the last test's assertions pair them, the first argument is is_policy_show and the
        // second is is_policy_on; both at "1" makes the dialog show.
        GameServer.setPrivacy("1", "1");
        // Back to no newer build: version 0 with an empty description and URL.
        GameServer.setNewerVersion(0, "", "", 0);
    }

    /** Launches the SDK splash and waits until it shows the privacy dialog (returned) or leaves (null). */
    private static CabbagePrivacyDialog launch() {
        // setup() takes the splash through create, start and resume, so its start_up request goes
        // out before the looper is run.
        IntentToAvtivity splash = Robolectric.buildActivity(IntentToAvtivity.class).setup().get();
        pass(Duration.ofMillis(500));
        // A finishing splash with no dialog means it went on to the game, and launch then returns
        // null.
        until(() -> showing(CabbagePrivacyDialog.class) != null || splash.isFinishing(), "privacy dialog or game");
        return showing(CabbagePrivacyDialog.class);
    }

    /**
     * getIdentifier gives 0 for an unknown name, and findViewById then returns null.
     */
    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void linksShowTheTermsAndAgreeOpensTheGame() {
        CabbagePrivacyDialog dialog = launch();
        assertNotNull(dialog);
        TextView content = dialog.findViewById(id("cbg_content"));
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // getSpans does not promise any order, so the links are sorted by where they start, to
        // line them up with names and pages.
        Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));
        String[] names = {"《用户协议》", "《隐私政策》"};
        String[] pages = {"agreement.html", "policy.html"};
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            assertEquals(names[i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(content);
            CabbagePrivacyWebDialog web = showing(CabbagePrivacyWebDialog.class);
            assertNotNull(web);
            WebView page = web.findViewById(id("cbg_dialog_web"));
            // Each link must load PolicyHost + "10795/" + its page in the web dialog's WebView.
            assertEquals(CabbageConf.PolicyHost + "10795/" + pages[i], shadowOf(page).getLastLoadedUrl());
            // The web dialog is closed before the next link, so the next showing call finds the
            // new one.
            click(web, "btn_close");
            assertNull(showing(CabbagePrivacyWebDialog.class));
        }
        click(dialog, "cbg_btn_agree");
        // nextStartedActivity takes the started intent off Robolectric's queue, so a later call
        // only sees activities started after this one.
        assertEquals(AppActivity.class, nextStartedActivity());
        assertNull(showing(CabbagePrivacyDialog.class));
    }

    @Test
    public void disagreeAsksAgainThenEndsTheAppOrOpensTheGame() {
        click(launch(), "cbg_btn_disagree");
        CabbagePrivacyConfirm confirm = showing(CabbagePrivacyConfirm.class);
        assertNotNull(confirm);
        assertNull(showing(CabbagePrivacyDialog.class));
        // ExitTrap turns ending the app into an ExitTrap.Exit carrying the status. It is removed
        // in finally so that other tests end normally.
        ExitTrap.install();
        try {
            click(confirm, "cbg_btn_disagree");
            fail("disagreeing twice must end the app");
        } catch (ExitTrap.Exit e) {
            assertEquals(0, e.status);
        } finally {
            ExitTrap.remove();
        }
        // Ending the app must not have started the game.
        assertNull(nextStartedActivity());

        // Nothing was stored: the next launch asks again.
        click(launch(), "cbg_btn_disagree");
        click(showing(CabbagePrivacyConfirm.class), "cbg_btn_agree");
        assertEquals(AppActivity.class, nextStartedActivity());
    }

    @Test
    public void startUpFlagsAndStoredLaunchChooseTheDialog() {
        // First launch: is_policy_on decides, is_policy_show does not.
        GameServer.setPrivacy("1", "0");
        GameServer.setNewerVersion(7, "Newer build", "http://apk.example/g.apk", 1);
        // With is_policy_on 0 the splash skips the dialog. It still copies the start_up fields
        // into CabbageSDKAPP, which is checked below.
        assertNull("is_policy_on 0: no dialog on the first launch", launch());
        assertEquals(AppActivity.class, nextStartedActivity());
        assertEquals("0", CabbageSDKAPP.isPrivacyOn);
        assertEquals(7, CabbageSDKAPP.versionCode);
        assertEquals(7, CabbageSDKAPP.PACKAGE_UPDATE_CONFIG.version_code);
        assertEquals(1, CabbageSDKAPP.PACKAGE_UPDATE_CONFIG.update_type);
        assertEquals(1, CabbageSDKAPP.PACKAGE_UPDATE_CONFIG.is_force);
        assertEquals("Newer build", CabbageSDKAPP.PACKAGE_UPDATE_CONFIG.desc);
        assertEquals("http://apk.example/g.apk", CabbageSDKAPP.PACKAGE_UPDATE_CONFIG.url);

        // Later launches: is_policy_show decides, is_policy_on does not.
        GameServer.setPrivacy("0", "1");
        // The launch above counts as an earlier one, so from here on is_policy_show decides.
        assertNull("is_policy_show 0: no dialog on a later launch", launch());
        assertEquals(AppActivity.class, nextStartedActivity());
        GameServer.setPrivacy("1", "0");
        // The same flags that gave no dialog on the first launch give one now, because a launch
        // has been stored.
        assertNotNull("is_policy_show 1: dialog on a later launch", launch());
    }
}
