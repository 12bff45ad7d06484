/*
 * Checks that with AD_SWITCH removed from the app's metadata, the script's ad calls report
 * failure: ad.init and ad.load answer {"data":false} and ad.play answers {"data":0}.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppHarness.script;
import static testing.AppHarness.startGame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import start.StandInRunner;

@RunWith(StandInRunner.class)
public class AdSwitchOffTest {
    @Test
    public void withoutTheAdSwitchLoadFailsAndPlayAnswersZero() {
        Application app = RuntimeEnvironment.getApplication();
        // The metadata is changed before startGame, so the game starts without the switch.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("AD_SWITCH");
        startGame();
        assertEquals("{\"data\":false}", script("ad.init", ""));
        assertEquals("{\"data\":false}", script("ad.load",
                "{\"orientation\":1,\"userId\":\"1024\",\"rewardName\":\"gem\",\"rewardAmount\":5}"));
        assertEquals("{\"data\":0}", script("ad.play", ""));
    }
}
