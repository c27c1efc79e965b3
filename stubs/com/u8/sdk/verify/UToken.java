// Stand-in for the U8 channel SDK (not rebuilt): the outcome of signing a user in.
package com.u8.sdk.verify;

public class UToken {
    private final boolean suc;
    private final int userID;
    private final String username;
    private final String token;

    /** A failed sign-in. */
    public UToken() {
        this(false, 0, null, null);
    }

    public UToken(int userID, String username, String token) {
        this(true, userID, username, token);
    }

    private UToken(boolean suc, int userID, String username, String token) {
        this.suc = suc;
        this.userID = userID;
        this.username = username;
        this.token = token;
    }

    public boolean isSuc() {
        return suc;
    }

    public int getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }
}
