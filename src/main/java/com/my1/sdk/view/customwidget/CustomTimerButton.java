/*
 * A Button that, once startTimer is called, disables itself and counts down 60 seconds in
 * one-second ticks, showing the remaining seconds as its label. When the count ends, it restores
 * the "获取验证码" label and re-enables itself. The timer is cancelled when the view leaves the window.
 */
package com.my1.sdk.view.customwidget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 带倒计时的按钮
 */
public class CustomTimerButton extends Button {
	/**
	 * Because this is static, it holds the time of the most recent startTimer call across all
	 * instances.
	 */
	public static long startTime;
	public final static long MILLIS_IN_FUTURE = 1000 * 60;
	public static final long COUNT_DOWN_INTERVAL = 1000;
	private CountDownTimer timer;

	public CustomTimerButton(Context context) {
		this(context, null);
	}

	public CustomTimerButton(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.buttonStyle);
	}

	public CustomTimerButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
	}

	public void startTimer() {

		startTime = System.currentTimeMillis();

		this.setEnabled(false);

		timer = new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {

			public void onTick(long millisUntilFinished) {

				// Integer division truncates, so 59,400 ms remaining is shown as "等待 59".
				CustomTimerButton.this.setText("等待 "
						+ millisUntilFinished / 1000);
			}

			public void onFinish() {
				CustomTimerButton.this.setText("获取验证码");
				CustomTimerButton.this.setEnabled(true);
			}
		}.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops further onTick and onFinish callbacks once the view is detached; the null check
		// covers buttons whose timer was never started.
		if (timer != null) timer.cancel();
	}
}
