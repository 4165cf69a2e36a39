/*
 * Tests sign-in from the game's side. A full login must reply with the ids kept in SDKUtil, and a
 * later 1010 message must return the same user id. The other cases are the login switch turned
 * off, the server refusing verification, leaving the game, and the SDK UI callback resuming the
 * activity.
 */
package com.velraria.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velraria.Jao88Function;
import com.velraria.mid_common.bean.Jao88UserInfo;
import com.velraria.mid_common.callback.UserListener;
import com.velraria.mid_common.config.Jao88Config;
import com.wyhj.fjjh.SDKUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LoginTest extends AppTestBase {
    @Test
    public void switchAccountLogsInAndVerifiesWithPlatform() throws Exception {
        JSONObject answer = new JSONObject(login());
        // The reply's user id is digits only, unlike the channel account's uid, which shows that
        // the reply carries the platform's id.
        assertTrue(answer.getString("userId").matches("\\d+"));
        assertEquals(SDKUtil.userid, answer.getString("userId"));
        assertEquals(SDKUtil.accessToken, answer.getString("token"));
        assertEquals("1000129", answer.getString("gid"));
        assertEquals("1.3", answer.getString("buildId"));

        // Clearing sent means lastSent can only return the answer to 1010; the 2 s of looper time
        // keep the two messages apart.
        engine.sent.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        engine.callFromGame("1010", "");
        waitFor(() -> engine.lastSent("90001") != null);
        assertEquals(answer.getString("userId"), new JSONObject(engine.lastSent("90001")).getString("userId"));
    }

    @Test
    public void loginSwitchOffShowsToastAndSendsNothing() {
        // Set after launch, this overrides the value that the server's init answer put here.
        Jao88Config.is_login = "0";
        engine.callFromGame("1028", "");
        // This idles for a fixed time instead of calling waitFor, because nothing is expected to
        // arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("该游戏已限制登陆了，谢谢！", ShadowToast.getTextOfLatestToast());
        // No 90001 reply at all, so the switch blocks the whole login and does more than show the
        // toast.
        assertNull(engine.lastSent("90001"));
    }

    @Test
    public void refusedVerificationGivesLoginFail() {
        // The code is held in an array so the anonymous listener can write to it; 0 means
        // loginFail has not been called, so waitFor ends at the first failure code.
        final int[] failCode = {0};
        // Jao88Function is driven directly with an empty first argument and a token; the test
        // expects verification to be refused and loginFail to receive -3.
        Jao88Function function = new Jao88Function();
        function.setUserListener(new UserListener() {
            public void loginSuccess(Jao88UserInfo userInfo) { }
            public void loginFail(int errCode, String msg) {
                failCode[0] = errCode;
            }
            public void logout() { }
            public void resume() { }
        });
        function.sendLogin(activity, "", "token");
        waitFor(() -> failCode[0] != 0);
        assertEquals(-3, failCode[0]);
    }

    @Test
    public void leaveGameLogsOut() {
        engine.callFromGame("1003", "");
        waitFor(() -> engine.lastSent("90002") != null);
        // The 90002 reply is an empty string, and the wait above checks for non-null, so an empty
        // reply still ends it.
        assertEquals("", engine.lastSent("90002"));
    }

    @Test
    public void sdkUiResumesActivity() {
        // The Jao88 entries are counted before login, so that only lines logged during this login
        // are searched for the resume line, not the one from launch.
        int before = ShadowLog.getLogsForTag("Jao88").size();
        login();
        assertTrue(logged("Jao88", "onIsShowingSdkUi = true"));
        boolean resumed = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Jao88").subList(before, ShadowLog.getLogsForTag("Jao88").size())) {
            // This is an exact match, unlike logged, which matches any part of a message.
            resumed |= item.msg.equals("mainactivity onResume");
        }
        assertTrue(resumed);
    }
}
