// Stand-in for the U8 channel's analytics plugin (an analytics service, not rebuilt): it keeps how
// often the user was logged out.
package com.u8.sdk.plugin;

public class U8Analytics {
    private static final U8Analytics instance = new U8Analytics();

    private int logouts;

    public static U8Analytics getInstance() {
        return instance;
    }

    public void reset() {
        logouts = 0;
    }

    public void logout() {
        logouts++;
    }

    public int getLogouts() {
        return logouts;
    }
}
