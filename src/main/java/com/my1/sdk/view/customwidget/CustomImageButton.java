/*
 * A Button that darkens its background while pressed and reports each release to one callback. The
 * constructor installs the shared VIEW_TOUCH_DARK listener. That listener applies a color filter
 * on ACTION_DOWN, clears it on ACTION_UP or ACTION_CANCEL, and calls the listener stored by
 * setClickListener on ACTION_UP only.
 */
package com.my1.sdk.view.customwidget;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * 自定义一个按钮
 * 
 */
public class CustomImageButton extends Button {

	/**
	 * The listener of this button alone, set by setClickListener.
	 */
	public CustomImageListener cil;

	public CustomImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(VIEW_TOUCH_DARK);
	}

	// 当被被点击背景转灰色
	public final static OnTouchListener VIEW_TOUCH_DARK = new OnTouchListener() {
		// A ColorMatrix that is the identity on each channel, with an offset of -50 on red, green
		// and blue and none on alpha, so the pressed background is uniformly darker.
		public final float[] BT_SELECTED_DARK = new float[] { 1, 0, 0, 0,
				-50, 0, 1, 0, 0, -50, 0, 0, 1, 0, -50, 0, 0, 0, 1, 0, };

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// The view is cast to Button and then CustomImageButton, so this listener fits
				// only these buttons, and it needs a background drawable to filter.
				Button button = (Button) view;
				button.getBackground().setColorFilter(
						new ColorMatrixColorFilter(BT_SELECTED_DARK));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				Button button = (Button) view;
				button.getBackground().clearColorFilter();
				CustomImageListener cil = ((CustomImageButton) view).cil;
				if (cil != null) {
					cil.setListener(view);
				}
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				view.getBackground().clearColorFilter();
			}
			// Because every event is consumed, a standard OnClickListener never fires. The
			// ACTION_UP callback is the click path, and it fires on any release, even outside the
			// button's bounds.
			return true;
		}
	};

	// 定义一个监听接口
	public interface CustomImageListener {
		void setListener(View view);
	}

	// 设置点击事件
	public void setClickListener(CustomImageListener listener) {
		cil = listener;
	}

}
