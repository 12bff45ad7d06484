package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.AppHarness.login;
import static testing.AppHarness.startGame;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import start.StandInRunner;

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
}
