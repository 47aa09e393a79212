/*
 * Adds nothing to MyWebView; the layout constructor passes straight through, so JavaScript is
 * enabled here too.
 */
package com.my1.sdk.view.web;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 支付页面的 WebView（my_pay_layout），同样开启 JavaScript
 */
public class CircleWebView extends MyWebView {

	public CircleWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
