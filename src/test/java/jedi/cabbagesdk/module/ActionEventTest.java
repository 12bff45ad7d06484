/*
 * Runs start, login, pay and logout, with 20 seconds of clock time before and after login, then
 * reads every log the log client holds, in order. Each log must carry the same game_id and
 * channel. Each log's event id, name and user_id are compared with the expected sequence.
 */
package jedi.cabbagesdk.module;

import static org.junit.Assert.assertEquals;
import static testing.AppHarness.login;
import static testing.AppHarness.pass;
import static testing.AppHarness.script;
import static testing.AppHarness.startGame;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import start.StandInRunner;

@RunWith(StandInRunner.class)
public class ActionEventTest {
    @Test
    public void actionEventsReachTheLogClientWithGameChannelAndUser() throws Exception {
        startGame();
        // These first 20 seconds let one heart go out before login, and it still carries user 0.
        pass(Duration.ofSeconds(20));
        String uid = new JSONObject(login("eve", "tok-e")).getJSONObject("data").getString("uid");
        pass(Duration.ofSeconds(20));
        // The pay only has to produce a dopay event; its answer is not checked.
        script("sdk.pay", "{\"goodsId\":\"g1\",\"goodsName\":\"Gems\",\"cpOrderId\":\"cp-9\",\"amount\":\"6\","
                + "\"roleId\":\"r1\",\"roleName\":\"Hero\",\"serverId\":\"s1\",\"serverName\":\"S1\",\"level\":\"1\"}");
        script("sdk.logout", "");

        List<String> seen = new ArrayList<>();
        // Iterates under the list's own lock while building the seen list.
        synchronized (LogProducerClient.logs()) {
            for (Log log : LogProducerClient.logs()) {
                Map<String, String> c = log.getContent();
                assertEquals("1079", c.get("game_id"));
                assertEquals("5", c.get("channel"));
                seen.add(c.get("_event_id_") + " " + c.get("_event_name_") + " " + c.get("user_id"));
            }
        }
        // dologin is reported before the server knows the user; the 20-second heart after it does.
        assertEquals(List.of("7101 start 0", "7102 init 0", "7100 heart 0", "7103 dologin 0",
                "7100 heart " + uid, "7105 dopay " + uid, "7104 dologout " + uid), seen);
    }
}
