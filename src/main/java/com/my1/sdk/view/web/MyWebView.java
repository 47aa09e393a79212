/*
 * WebView for inflation from layout XML that turns JavaScript on at construction. The lint
 * annotation only silences the warning for that setting.
 */
package com.my1.sdk.view.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 账户中心页面的 WebView：开启 JavaScript，页面通过 WebViewJs 调用本地方法
 */
public class MyWebView extends WebView {

	@SuppressLint("SetJavaScriptEnabled")
	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
	}
}
