/*
 * Gives the SDK's dialogs a shared base: a constructor picks the theme and a size in dp, a
 * subclass builds its content in subOnCreate, and onCreate then scales that size by display
 * density into the window's layout params. The dialog registers itself as its own dismiss and key
 * listener, and the defaults do nothing and let every key pass, so subclasses override them to
 * react.
 */
package com.my1.sdk.view;

import app.sdk.core.util.device.ClipboardUtil;
import app.sdk.core.util.res.ResourceUtil;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.my1.sdk.GameSDK;

/**
 * 弹窗基类
 */

public abstract class BaseDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnKeyListener {

	public Context mContext;
	//对话框宽度
	public int mWidth;
	//对话框高度
	public int mHeight;
	//是否充满全版
	public boolean mFullScreen = false;

	/**
	 * Uses the default theme and blocks cancelling by outside touch or the back key; the size
	 * depends on the orientation GameSDK reports.
	 */
	@SuppressLint({ "NewApi" })
	public BaseDialog(Context context) {
		super(context, ResourceUtil.getStyleId(context,  "xy_dialog_theme"));

		setCanceledOnTouchOutside(false);
		this.mContext = context;
		setCancelable(false);
		int wStd = ClipboardUtil.getWpixels(context) ;
		int hStd = ClipboardUtil.getHpixels(context);
		//设置对话框宽高
		if(GameSDK.getInstance().getOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
			// Portrait keeps width 330 and varies only the height: with wStd in 451–499 and hStd
			// in 801–899 it is (int)(330*0.618)+55 = 203+55 = 258, otherwise 203+80 = 283;
			// landscape is a flat 356 by 260.
			if(wStd > 450 && wStd < 500 && hStd > 800 && hStd < 900){
				mWidth = 330;
				mHeight = (int) (mWidth * 0.618) + 55;
			}else{
				mWidth = 330;
				mHeight = (int) (mWidth * 0.618) + 80;
			}
			
			
		}else{
			mWidth = 356;
			mHeight = 260;
		}
	}
	
	public BaseDialog(Context context, boolean fullScreen) {
		super(context, ResourceUtil.getStyleId(context, "xy_fullscreen_dialog_theme"));

		setCanceledOnTouchOutside(false);
		this.mContext = context;
		this.mFullScreen = fullScreen;
	}
	
	public BaseDialog(Context context, int width, int height) {

		super(context, ResourceUtil.getStyleId(context, "xy_dialog_theme"));
		setCanceledOnTouchOutside(false);
		this.mContext = context;
		this.mWidth = width;
		this.mHeight = height;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs subclass setup after super.onCreate and before the size is written.
		subOnCreate();
		
		WindowManager.LayoutParams params = getWindow().getAttributes();
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		float scale = dm.density;
		if (mFullScreen) {
			//全屏显示
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
		} else {
			// With density 2.0, 330 by 258 dp becomes 660 by 516 pixels.
			params.width = (int) (mWidth * scale);
			params.height = (int) (mHeight * scale);
		}
		
		setOnDismissListener(this);
		setOnKeyListener(this);

	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * 关闭当前对话框
	 */
	public void setDismiss(){
		this.dismiss();
	}
	/**
	 * 各个子类实现这个方法，代替onCreate
	 */
	public abstract void subOnCreate();

}
