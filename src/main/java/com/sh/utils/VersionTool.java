/*
 * Turns a version string into replies to the game. It checks the applied set in APPVersion,
 * records the version if it is new, and then sends ResVersionUpdate and ResVersionFinish through
 * MessageManager in that order. handleInGameVerion first stores the version as the in-game one and
 * then runs the same path.
 */
package com.sh.utils;

import com.sh.data.APPVersion;
import com.sh.msg.MessageID;
import com.sh.msg.MessageManager;

/**
 * Applies the game's versions: a new one answers ResVersionUpdate "2" (resources to update), one
 * already applied "3" (nothing to update); both then answer ResVersionFinish.
 */
public class VersionTool {
    public static VersionTool ins = new VersionTool();

    public void handleRemoteVersion(String version) {
        if (APPVersion.ins.isApplied(version)) {
            MessageManager.ins.sendMsg(MessageID.ResVersionUpdate, "3");
        } else {
            // The version is recorded before the reply, so a second call with the same version
            // answers "3".
            APPVersion.ins.addApplied(version);
            MessageManager.ins.sendMsg(MessageID.ResVersionUpdate, "2");
        }
        MessageManager.ins.sendMsg(MessageID.ResVersionFinish, version);
    }

    /** The game runs another version: it becomes the in-game version and is applied. */
    public void handleInGameVerion(String version) {
        APPVersion.ins.setIngameVersion(version);
        handleRemoteVersion(version);
    }

    /** Forgets every applied version, so the next one counts as new. */
    public void clearAllVersion() {
        APPVersion.ins.clearApplied();
    }
}
