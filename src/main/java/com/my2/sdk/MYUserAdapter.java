/*
 * Every IUser method gets an empty body or a neutral return, so a channel plugin overrides only
 * what it supports. The query methods answer false and get65Uid answers an empty string.
 */
package com.my2.sdk;

/**
 * 渠道用户插件的基类，每个方法默认不做任何事，由渠道覆盖
 */
public abstract class MYUserAdapter implements IUser {

    @Override
    public void login() {
    }

    @Override
    public void loginCustom(String userID) {
    }

    @Override
    public void switchLogin() {
    }

    @Override
    public void exit() {
    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public void showSdkFloatWindow() {
    }

    @Override
    public void hideSdkFloatWindow() {
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
    }

    @Override
    public void createRole(UserExtraData extra) {
    }

    @Override
    public void enterGame(UserExtraData extra) {
    }

    @Override
    public void queryAntiAddiction() {
    }

    @Override
    public void logout() {
    }

    @Override
    public void realNameRegister() {
    }

    @Override
    public String get65Uid() {
        return "";
    }

    @Override
    public void postGiftCode(String code) {
    }

    /**
     * No method is reported as supported, so a subclass that adds an optional feature must
     * override this as well.
     */
    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }
}
