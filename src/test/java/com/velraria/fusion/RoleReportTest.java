/*
 * Tests how role messages become channel SDK event reports, counted by their log lines: 1002 sends
 * none, 1004 sends a create and an upgrade, 1001 a login event, 1005 an upgrade and 1026 one more.
 */
package com.velraria.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class RoleReportTest extends AppTestBase {
    private static final String ROLE = "{\"serverName\":\"二区\",\"sid\":\"2\",\"roleName\":\"剑客\",\"level\":\"12\",\"roleId\":\"r1\"}";
    /**
     * These are fixed fragments of the event's toString, so one check covers the fields in order:
     * role id and name, level, then server id and name.
     */
    private static final String FIELDS = " roleId=r1 roleName=剑客 roleLevel=";
    private static final String SERVER = " serverId=2 serverName=二区 ";

    private int reports() {
        return ShadowLog.getLogsForTag("YofunApi").stream().filter(item -> item.msg.startsWith("uploadGameEventInfo")).toArray().length;
    }

    @Test
    public void roleMessagesReachSdkInTheirOwnFields() {
        // The log is cleared first so reports counts only this test's events.
        ShadowLog.clear();
        engine.callFromGame("1002", ROLE);
        assertEquals(0, reports());

        engine.callFromGame("1004", ROLE);
        assertTrue(logged("YofunApi", "ROLE_CREATE_SUCCESS" + FIELDS + "12" + SERVER));
        // The upgrade sent right after creation carries level 1, not the 12 in the message.
        assertTrue(logged("YofunApi", "ROLE_UPGRADE" + FIELDS + "1" + SERVER));
        assertEquals(2, reports());

        engine.callFromGame("1001", ROLE);
        assertTrue(logged("YofunApi", "LOGIN_SUCCESS" + FIELDS + "12" + SERVER));
        engine.callFromGame("1005", ROLE);
        assertTrue(logged("YofunApi", "ROLE_UPGRADE" + FIELDS + "12" + SERVER));
        engine.callFromGame("1026", ROLE);
        // 1026 adds the fifth report; its event type is not checked.
        assertEquals(5, reports());
    }
}
