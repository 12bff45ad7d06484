/*
 * Before any login, sdk.remove answers false and shows a toast. After a login it answers true, and
 * signing in the same openId again gets a new uid from the server. sdk.getVersion answers the
 * package's version code and name.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static testing.AppHarness.login;
import static testing.AppHarness.script;
import static testing.AppHarness.startGame;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import start.StandInRunner;

@RunWith(StandInRunner.class)
public class RemoveAndVersionTest {
    /**
     * Reads data.uid from a login answer; the JSON calls throw if either key is missing.
     */
    private static String uid(String loginAnswer) throws Exception {
        return new JSONObject(loginAnswer).getJSONObject("data").getString("uid");
    }

    @Test
    public void removeNeedsALoginThenTheServerForgetsTheAccount() throws Exception {
        startGame();
        assertEquals("{\"data\":false}", script("sdk.remove", ""));
        // The toast must carry the SDK's own no-login message.
        assertEquals("账号未登录", ShadowToast.getTextOfLatestToast());

        String first = uid(login("rita", "tok-r"));
        assertEquals("{\"data\":true}", script("sdk.remove", ""));
        // Signing in again makes a new account at the server.
        assertNotEquals(first, uid(login("rita", "tok-r2")));
    }

    @Test
    public void getVersionAnswersThePackagesVersion() {
        startGame();
        assertEquals("{\"data\":{\"versionCode\":1,\"versionName\":\"1.0.0\"}}", script("sdk.getVersion", ""));
    }
}
