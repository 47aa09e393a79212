/*
 * Fallback IPay that logs a warning when it is built and again on each pay call, and otherwise
 * does nothing.
 */
package com.my2.sdk.impl;

import android.util.Log;

import com.my2.sdk.IPay;
import com.my2.sdk.PayParams;

/**
 * 插件列表没有配置支付插件时使用：什么都不做，不支持任何方法
 */
public class SimpleDefaultPay implements IPay {

    public SimpleDefaultPay() {
        Log.w("MYSDK", "no channel pay plugin is configured, using SimpleDefaultPay");
    }

    @Override
    public void payResultFromGame(int payStatus) {
    }

    @Override
    public void pay(PayParams payParams) {
        Log.w("MYSDK", "pay ignored: no channel pay plugin is configured");
    }

    @Override
    public boolean isSupportMethod(String method) {
        // Returns false for every method name, so no optional pay feature is offered.
        return false;
    }
}
