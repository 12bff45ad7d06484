/*
 * Sends role data through sdk.track and reads back what the channel user object last received.
 * Type 1 is reported as a creation, and types 2 and 3 as reports that are not creations. Any other
 * type still answers true but sends nothing, which shows as the last role info staying the very
 * same object.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testing.AppHarness.login;
import static testing.AppHarness.script;
import static testing.AppHarness.startGame;

import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;

import start.StandInRunner;

@RunWith(StandInRunner.class)
public class TrackTest {
    private static final String TRUE = "{\"data\":true}";

    /**
     * Puts old and new values side by side, so the checks show which one the channel gets: level
     * 5, not oldLevel 4, and money 30, not oldMoney 10.
     */
    private static String role(String roleId, String serverId, String dataType) {
        return "{\"roleId\":\"" + roleId + "\",\"roleName\":\"Hero\",\"oldLevel\":4,\"level\":5,"
                + "\"gameRolePower\":\"900\",\"vip\":2,\"oldMoney\":10,\"money\":30,\"serverName\":\"North\","
                + "\"serverId\":\"" + serverId + "\",\"dataType\":\"" + dataType + "\",\"time\":\"1700000100\","
                + "\"creatTime\":\"1700000000\",\"msg\":\"quest\"}";
    }

    @Test
    public void trackReportsANewRoleToTheChannel() {
        startGame();
        login("tara", "tok-t");
        assertEquals(TRUE, script("sdk.track", role("r1", "s1", "1")));
        GameRoleInfo info = User.getInstance().lastRoleInfo();
        assertTrue(User.getInstance().lastRoleIsCreate());
        assertEquals("r1", info.getGameRoleID());
        assertEquals("Hero", info.getGameRoleName());
        assertEquals("s1", info.getServerID());
        assertEquals("North", info.getServerName());
        // Numbers in the JSON, such as level 5 and vip 2, reach the channel as strings.
        assertEquals("5", info.getGameUserLevel());
        assertEquals("2", info.getVipLevel());
        assertEquals("30", info.getGameBalance());
        assertEquals("900", info.getGameRolePower());
        // creatTime becomes the role create time; the time field is not checked.
        assertEquals("1700000000", info.getRoleCreateTime());
    }

    @Test
    public void roleTypesTwoAndThreeAreNoCreationAndOtherTypesSendNothing() {
        // No login comes first here, so these tracking answers do not depend on one.
        startGame();
        assertEquals(TRUE, script("sdk.track", role("r2", "s1", "2")));
        assertEquals("r2", User.getInstance().lastRoleInfo().getGameRoleID());
        assertFalse(User.getInstance().lastRoleIsCreate());

        assertEquals(TRUE, script("sdk.track", role("r3", "s1", "3")));
        GameRoleInfo levelUp = User.getInstance().lastRoleInfo();
        assertEquals("r3", levelUp.getGameRoleID());
        assertFalse(User.getInstance().lastRoleIsCreate());

        // The script still hears true, but the channel gets nothing for another type.
        assertEquals(TRUE, script("sdk.track", role("r4", "s1", "4")));
        assertEquals(TRUE, script("sdk.track", role("r5", "s1", "x")));
        // assertSame, not equals, so types 4 and x must leave the r3 object itself in place.
        assertSame(levelUp, User.getInstance().lastRoleInfo());
    }
}
