// Stand-in for the U8 channel's user plugin (a sign-in service, not rebuilt): it signs in the account
// that a run gave it, offers only the features that a run set, and keeps what the game called and
// submitted.
package com.u8.sdk.plugin;

import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.verify.UToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class U8User {
    /** The code that onResult reports a logout with. */
    public static final int CODE_LOGOUT = 8;

    private static final U8User instance = new U8User();

    private final Set<String> supported = new HashSet<>();
    private final List<String> calls = new ArrayList<>();
    private final List<UserExtraData> submitted = new ArrayList<>();
    private String username;
    private int userID;

    public static U8User getInstance() {
        return instance;
    }

    public void reset() {
        supported.clear();
        calls.clear();
        submitted.clear();
        username = null;
    }

    /** The account that login and switchLogin sign in; with none, sign-in fails. */
    public void setAccount(int userID, String username) {
        this.userID = userID;
        this.username = username;
    }

    /** The features that this channel offers, such as "exit" or "showAccountCenter". */
    public void setSupported(String... methods) {
        supported.addAll(Arrays.asList(methods));
    }

    public boolean isSupport(String method) {
        return supported.contains(method);
    }

    public void login() {
        calls.add("login");
        signIn();
    }

    public void switchLogin() {
        calls.add("switchLogin");
        signIn();
    }

    private void signIn() {
        IU8SDKListener listener = U8SDK.getInstance().getSDKListener();
        if (username == null) {
            listener.onAuthResult(new UToken());
            return;
        }
        listener.onLoginResult(username);
        listener.onAuthResult(new UToken(userID, username, UUID.randomUUID().toString()));
    }

    /** The user logs out on the channel's side. */
    public void logout() {
        U8SDK.getInstance().getSDKListener().onResult(CODE_LOGOUT, "logout");
    }

    public void submitExtraData(UserExtraData data) {
        submitted.add(data);
    }

    public void showAccountCenter() {
        calls.add("showAccountCenter");
    }

    /** The channel's own exit: it ends the game's activity. */
    public void exit() {
        calls.add("exit");
        U8SDK.getInstance().getContext().finish();
    }

    /** The calls the game made, in order: login, switchLogin, showAccountCenter, exit. */
    public List<String> getCalls() {
        return calls;
    }

    public List<UserExtraData> getSubmitted() {
        return submitted;
    }
}
