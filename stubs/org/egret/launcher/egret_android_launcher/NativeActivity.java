// Stand-in for the Egret runtime (a game engine, not rebuilt): the activity that hosts the game.
package org.egret.launcher.egret_android_launcher;

import android.app.Activity;

public class NativeActivity extends Activity {
    protected final NativeLauncher launcher = new NativeLauncher(this);
    /** Gets the runtime's load progress; set by the subclass before loadRuntime. */
    protected NativeCallback progressCallback;

    public NativeLauncher getLauncher() {
        return launcher;
    }
}
