/*
 * Covers game start. The SDK splash gets the newer version and shows the privacy dialog, and
 * agreeing starts AppActivity. Starting the game then shows an update dialog whose confirm opens
 * the download link, and activation is reported later. The server's version is reset in finally so
 * no other test sees it. A second test makes channel init fail through a PRODUCT_KEY with no key
 * and expects only INIT_FAIL.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppHarness.click;
import static testing.AppHarness.nextStartedActivity;
import static testing.AppHarness.pass;
import static testing.AppHarness.showing;
import static testing.AppHarness.startGame;
import static testing.AppHarness.until;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import channel.sdk.CabbageClientSDK;

import jedi.cabbagesdk.module.view.CabbagePrivacyDialog;
import jedi.cabbagesdk.module.view.CabbageUpdateDialog;
import jedi.cabbagesdk.module.view.IntentToAvtivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.GameServer;
import start.StandInRunner;

@RunWith(StandInRunner.class)
public class GameStartTest {
    private static final String URL = "https://update.example/g79.apk";

    @Test
    public void gameStartOffersTheNewerVersionInitsTheChannelAndReportsActivation() {
        // The newer version comes from start_up, asked by the SDK splash before the game opens.
        GameServer.setNewerVersion(1000, "Version 2 is out", URL, 0);
        try {
            Robolectric.buildActivity(IntentToAvtivity.class).setup();
            // Time is moved on half a second before polling, so the splash's work can run before
            // the privacy dialog is looked for.
            pass(Duration.ofMillis(500));
            until(() -> showing(CabbagePrivacyDialog.class) != null, "privacy dialog");
            click(showing(CabbagePrivacyDialog.class), "cbg_btn_agree");
            assertEquals(AppActivity.class, nextStartedActivity());
        } finally {
            GameServer.setNewerVersion(0, "", "", 0);
        }

        startGame(); // script's sdk.init answers true once the channel init succeeded

        CabbageUpdateDialog update = showing(CabbageUpdateDialog.class);
        assertNotNull("update dialog for the newer version", update);
        assertEquals("Version 2 is out", text(update, "cbg_update_desc"));
        click(update, "cbg_update_confirm");
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(URL, String.valueOf(view.getData()));
        assertFalse("an update that is not forced closes", update.isShowing());

        // Activation must not go out at once: it is checked false first, then three seconds pass
        // and the first_up request is awaited.
        assertFalse(activationSent());
        pass(Duration.ofSeconds(3));
        until(GameStartTest::activationSent, "activation report 3 s after init");
    }

    @Test
    public void channelInitFailureReachesTheSdk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("PRODUCT_KEY", "key__"); // the prefix with no key
        List<String> events = new ArrayList<>();
        // The listener records only action names, so the expected list proves exactly one event
        // came, with no success before or after it.
        CabbageClientSDK.getInstance().setCabbageSDKListener((action, data) -> events.add(action));
        CabbageClientSDK.getInstance().init(activity);
        // Checked straight after init with no waiting, so the failure has to be reported within
        // the init call.
        assertEquals(List.of("INIT_FAIL"), events);
    }

    /**
     * The space after the path makes the prefix match that path exactly, so a longer path sharing
     * its start is not taken for activation.
     */
    private static boolean activationSent() {
        return GameServer.requests().stream().anyMatch(r -> r.startsWith("/api/user/first_up "));
    }

    /**
     * Resolves the view id by resource name at runtime. A name with no id gives 0, findViewById
     * then returns null, and reading its text fails.
     */
    private static String text(Dialog dialog, String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
