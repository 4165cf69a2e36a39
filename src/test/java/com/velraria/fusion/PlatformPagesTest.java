/*
 * Tests the messages that open platform pages in a browser: the agreement for a key or by default,
 * help carrying the role, and account cancellation for the signed-in user. Each check reads the
 * next VIEW intent the activity started.
 */
package com.velraria.fusion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;

public class PlatformPagesTest extends AppTestBase {
    /**
     * Each call takes the next started intent off the queue; a message that opened nothing gives
     * null, and the test then fails on getAction.
     */
    private String openedPage() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void agreementOpensPageForKeyOrDefault() {
        engine.callFromGame("1027", "privacy");
        assertEquals("http://localhost:18088/agreement?gid=1000129&key=privacy", openedPage());
        // Called directly with no key, so the query carries only gid.
        activity.showUserAgrement();
        assertEquals("http://localhost:18088/agreement?gid=1000129", openedPage());
    }

    @Test
    public void helpOpensPageWithRole() {
        engine.callFromGame("1029", "{\"userId\":\"u1\",\"roleName\":\"剑客\",\"sid\":\"2\",\"roleId\":\"r1\","
                + "\"serverName\":\"二区\",\"career\":\"1\",\"time\":\"0\"}");
        // The role name appears percent-encoded as UTF-8, serverName, career and time are left
        // out, and the parameters keep this order.
        assertEquals("http://localhost:18088/help?gid=1000129&uid=u1&sid=2&roleName=%E5%89%91%E5%AE%A2&roleId=r1", openedPage());
    }

    @Test
    public void accountCancelOpensPageForSignedInUser() throws Exception {
        // uid must equal the user id from this test's login reply.
        String userId = new JSONObject(login()).getString("userId");
        engine.callFromGame("1099", "");
        assertEquals("http://localhost:18088/account_cancel?gid=1000129&uid=" + userId, openedPage());
    }
}
