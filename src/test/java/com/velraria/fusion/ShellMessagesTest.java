/*
 * Tests the shell messages that need no sign-in: copying text to the clipboard, opening a link,
 * counting resource addresses per role, and the engine's state and error messages, which are only
 * logged under GameTool.
 */
package com.velraria.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;

public class ShellMessagesTest extends AppTestBase {
    @Test
    public void copyPutsTextOnClipboard() {
        engine.callFromGame("1011", "礼包码 ABC123");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("礼包码 ABC123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void windowOpenViewsUrl() {
        engine.callFromGame("1012", "https://example.org/news");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/news", intent.getDataString());
    }

    @Test
    public void resourceUrlStatisticsAreRecordedThenPrinted() {
        // nanoTime makes the address unique to this run, so counts kept from earlier tests in the
        // same JVM cannot add to this entry.
        String entry = "{\"roleName\":\"剑客\",\"level\":\"3\",\"url\":\"res/map_" + System.nanoTime() + ".png\"}";
        // The entry is sent twice, so its printed count must be x2.
        engine.callFromGame("10001", entry);
        engine.callFromGame("10001", entry);
        // 10002 prints the recorded entries, each as role name, level and address followed by its
        // count.
        engine.callFromGame("10002", "");
        assertTrue(logged("GameTool", "剑客,3,res/map_"));
        assertTrue(logged("GameTool", ".png x2"));
    }

    @Test
    public void systemMessagesAreLogged() {
        for (String id : new String[]{"sendToNative", "@onState", "@onError", "@onJSError"}) {
            engine.callFromGame(id, "state " + id);
            // The logged line pairs the message id with its payload.
            assertTrue(id, logged("GameTool", "Get " + id + ": state " + id));
        }
    }
}
