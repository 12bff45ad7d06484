/*
 * Drives the ad flow through the script bridge. After init and one load, a single ad.play event
 * gets two answers, which are read back in order from everything the bridge sent to the script. A
 * second play with no new load then answers 0.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static testing.AppHarness.count;
import static testing.AppHarness.script;
import static testing.AppHarness.startGame;
import static testing.AppHarness.until;

import com.cocos.lib.JsbBridge;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import start.StandInRunner;

@RunWith(StandInRunner.class)
public class AdTest {
    @Test
    public void loadedAdPlaysRewardThenCloseAndNothingLoadedAnswersZero() {
        startGame();
        assertEquals("{\"data\":true}", script("ad.init", ""));
        assertEquals("{\"data\":true}", script("ad.load",
                "{\"orientation\":1,\"userId\":\"1024\",\"rewardName\":\"gem\",\"rewardAmount\":5}"));

        int before = count("ad.play");
        JsbBridge.sendToNative("ad.play", "");
        // The count is taken before sending, so only this play's answers are waited for: with
        // before at 1, the test waits until the count reaches 3.
        until(() -> count("ad.play") >= before + 2, "two play answers");
        assertEquals(List.of("{\"data\":3}", "{\"data\":2}"), playAnswers().subList(before, before + 2));

        // The ad was used up: playing again without a load is an error.
        assertEquals("{\"data\":0}", script("ad.play", ""));
    }

    /**
     * Collects every ad.play answer in send order while holding the sent list's own lock, so index
     * before points at this play's first answer.
     */
    private static List<String> playAnswers() {
        List<String> answers = new ArrayList<>();
        synchronized (JsbBridge.sentToScript()) {
            for (String[] sent : JsbBridge.sentToScript()) {
                if (sent[0].equals("ad.play")) {
                    answers.add(sent[1]);
                }
            }
        }
        return answers;
    }
}
