/*
 * Loading dialog built with the xy_dialog_theme style, which taps outside do not close. In
 * onCreate it inflates my_loading_dialog, sets the given image and message, and spins the image
 * without end.
 */
package com.my1.sdk.view.dialog;

import app.sdk.core.util.res.ResourceUtil;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 加载中对话框：旋转的图片和提示文字
 */
public class LoadingDialog extends Dialog {

	public String mMessage;
	public int mImageResId;

	public LoadingDialog(Context context, String message, int imageResId) {
		super(context, ResourceUtil.getStyleId(context, "xy_dialog_theme"));
		// The message and image are kept here because the views exist only once onCreate has set
		// the content.
		this.mMessage = message;
		this.mImageResId = imageResId;
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout and view ids are found by name, so the app must ship my_loading_dialog with
		// views named my_loading_image and my_loading_message.
		setContentView(ResourceUtil.getLayoutId(getContext(), "my_loading_dialog"));
		ImageView image = (ImageView) findViewById(ResourceUtil.getId(getContext(), "my_loading_image"));
		TextView message = (TextView) findViewById(ResourceUtil.getId(getContext(), "my_loading_message"));
		image.setImageResource(mImageResId);
		message.setText(mMessage);

		// The pivot sits at half of the image's own width and height, so it turns about its
		// centre. It makes one turn per 1000 ms at a constant, linear speed and repeats
		// indefinitely.
		RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(1000);
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setInterpolator(new LinearInterpolator());
		image.startAnimation(rotate);
	}
}
