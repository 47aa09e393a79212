/*
 * Builds one equally weighted tab for a RadioGroup whose icon, above the text, switches between a
 * normal and a checked drawable looked up by name. The Toolbar constructor may pick a marked
 * variant of both images from user binding state, MessageHint counters or the action itself, while
 * the Navibutton constructor always uses the plain pair.
 */
package com.my1.sdk.view;

import a.a.a.util.StateDrawables;
import app.sdk.core.util.display.PathUtils;
import app.sdk.core.util.res.ResourceUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.my1.sdk.bean.MessageHint;
import com.my1.sdk.bean.Navibutton;
import com.my1.sdk.bean.Toolbar;
import com.my1.sdk.model.UserModel;

/**
 * 图层选项卡底部控件
 */
public class BottomItem extends RadioButton {

	public BottomItem(Context context) {
		super(context);
	}

	public BottomItem(Context context, Toolbar _toolbar) {
		super(context);
		this.setGravity(Gravity.CENTER);
		// Resource names come from src before its first dot, so "home.png" gives "my_t_n_home" and
		// "my_t_c_home".
		String n = "my_t_n_" + _toolbar.src.split("\\.")[0];
		String c = "my_t_c_" + _toolbar.src.split("\\.")[0];
		if (_toolbar.action.equals("more")) {
			// The marked "my_t_mn_"/"my_t_mc_" pair is used when either getPhoneBind or
			// getIdcardBind returns 0.
			if(UserModel.getInstance().getPhoneBind() == 0 || UserModel.getInstance().getIdcardBind() == 0){
				n = "my_t_mn_" + _toolbar.src.split("\\.")[0];
				c = "my_t_mc_" + _toolbar.src.split("\\.")[0];
			}
		}
		if (_toolbar.action.equals("msg")) {
			// The msg and gift actions take the marked pair only when their MessageHint counter is
			// nonzero.
			if(MessageHint.getInstance().newMsgNum != 0){
				n = "my_t_mn_" + _toolbar.src.split("\\.")[0];
				c = "my_t_mc_" + _toolbar.src.split("\\.")[0];
			}
		}
		if (_toolbar.action.equals("gift")) {
			if(MessageHint.getInstance().newGiftMum != 0){
				n = "my_t_mn_" + _toolbar.src.split("\\.")[0];
				c = "my_t_mc_" + _toolbar.src.split("\\.")[0];
			}
		}
		// The kf action takes the marked pair with no condition.
		if (_toolbar.action.equals("kf")) {
			n = "my_t_mn_" + _toolbar.src.split("\\.")[0];
			c = "my_t_mc_" + _toolbar.src.split("\\.")[0];
		}
		Drawable drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, n));
		Drawable chekeddrawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, c));
		StateListDrawable stateDr  = StateDrawables.createCheckedSelector(context, drawable, chekeddrawable);
		// Width 0 with weight 1 makes all items share the RadioGroup width evenly.
		this.setLayoutParams(new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1.0f));
		// A transparent button drawable hides the radio mark, leaving only the state drawable
		// shown above the text, with 5 dp of top padding.
		this.setButtonDrawable(android.R.color.transparent);
		this.setCompoundDrawablesWithIntrinsicBounds(null, stateDr, null, null);
		this.setPadding(0, (int) PathUtils.dipToPx(context, 5.0f), 0, 0);
		
	}

	public BottomItem(Context context, Navibutton _navibutton) {
		super(context);

		this.setGravity(Gravity.CENTER);

		// Same naming as the Toolbar form, but with no marked variant.
		String n = "my_t_n_" + _navibutton.src.split("\\.")[0];
		Drawable drawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, n));
		
		String c = "my_t_c_" + _navibutton.src.split("\\.")[0];
		Drawable chekeddrawable = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, c));
		StateListDrawable stateDr  = StateDrawables.createCheckedSelector(context, drawable, chekeddrawable);
		
		this.setLayoutParams(new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1.0f));
		this.setButtonDrawable(android.R.color.transparent);
		this.setCompoundDrawablesWithIntrinsicBounds(null, stateDr, null, null);
		this.setPadding(0, (int) PathUtils.dipToPx(context, 5.0f), 0, 0);
	}

}
