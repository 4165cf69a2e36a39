/*
 * Persists the version state in a private preferences file named "APPVersion", opened through the
 * game activity held by MessageManager, so none of these methods work before that activity is set.
 * The applied versions are kept as one string set, and the in-game version as a plain string.
 */
package com.sh.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.sh.msg.MessageManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The game's versions, kept in SharedPreferences: the in-game version and every version applied.
 */
public class APPVersion {
    public static APPVersion ins = new APPVersion();

    private static final String KEY_INGAME = "ingameVersion";
    private static final String KEY_APPLIED = "appliedVersions";

    private SharedPreferences prefs() {
        return MessageManager.ins.mainBaseActivity.getSharedPreferences("APPVersion", Context.MODE_PRIVATE);
    }

    /** The in-game version, "" before the game has set one. */
    public String getIngameVersion() {
        return prefs().getString(KEY_INGAME, "");
    }

    public void setIngameVersion(String version) {
        prefs().edit().putString(KEY_INGAME, version).apply();
    }

    public boolean isApplied(String version) {
        // A missing set reads as empty, so every version counts as new until one is added.
        return prefs().getStringSet(KEY_APPLIED, new HashSet<String>()).contains(version);
    }

    public void addApplied(String version) {
        // Copies the stored set because the instance returned by getStringSet must not be changed
        // in place. Adding a version that is already present leaves the set as it was.
        Set<String> applied = new HashSet<>(prefs().getStringSet(KEY_APPLIED, new HashSet<String>()));
        applied.add(version);
        prefs().edit().putStringSet(KEY_APPLIED, applied).apply();
    }

    public void clearApplied() {
        prefs().edit().remove(KEY_APPLIED).apply();
    }
}
