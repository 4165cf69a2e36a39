package org.egret.egretnativeandroid;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Egret engine, which runs the game's script. It keeps the interfaces native code
 * registers and the game URL it is started with, gives a plain view, and lets the game's side (a
 * test, the launch) call a registered ID and read what native sent.
 */
public class EgretNativeAndroid {
    private static final String TAG = "EgretNativeAndroid";

    public final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    /** Every message native sent to the game, in order, as {id, message}. */
    public final List<String[]> sent = new ArrayList<>();
    public String gameUrl;
    private final FrameLayout rootLayout;

    public EgretNativeAndroid(Context context) {
        rootLayout = new FrameLayout(context);
    }

    public void setExternalInterface(String id, INativePlayer.INativeInterface nativeInterface) {
        interfaces.put(id, nativeInterface);
    }

    public void callExternalInterface(String id, String message) {
        Log.i(TAG, "native -> game " + id + ": " + message);
        sent.add(new String[]{id, message});
    }

    public boolean initialize(String url) {
        Log.i(TAG, "initialize " + url);
        gameUrl = url;
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootLayout;
    }

    /** The game's side: calls the interface registered for id; false when none is. */
    public boolean callFromGame(String id, String message) {
        INativePlayer.INativeInterface nativeInterface = interfaces.get(id);
        Log.i(TAG, "game -> native " + id + ": " + message);
        if (nativeInterface == null) {
            return false;
        }
        nativeInterface.callback(message);
        return true;
    }

    /** The last message native sent to the game under id, or null. */
    public String lastSent(String id) {
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i)[0].equals(id)) {
                return sent.get(i)[1];
            }
        }
        return null;
    }
}
