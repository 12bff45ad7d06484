/*
 * Tracks a role through the script and checks two things: the questionnaire id the server gives
 * for that role reaches sdk.getQuestionnaireId, and sdk.questionnaire opens a web page for that
 * id. Tracking a role the server has no questionnaire for clears the id, and the page then does
 * not open.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppHarness.script;
import static testing.AppHarness.settle;
import static testing.AppHarness.showing;
import static testing.AppHarness.startGame;
import static testing.AppHarness.until;

import android.webkit.WebView;

import com.cocos.lib.JsbBridge;

import jedi.cabbagesdk.module.view.CabbagePrivacyWebDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import start.StandInRunner;

@RunWith(StandInRunner.class)
public class QuestionnaireTest {
    /**
     * Builds role JSON in which only roleId varies; serverId s3 with roleId r7 gives the expected
     * id q-s3-r7.
     */
    private static String role(String roleId) {
        return "{\"roleId\":\"" + roleId + "\",\"roleName\":\"Hero\",\"level\":5,\"serverName\":\"North\","
                + "\"serverId\":\"s3\",\"dataType\":\"2\",\"time\":\"1700000100\",\"creatTime\":\"1700000000\"}";
    }

    private static String questionnaireId() {
        return script("sdk.getQuestionnaireId", "");
    }

    @Test
    public void questionnaireIdAndPageFollowTheLastTrackedRole() {
        startGame();
        assertEquals("{\"data\":\"\"}", questionnaireId());

        script("sdk.track", role("r7"));
        // The id comes from the server some time after tracking, so the test polls instead of
        // checking once.
        until(() -> questionnaireId().equals("{\"data\":\"q-s3-r7\"}"), "the server's questionnaire id");
        JsbBridge.sendToNative("sdk.questionnaire", "r7");
        until(() -> showing(CabbagePrivacyWebDialog.class) != null, "the questionnaire page");
        CabbagePrivacyWebDialog page = showing(CabbagePrivacyWebDialog.class);
        int web = RuntimeEnvironment.getApplication().getResources().getIdentifier("cbg_dialog_web", "id",
                RuntimeEnvironment.getApplication().getPackageName());
        // The page URL is the cabbage.host system property followed by the questionnaire path and
        // the id as a query parameter.
        assertEquals(System.getProperty("cabbage.host") + "/questionnaire?id=q-s3-r7",
                shadowOf((WebView) page.findViewById(web)).getLastLoadedUrl());
        // Dismissing here makes sure the later null check cannot see the dialog left from this
        // step.
        page.dismiss();

        // A role the server has no questionnaire for clears the id, and the page no longer opens.
        script("sdk.track", role(""));
        until(() -> questionnaireId().equals("{\"data\":\"\"}"), "the questionnaire id cleared");
        JsbBridge.sendToNative("sdk.questionnaire", "");
        // settle gives a dialog the chance to appear before the test checks that none is showing.
        settle();
        assertNull(showing(CabbagePrivacyWebDialog.class));
    }
}
