/* Stand-in for the Ares platform's listener of init, sign-in and payment answers. */
package com.zeus.sdk.base;

import com.zeus.sdk.param.AresToken;

public interface AresInitListener {
    void onInitResult(int code, String message);

    void onLoginResult(int code, AresToken token);

    void onPayResult(int code, String message);

    void onLogout();

    void onSwitchAccount(AresToken token);
}
