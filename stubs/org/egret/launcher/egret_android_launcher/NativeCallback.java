// Stand-in for the Egret runtime (a game engine, not rebuilt): the load progress callback.
package org.egret.launcher.egret_android_launcher;

public interface NativeCallback {
    void onCallback(String state, int token);
}
