/*
 * Callbacks from the SDK to the game. Init, pay and logout report a status and message pair, while
 * login delivers a parsed UserModel.
 */
package com.my1.sdk.interfaces;

import com.my1.sdk.model.UserModel;

public interface ISdkListener {
    void onSwitchAccountCallback();

    void onLogoutCallback(int status, String msg);

    void onLoginCallback(UserModel userModel);

    void onPayCallback(int status, String msg);

    void onInitCallback(int status, String msg);
    
    void onResightCallback(String account);
}
