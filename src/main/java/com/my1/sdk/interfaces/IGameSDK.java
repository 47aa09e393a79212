/*
 * Operations a game calls on the SDK. All of them return void, and init is the only method given
 * an ISdkListener, whose callbacks carry outcomes such as init, login and pay status.
 */
package com.my1.sdk.interfaces;

import android.app.Activity;

import com.my1.sdk.bean.GameData;
import com.my1.sdk.bean.PayParams;

public interface IGameSDK {
    void init(Activity activity, ISdkListener callback);
    void login();
    void logout();
    void pay(Activity activity, PayParams payParams);
    void showFloatButton(Activity activity);
    void hideFloatButton();
    void restart();
    void uploadGameData(GameData gameData);
}
