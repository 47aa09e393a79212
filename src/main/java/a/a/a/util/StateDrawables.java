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
	 * @param normalDrawable
	 * @param pressedDrawable
	 */
	public static StateListDrawable createPressedSelector(Context context, Bitmap normalDrawable, Bitmap pressedDrawable) {
		StateListDrawable selector = new StateListDrawable();
		BitmapDrawable normalDrawable_ = new BitmapDrawable(context.getResources(), normalDrawable);
		BitmapDrawable pressedDrawable_ = new BitmapDrawable(context.getResources(), pressedDrawable);
		selector.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressedDrawable_);
		selector.addState(new int[] {}, normalDrawable_);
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
