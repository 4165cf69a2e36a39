/*
 * Tests version handling. A server base version above the app's asks for a new client. A version
 * sent with ReqGetVersion is answered as new the first time and differently after that, until 1025
 * clears it. An in-game version is applied only when it changes.
 */
package com.velraria.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.sh.data.APPConfig;
import com.sh.data.APPVersion;
import com.sh.msg.MessageID;
import com.velraria.platform.PlatformServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class VersionTest extends AppTestBase {
    /**
     * Replies are cleared first so lastSent reads only what answers this request.
     */
    private void requestVersion(String version) {
        engine.sent.clear();
        engine.callFromGame(MessageID.ReqGetVersion, version);
    }

    @Test
    public void newerServerBaseVersionAsksForNewClient() {
        // This raises the server's base version and reloads the config directly, since launch has
        // already read 1.
        PlatformServer.baseVersion = 2;
        APPConfig.ins.loadServer();
        requestVersion("");
        assertEquals("请下载最新游戏客户端", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // With the app at base version 1 and the server at 2, the reply is 1_2.
        assertEquals("1_2", engine.lastSent(MessageID.ResNeedLoadNewAPP));
        // For an empty version, the finish reply carries a text instead of a version number.
        assertEquals("版本号空的", engine.lastSent(MessageID.ResVersionFinish));
    }

    @Test
    public void versionIsNewOnceThenAlreadyAppliedUntilCleared() {
        requestVersion("1.0.5");
        assertNull(engine.lastSent(MessageID.ResNeedLoadNewAPP));
        // The update reply is 2 for a version not seen before and 3 when the same version is
        // requested again.
        assertEquals("2", engine.lastSent(MessageID.ResVersionUpdate));
        assertEquals("1.0.5", engine.lastSent(MessageID.ResVersionFinish));
        requestVersion("1.0.5");
        assertEquals("3", engine.lastSent(MessageID.ResVersionUpdate));

        // After 1025 the same version gets 2 again, so 1025 clears the record of versions already
        // applied.
        engine.callFromGame("1025", "");
        requestVersion("1.0.5");
        assertEquals("2", engine.lastSent(MessageID.ResVersionUpdate));
    }

    @Test
    public void inGameVersionIsAppliedOnlyWhenItChanges() {
        engine.sent.clear();
        engine.callFromGame("1009", "1.0.7");
        assertEquals("1.0.7", APPVersion.ins.getIngameVersion());
        assertEquals("2", engine.lastSent(MessageID.ResVersionUpdate));
        engine.sent.clear();
        engine.callFromGame("1009", "1.0.7");
        // Sending the same in-game version again produces no reply at all.
        assertEquals(0, engine.sent.size());
    }
}
