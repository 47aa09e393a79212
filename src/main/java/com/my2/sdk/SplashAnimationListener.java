/*
 * Bridges animation callbacks to SplashActivity. Only the end event does anything: it calls
 * launchGameActivity on the activity given at construction.
 */
package com.my2.sdk;

import android.view.animation.Animation;

/**
 * 闪屏渐显动画结束后启动游戏的主Activity
 */
class SplashAnimationListener implements Animation.AnimationListener {
	private final SplashActivity activity;

	SplashAnimationListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.launchGameActivity();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
