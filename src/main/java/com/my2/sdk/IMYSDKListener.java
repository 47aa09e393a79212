/*
 * Callback contract for SDK outcomes: each method receives an int result code and a text message,
 * with one method per kind of event such as init, login, switch, logout, pay, exit or
 * anti-addiction.
 */
package com.my2.sdk;

/**
 * 游戏接收SDK结果的回调，由MYSDK分发
 */
public interface IMYSDKListener {

    public void onResult(int code, String msg);

    public void onInitResult(int code, String msg);

    public void onLoginResult(int code, String msg);

    public void onSwitchAccount(int code, String msg);

    public void onLogoutResult(int code, String msg);

    public void onPayResult(int code, String msg);

    public void onExit(int code, String msg);

    public void onAntiAddiction(int code, String msg);
}
