// Stand-in for the U8 channel SDK (sign-in, billing and analytics services, not rebuilt): it keeps
// the activity and the listener, runs work on the main thread and keeps the lifecycle it was given.
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.u8.sdk.plugin.U8Analytics;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;

import java.util.ArrayList;
import java.util.List;

public class U8SDK {
    private static final U8SDK instance = new U8SDK();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<String> lifecycle = new ArrayList<>();
    private Activity context;
    private IU8SDKListener listener;

    public static U8SDK getInstance() {
        return instance;
    }

    /** Starts a new session of the channel: what an earlier session kept is dropped. */
    public void init(Activity context) {
        this.context = context;
        lifecycle.clear();
        U8User.getInstance().reset();
        U8Pay.getInstance().reset();
        U8Analytics.getInstance().reset();
    }

    public Activity getContext() {
        return context;
    }

    public void setSDKListener(IU8SDKListener listener) {
        this.listener = listener;
    }

    public IU8SDKListener getSDKListener() {
        return listener;
    }

    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** The lifecycle calls forwarded to the channel, in order. */
    public List<String> getLifecycle() {
        return lifecycle;
    }

    public void onCreate() {
        lifecycle.add("onCreate");
    }

    public void onStart() {
        lifecycle.add("onStart");
    }

    public void onResume() {
        lifecycle.add("onResume");
    }

    public void onPause() {
        lifecycle.add("onPause");
    }

    public void onStop() {
        lifecycle.add("onStop");
    }

    public void onRestart() {
        lifecycle.add("onRestart");
    }

    public void onDestroy() {
        lifecycle.add("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        lifecycle.add("onNewIntent");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        lifecycle.add("onActivityResult");
    }
}
