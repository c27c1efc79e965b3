// Stand-in for the Egret runtime (a game engine, not rebuilt): the player's script interfaces.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    /** A Java method that the game script calls by name. */
    interface INativeInterface {
        void callback(String data);
    }
}
