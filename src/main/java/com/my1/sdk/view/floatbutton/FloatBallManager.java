/*
 * Places a FloatBall in the activity's window manager as an application window that takes no
 * focus, and pops a menu window beside it. showFloatBall creates the ball once and only redraws it
 * on later calls. A touch listener drags the ball, snaps it to the nearer side on release, and
 * turns a touch without movement into a click that toggles the menu. isLeft and ballParams are
 * shared by the ball, the menu placement and the drag code. hideFloatBall removes the menu before
 * the ball.
 */
package com.my1.sdk.view.floatbutton;

import app.sdk.core.ApiUrls;
import app.sdk.core.util.display.PathUtils;
import app.sdk.core.util.res.ResourceUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my1.sdk.bean.ConfigMessage;
import com.my1.sdk.bean.Main;
import com.my1.sdk.view.web.AccountCenterWeb;

import java.util.List;

/**
 * 悬浮球管理：显示/隐藏悬浮球，拖动后贴边，点击弹出悬浮菜单
 */
public class FloatBallManager {

	public Activity mActivity;
	public WindowManager windowManager;
	public FloatBall floatBall;
	public WindowManager.LayoutParams ballParams;
	public LinearLayout floatMenu;
	/**
	 * The edge the ball sits on. It starts left, changes when a drag ends, and is passed to the
	 * ball in setClickState and in its constructor.
	 */
	public boolean isLeft = true;

	public FloatBallManager(Activity activity) {
		this.mActivity = activity;
		this.windowManager = activity.getWindowManager();
	}

	/**
	 * 显示悬浮球；已显示时重绘（红点随 GameSDK.redPointFlag 变化）
	 */
	public void showFloatBall() {
		if (floatBall != null) {
			floatBall.invalidate();
			return;
		}
		floatBall = new FloatBall(mActivity, isLeft);
		ballParams = newParams();
		// The window takes the larger of the ball's size and its click rectangle in each
		// direction, so it covers both.
		ballParams.width = Math.max(floatBall.width, floatBall.mClickRect.width());
		ballParams.height = Math.max(floatBall.height, floatBall.mClickRect.height());
		// The left edge is x=0. For the right edge the window ends at the screen width; for
		// example, 1080-120=960 for a 120 px wide window. The ball starts a third of the way down
		// the screen.
		ballParams.x = isLeft ? 0 : screenWidth() - ballParams.width;
		ballParams.y = mActivity.getResources().getDisplayMetrics().heightPixels / 3;
		floatBall.setOnTouchListener(new BallTouchListener());
		floatBall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// floatMenu doubles as the open flag: non-null means the menu is showing.
				if (floatMenu == null) {
					showFloatMenu();
				} else {
					hideFloatMenu();
				}
			}
		});
		windowManager.addView(floatBall, ballParams);
	}

	/**
	 * 关闭悬浮菜单并移除悬浮球
	 */
	public void hideFloatBall() {
		hideFloatMenu();
		if (floatBall != null) {
			windowManager.removeView(floatBall);
			floatBall = null;
		}
	}

	public void hideFloatMenu() {
		// Does nothing to a menu that is not open, but still resets the ball's click state
		// whenever the ball exists.
		if (floatMenu != null) {
			windowManager.removeView(floatMenu);
			floatMenu = null;
		}
		if (floatBall != null) {
			floatBall.setClickState(false, isLeft);
		}
	}

	/**
	 * 在悬浮球旁边弹出菜单：每个主菜单项一个按钮，点击打开账户中心
	 */
	private void showFloatMenu() {
		// A fresh menu is inflated on every open, and hideFloatMenu drops it, so items never pile
		// up across opens.
		floatMenu = (LinearLayout) View.inflate(mActivity, ResourceUtil.getLayoutId(mActivity, "my_float_menu"), null);
		List<Main> mains = ConfigMessage.getInstance().getMainData();
		// One item is added per Main; null data leaves only what the layout itself holds.
		if (mains != null) {
			for (final Main main : mains) {
				TextView item = new TextView(mActivity);
				item.setText(main.name);
				item.setTextColor(Color.WHITE);
				item.setGravity(Gravity.CENTER);
				int pad = (int) PathUtils.dipToPx(mActivity, 10);
				item.setPadding(pad, pad, pad, pad);
				item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mActivity, AccountCenterWeb.class);
						// The Main travels as a Parcelable extra under ApiUrls.TOOLBARFLAG.
						intent.putExtra(ApiUrls.TOOLBARFLAG, main);
						mActivity.startActivity(intent);
						hideFloatMenu();
					}
				});
				floatMenu.addView(item);
			}
		}
		// Measured unconstrained so its natural size is known before it is added, which the
		// placement below needs.
		floatMenu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		WindowManager.LayoutParams menuParams = newParams();
		menuParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		menuParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// The menu sits right of a left-edge ball and left of a right-edge ball, centred
		// vertically on it. For example, a 120 px high ball at y=600 and a 300 px menu give
		// y=600+(120-300)/2=510.
		menuParams.x = isLeft ? ballParams.x + ballParams.width : ballParams.x - floatMenu.getMeasuredWidth();
		menuParams.y = ballParams.y + (ballParams.height - floatMenu.getMeasuredHeight()) / 2;
		floatBall.setClickState(true, isLeft);
		windowManager.addView(floatMenu, menuParams);
	}

	private WindowManager.LayoutParams newParams() {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		params.format = PixelFormat.RGBA_8888;
		// FLAG_NOT_FOCUSABLE keeps key input with the game. FLAG_NOT_TOUCH_MODAL lets touches
		// outside these windows reach the windows behind.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		// Left-top gravity makes x and y plain offsets from the top-left corner, which the snap
		// and drag arithmetic relies on.
		params.gravity = Gravity.LEFT | Gravity.TOP;
		return params;
	}

	private int screenWidth() {
		return mActivity.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 拖动悬浮球；松手后贴到较近的一边，未拖动则当作点击
	 */
	private class BallTouchListener implements View.OnTouchListener {
		float downX, downY;
		int startX, startY;
		boolean moved;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getRawX();
				downY = event.getRawY();
				startX = ballParams.x;
				startY = ballParams.y;
				moved = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = event.getRawX() - downX;
				float dy = event.getRawY() - downY;
				int slop = ViewConfiguration.get(mActivity).getScaledTouchSlop();
				// Movement under the touch slop on both axes is not yet a drag, so a small jitter
				// still ends as a click.
				if (!moved && Math.abs(dx) < slop && Math.abs(dy) < slop) {
					break;
				}
				if (!moved) {
					moved = true;
					// The first real move closes the menu, because the menu was placed against the
					// ball's old position.
					hideFloatMenu();
					floatBall.setDragState(true);
				}
				// Offsets are measured from the down position, not from the last move, so rounding
				// does not add up over many moves.
				ballParams.x = startX + (int) dx;
				ballParams.y = startY + (int) dy;
				windowManager.updateViewLayout(floatBall, ballParams);
				break;
			case MotionEvent.ACTION_UP:
				if (moved) {
					// Snaps by the ball's centre. On a 1080 px screen, a 120 px ball at x=500 has
					// its centre at 560, which is not under 540, so it goes right to x=960.
					isLeft = ballParams.x + ballParams.width / 2 < screenWidth() / 2;
					ballParams.x = isLeft ? 0 : screenWidth() - ballParams.width;
					windowManager.updateViewLayout(floatBall, ballParams);
					floatBall.setDragState(false);
					floatBall.setClickState(false, isLeft);
				} else {
					// A release without a drag becomes a click. Because onTouch returns true for
					// every event, the view's own click detection never runs.
					v.performClick();
				}
				break;
			default:
				break;
			}
			return true;
		}
	}
}
