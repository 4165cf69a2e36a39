/*
 * Logs every message under one tag and, for type 100, also counts each distinct message in
 * insertion order so that printNativePath can list how often each URL was seen. Both methods
 * synchronize on the instance, so counts from several threads are not lost.
 */
package com.sh.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The shell's log. Type 100 entries are the resource-URL statistics: each distinct entry is
 * counted, and printNativePath prints the counts.
 */
public class GameTool {
    public static GameTool ins = new GameTool();

    private static final String TAG = "GameTool";
    private final Map<String, Integer> nativePaths = new LinkedHashMap<>();

    public synchronized void Log(String msg, int type) {
        if (type == 100) {
            Integer count = nativePaths.get(msg);
            // The first sighting of a message stores 1, and a second identical message makes it 2.
            nativePaths.put(msg, count == null ? 1 : count + 1);
        }
        android.util.Log.i(TAG, msg);
    }

    public synchronized void printNativePath() {
        android.util.Log.i(TAG, "resource urls: " + nativePaths.size());
        for (Map.Entry<String, Integer> entry : nativePaths.entrySet()) {
            android.util.Log.i(TAG, entry.getKey() + " x" + entry.getValue());
        }
    }
}
