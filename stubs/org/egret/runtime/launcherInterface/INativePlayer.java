package org.egret.runtime.launcherInterface;

/**
 * Stand-in for the Egret engine's player interface: only the callback type that native code
 * registers for the game's messages.
 */
public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}
