package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.AppHarness.login;
import static testing.AppHarness.pass;
import static testing.AppHarness.script;
import static testing.AppHarness.showing;
import static testing.AppHarness.sleep;
import static testing.AppHarness.startGame;

import android.widget.TextView;

import com.belvino.cabbagesdk.base.CabbageSDKAPP;

import jedi.cabbagesdk.module.view.CabbageTips;

import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.server.GameServer;
import start.StandInRunner;

// Name order: the channel stand-in keeps the last named account and the heart loop starts once per
// process, so the cancelled login must come before any account is named and the heart test must
// hold the first successful login. Naming another account while one is signed in at the channel is
// an account switch with a login of its own, so the tests that count logins sign out first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(StandInRunner.class)
public class LoginTest {
    @Test
    public void loginAnswersTheServersUidAndOpenId() throws Exception {
        startGame();
        JSONObject info = new JSONObject(login("alice", "tok-a")).getJSONObject("data");
        assertTrue(info.getBoolean("result"));
        assertEquals("alice", info.getString("openId"));
        assertTrue(info.getString("uid").matches("\\d+"));
        assertFalse(info.getString("token").isEmpty());
    }

    @Test
    public void cancelledAndRefusedLoginsAnswerFalseWithTheirMessage() throws Exception {
        startGame();
        JSONObject cancelled = data(script("sdk.login", "")); // no account named at the channel
        assertFalse(cancelled.getBoolean("result"));
        assertEquals("登录取消", cancelled.getString("msg"));
        sleep(1100); // the SDK's double-click guard on login

        JSONObject refused = data(login("rex", "0"));
        assertFalse(refused.getBoolean("result"));
        assertEquals("Login check failed: missing openid or access_token", refused.getString("msg"));
        assertEquals(refused.getString("msg"), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.has("openId"));

        // The server accepts the login but its data lacks channel_openid.
        GameServer.setAnswer("/api/user/login", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"user_id\":7,\"token\":\"t7\"}}");
        try {
            JSONObject incomplete = data(login("rex", "tok-r"));
            assertFalse(incomplete.getBoolean("result"));
            assertFalse(incomplete.has("openId"));
        } finally {
            GameServer.setAnswer("/api/user/login", null);
        }
    }

    @Test
    public void heartStartsAMinuteAfterLoginAndAStaleTokenShowsTheServersMessage() throws Exception {
        startGame();
        script("sdk.logout", ""); // so that naming hana is no account switch, whose login would race this one
        String uid = data(login("hana", "tok-h")).getString("uid");
        pass(Duration.ofSeconds(59));
        assertFalse(heartSent(uid));
        pass(Duration.ofSeconds(1));
        assertTrue(heartSent(uid));
        assertNull(showing(CabbageTips.class));

        CabbageSDKAPP.accesstoken = "stale"; // as when the account signed in elsewhere
        pass(Duration.ofSeconds(60));
        CabbageTips tips = showing(CabbageTips.class);
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier("cbg_tips_msg", "id", RuntimeEnvironment.getApplication().getPackageName());
        assertEquals("Your account signed in elsewhere or the session expired\n(1002)",
                ((TextView) tips.findViewById(id)).getText().toString());
    }

    @Test
    public void newAccountFiresTheRegisterPathOnlyOnce() throws Exception {
        startGame();
        script("sdk.logout", ""); // so that naming nina is no account switch, whose login would race this one
        assertTrue(data(login("nina", "tok-n")).getBoolean("result"));
        assertEquals(1, CabbageSDKAPP.channel_is_reg);
        assertTrue(data(login("nina", "tok-n")).getBoolean("result"));
        assertEquals(0, CabbageSDKAPP.channel_is_reg);
    }

    private static boolean heartSent(String uid) {
        return GameServer.requests().stream()
                .anyMatch(r -> r.startsWith("/api/user/heart ") && r.contains(" user_id=" + uid));
    }

    private static JSONObject data(String answer) throws Exception {
        return new JSONObject(answer).getJSONObject("data");
    }
}
