// Stand-in for the U8 channel SDK (not rebuilt): what the channel reports to the game.
package com.u8.sdk;

import com.u8.sdk.verify.UToken;

public interface IU8SDKListener {
    void onResult(int code, String msg);

    void onInitResult(InitResult result);

    void onPayResult(PayResult result);

    void onLoginResult(String result);

    void onAuthResult(UToken authResult);

    void onSwitchAccount();

    void onSwitchAccount(String data);

    void onLogout();
}
