// Stand-in for the Egret runtime (a game engine, not rebuilt): it runs no game script. It keeps the
// views, options and interfaces that the activity gives it, reports load progress to the activity's
// progressCallback, lets a run call a registered interface as the game script would, and keeps in
// order what was sent to the script.
package org.egret.launcher.egret_android_launcher;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeLauncher {
    public int closeLoadingViewAutomatically;
    public int logLevel;
    public int clearGameCache;

    private final NativeActivity activity;
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    private final List<String[]> sentToScript = new ArrayList<>();
    private String token;
    private boolean running;

    NativeLauncher(NativeActivity activity) {
        this.activity = activity;
    }

    /** Puts the game's view, a plain black surface here, into the root layout. */
    public void initViews(FrameLayout rootLayout) {
        View gameView = new View(activity);
        gameView.setBackgroundColor(Color.BLACK);
        rootLayout.addView(gameView);
    }

    public void loadRuntime(String token) {
        this.token = token;
        activity.progressCallback.onCallback("loadingRuntime", 0);
        activity.progressCallback.onCallback("loadingGame", 0);
    }

    public void startRuntime(boolean showFPS) {
        running = true;
        activity.progressCallback.onCallback("gameStarted", 0);
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        interfaces.put(name, nativeInterface);
    }

    /** Sends a call to the game script. */
    public void callExternalInterface(String name, String value) {
        sentToScript.add(new String[]{name, value});
    }

    /** Calls the interface registered under name, as the game script's own call does. */
    public void callFromScript(String name, String data) {
        interfaces.get(name).callback(data);
    }

    public boolean hasExternalInterface(String name) {
        return interfaces.containsKey(name);
    }

    /** The values sent to the script under name, in order. */
    public List<String> sentToScript(String name) {
        List<String> values = new ArrayList<>();
        for (String[] call : sentToScript) {
            if (call[0].equals(name)) {
                values.add(call[1]);
            }
        }
        return values;
    }

    public String getToken() {
        return token;
    }

    public boolean isRunning() {
        return running;
    }
}
