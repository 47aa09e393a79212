package a.a.a.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Export state drawables
 * 
 */
public class StateDrawables {

	/**
	 * Create a pressed selector depend on two bitmap state
	 * @param normalBitmap
	 * @param pressedBitmap
	 */
	public static StateListDrawable createPressedSelector(Context context, Bitmap normalBitmap, Bitmap pressedBitmap) {
		StateListDrawable selector = new StateListDrawable();
		BitmapDrawable normalDrawable = new BitmapDrawable(context.getResources(), normalBitmap);
		BitmapDrawable pressedDrawable = new BitmapDrawable(context.getResources(), pressedBitmap);
		selector.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressedDrawable);
		selector.addState(new int[] {}, normalDrawable);
		return selector;
	}

	/**
	 * Create a pressed selector depend on two drawables state
	 * @param context
	 * @param normalDrawable
	 * @param pressedDrawable
	 * @return
	 */
	public static StateListDrawable createPressedSelector(Context context, Drawable normalDrawable, Drawable pressedDrawable) {
		StateListDrawable selector = new StateListDrawable();
		selector.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressedDrawable);
		selector.addState(new int[] {}, normalDrawable);
		return selector;
	}

	/**
	 * Create a checked selector depend on two drawables state
	 * @param context
	 * @param uncheckedDrawable
	 * @param checkedDrawable
	 * @return
	 */
	public static StateListDrawable createCheckedSelector(Context context, Drawable uncheckedDrawable, Drawable checkedDrawable) {
		StateListDrawable selector = new StateListDrawable();
		selector.addState(new int[] { android.R.attr.state_checked }, checkedDrawable);
		selector.addState(new int[] {}, uncheckedDrawable);
		return selector;
	}
}
