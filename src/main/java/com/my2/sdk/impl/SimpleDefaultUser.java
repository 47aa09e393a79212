/*
 * Fallback user plugin: it keeps every inherited empty behaviour and only logs a warning when it
 * is created.
 */
package com.my2.sdk.impl;

import android.util.Log;

import com.my2.sdk.MYUserAdapter;

/**
 * 插件列表没有配置用户插件时使用：什么都不做，不支持任何方法
 */
public class SimpleDefaultUser extends MYUserAdapter {

    public SimpleDefaultUser() {
        Log.w("MYSDK", "no channel user plugin is configured, using SimpleDefaultUser");
    }
}
