/*
 * Tests how the activity is tied to the channel SDK: the back key quits through the SDK and ends
 * the process, the listener is registered and init is called at launch, the listener is removed on
 * destroy, and the channel id is fixed.
 */
package com.velraria.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

public class LifecycleTest extends AppTestBase {
    @Test
    public void backKeyQuitsThroughSdkAndEndsApp() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(logged("YofunApi", "quit"));
        assertTrue(activity.isFinishing());
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleReachesChannelAndDestroyUnregisters() {
        assertTrue(logged("YofunApi", "register"));
        assertTrue(logged("YofunApi", "init com.velraria.fusion.MainActivity"));
        // Because this destroys the activity, close skips its own teardown afterwards.
        controller.pause().stop().destroy();
        assertTrue(logged("YofunApi", "unregister"));
    }

    @Test
    public void channelIdIs908() {
        assertEquals("908", activity.SDKChannelId());
    }
}
