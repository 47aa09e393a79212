/*
 * User-account plugin, marked by PLUGIN_TYPE 1, covering a session from login through exit. Role
 * creation, game entry and extra data reports all take a UserExtraData. Apart from get65Uid,
 * showAccountCenter is the only method returning a value, a boolean.
 */
package com.my1.sdk.interfaces;

import com.my2.sdk.UserExtraData;

public interface IUser extends IPlugin {
    int PLUGIN_TYPE = 1;

    void login();

    void loginCustom(String userName);

    boolean showAccountCenter();

    void switchLogin();

    void logout();

    String get65Uid();

    void createRole(UserExtraData userExtraData);

    void enterGame(UserExtraData userExtraData);

    void submitExtraData(UserExtraData userExtraData);

    void exit();

    void queryAntiAddiction();

    void realNameRegister();

    void hideSdkFloatWindow();

    void showSdkFloatWindow();
    
    void postGiftCode(String giftCode);
}
