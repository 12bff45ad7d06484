/*
 * After a login, sdk.logout answers true. When the channel signs in a different account, the
 * script first hears a logout answer and then a login whose data holds the new openId and the
 * previous one as oldOpenId.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.AppHarness.count;
import static testing.AppHarness.login;
import static testing.AppHarness.script;
import static testing.AppHarness.startGame;
import static testing.AppHarness.until;

import com.cocos.lib.JsbBridge;
import com.quicksdk.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import start.StandInRunner;

@RunWith(StandInRunner.class)
public class LogoutTest {
    @Test
    public void logoutAnswersTrue() {
        startGame();
        login("lou", "tok-l");
        assertEquals("{\"data\":true}", script("sdk.logout", ""));
    }

    @Test
    public void channelAccountSwitchIsLogoutThenLoginWithTheOldOpenId() throws Exception {
        startGame();
        login("sam", "tok-s");
        // Clearing the sent list makes the switch's messages its first two entries, so indexes 0
        // and 1 can be checked directly.
        JsbBridge.clearSent();
        User.getInstance().signInAs("tom", "tok-t"); // the player switches account at the channel
        until(() -> count("sdk.login") > 0, "login of the new account");

        List<String[]> sent;
        // Copies the list under its lock and then reads only the copy, so messages sent later
        // cannot change it during the checks.
        synchronized (JsbBridge.sentToScript()) {
            sent = new ArrayList<>(JsbBridge.sentToScript());
        }
        assertEquals("sdk.logout", sent.get(0)[0]);
        assertEquals("{\"data\":true}", sent.get(0)[1]);
        assertEquals("sdk.login", sent.get(1)[0]);
        JSONObject info = new JSONObject(sent.get(1)[1]).getJSONObject("data");
        assertTrue(info.getBoolean("result"));
        assertEquals("tom", info.getString("openId"));
        assertEquals("sam", info.getString("oldOpenId"));
    }
}
