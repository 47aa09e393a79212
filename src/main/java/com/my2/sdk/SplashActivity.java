/*
 * Splash screen that sets its layout by resource name, fades in an image with
 * SplashAnimationListener attached, and offers launchGameActivity to open the game class and close
 * itself.
 */
package com.my2.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SplashActivity extends Activity {
	/**
	 * 闪屏图片的渐显动画
	 */
	private void startSplashAnimation() {
		AlphaAnimation alphaAni;
		// Fades from transparent to opaque over 3 seconds; a repeat count of 0 means it plays
		// once, so REVERSE has no visible effect.
		alphaAni = new AlphaAnimation(0.0f, 1.0f);
		alphaAni.setRepeatMode(AlphaAnimation.REVERSE);
		alphaAni.setRepeatCount(0);
		alphaAni.setDuration(3000); // 设置动画执行的时长，3秒

		ImageView background_my = (ImageView) findViewById(this.getResources()
				.getIdentifier("splash_imgview_my", "id", getPackageName()));

		// If the id is not found in the content view, it falls back to the first child of a newly
		// inflated layout.
		if (background_my == null) {
			final int splashLayoutId = this.getResources().getIdentifier(
					"splash_layout_my", "id", getPackageName());
			RelativeLayout rootLayout = (RelativeLayout) LayoutInflater.from(
					this).inflate(splashLayoutId, null);
			background_my = (ImageView) rootLayout.getChildAt(0);
		}
		background_my.setAnimation(alphaAni);
		// 为alphaAni对象设置动画运行的Listener
		alphaAni.setAnimationListener(new SplashAnimationListener(this));
	}

	/**
	 * 启动游戏的主Activity
	 */
	final void launchGameActivity() {
		try {
			Class<?> gmaeActClazz = Class.forName("{_65SDK_Game_Activity}");
			Intent intent = new Intent(SplashActivity.this, gmaeActClazz);
			startActivity(intent);
			// finish() removes the splash so Back does not return to it; on any failure, the
			// exception is only printed and the splash stays open.
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final int flashLayout = this.getResources().getIdentifier(
				"sdk_my_splash", "layout", getPackageName());
		setContentView(flashLayout);
		startSplashAnimation();
	}
}
