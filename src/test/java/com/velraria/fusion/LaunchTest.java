/*
 * Checks the whole launch in one test: the application class, the channel SDK's application and
 * logo calls, the page the engine loads, the registration of every message id the game can send,
 * and the login and pay switches taken from the server's init answer.
 */
package com.velraria.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sh.msg.MessageID;
import com.velraria.mid_common.config.Jao88Config;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends AppTestBase {
    @Test
    public void launchShowsLogoStartsGameAndInitsSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FusionApplication);
        assertTrue(logged("YofunApi", "applicationAttach"));
        assertTrue(logged("YofunApi", "applicationCreate"));
        assertTrue(logged("YofunApi", "displayChannelLogo com.velraria.fusion.SplashActivity"));
        assertEquals("http://localhost:18088/game/index.html", engine.gameUrl);
        // Each missing id fails with the id itself as the assertion message, so the failure names
        // the entry that is absent.
        String[] ids = {"sendToNative", "@onState", "@onError", "@onJSError", "1002", "1004", "1001", "1005",
                "1007", "1011", "1012", "1026", "1027", "1028", "1010", "1029", "1099", "10001", "10002",
                MessageID.ReqGetVersion, "1003", "1009", "1025"};
        for (String id : ids) {
            assertTrue(id, engine.interfaces.containsKey(id));
        }
        // Both values come from the server's init answer, which launch reset to "1".
        assertEquals("1", Jao88Config.is_login);
        assertEquals("1", Jao88Config.is_pay);
        assertTrue(logged("Jao88", "mumu init code = 0"));
    }
}
