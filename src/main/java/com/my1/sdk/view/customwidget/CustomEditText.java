/*
 * A compound input field that inflates the "my_custom_edittext" layout into itself, looks up its
 * child views by resource name through ResourceUtil, and exposes them as public fields along with
 * setters for text, icon, prompt and background state. Every constructor stores the context before
 * calling init, because init needs it both to inflate the layout and to look up views. The other
 * methods assume init has run and that the named views exist. While the user types, a watcher
 * bolds the text whenever its trimmed content is non-empty. Validation is split: checkEmpty,
 * setErrorBg and originalBG swap the input panel's background, while setPromptText and the hide
 * methods control the error label.
 */
package com.my1.sdk.view.customwidget;

import app.sdk.core.util.res.ResourceUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自定义带图标标识的实现EditText。
 */

public class CustomEditText extends LinearLayout {

	public Context context;
	public EditText et_content;
	public ImageView et_history;
	public ImageView et_line;
	public TextView et_icon;
	public TextView prompt_text;
	public LinearLayout fy_item_imageEditText;
	public LinearLayout fy_item_imageEditText_root;
	public CheckBox et_eye;
	public String promptStr;
	public ImageView deleteText;
	public CustomEditText(Context context) {
		super(context);
		this.context = context;
		init();
	}

	@SuppressLint("NewApi")
	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	private void init() {
		
		LayoutInflater
				.from(context)
				.inflate(
						ResourceUtil
								.getLayoutId(
										context, "my_custom_edittext"),
						this, true);

		// et_content must be found before the watcher is attached and before setImageEditTextSize
		// runs at the end of init.
		et_content = (EditText) findViewById(ResourceUtil
				.getId(context, "et_content"));
		et_content.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// The check uses trimmed text, so input of only spaces such as "   " stays normal
				// weight, while "a " turns bold.
				if(s.toString().trim().length()>0){
					et_content.getPaint().setFakeBoldText(true);//字体加粗
				}else{
					et_content.getPaint().setFakeBoldText(false);//正常显示不加粗
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		
		et_history = (ImageView) findViewById(ResourceUtil.getId(
				context, "et_history"));//用户快速登录显示插图
		fy_item_imageEditText_root = (LinearLayout) findViewById(ResourceUtil
				.getId(context,
								"fy_item_imageEditText_root"));
		et_icon = (TextView) findViewById(ResourceUtil.getId(context,"et_icon"));//左侧图标
		et_line = (ImageView) findViewById(ResourceUtil.getId(context,
				"et_line"));
		prompt_text = (TextView) findViewById(ResourceUtil.getId(
				context, "prompt_text"));//简单的提示文本。即输入错误提示
		fy_item_imageEditText = (LinearLayout) findViewById(ResourceUtil
				.getId(context, "fy_item_imageEditText"));
		deleteText = (ImageView) findViewById(ResourceUtil.getId(context, "delete_text"));
		et_eye = (CheckBox) findViewById(ResourceUtil.getId(context,"et_eye"));
		
		// Sets a default input text size of 14 sp; callers can override it later with
		// setImageEditTextSize.
		setImageEditTextSize(14);
				
		
		
	}

	/**
	 * 检查内容是否为空，为空时显示错误背景
	 * 
	 * @param visibility 为0时提示标签设为invisible，否则设为gone
	 * @return 内容为空时返回true
	 */
	public boolean checkEmpty(int visibility) {
		
		// A value of 0 hides the label but keeps its space (INVISIBLE); any other value removes it
		// from the layout (GONE).
		if(visibility == 0){
			prompt_text.setVisibility(View.INVISIBLE);
		}else{
			prompt_text.setVisibility(View.GONE);
		}

		// Uses the trimmed content from getContent, so "  " counts as empty and gets the
		// "fy_long_input_hover" background.
		if (TextUtils.isEmpty(this.getContent())) {
			fy_item_imageEditText
					.setBackgroundDrawable(getResources()
							.getDrawable(
									ResourceUtil
											.getDrawableId(context, "fy_long_input_hover")));
			return true;
		} else {
			fy_item_imageEditText.setBackgroundDrawable(getResources()
					.getDrawable(ResourceUtil.getDrawableId(context, "fy_long_input")));
		}
		return false;
	}
	
	

	/**
	 * 将标识控件的布局参数重置为包裹内容。
	 */
	public void correctImageSize() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		et_icon.setLayoutParams(params);
	}

	/**
	 * 获取内容
	 * 
	 * @return 去除首尾空白后的文本
	 */
	public String getContent() {

		// Leading and trailing whitespace is dropped, so "  abc " returns "abc".
		return et_content.getText().toString().trim();
	}
	/**
	 * @return 返回EDITTEXT的控件
	 */
	public EditText getEditText(){
		return et_content;
	}
	
	/**
	 * @return 返回历史记录ImageView
	 */
	public ImageView getHistoryImageViwe(){
		// Looks the view up again if the field is null; if the layout has no such view, the result
		// is still null.
		if(et_history==null){
			et_history = (ImageView) findViewById(ResourceUtil.getId(
					context, "et_history"));
		}
		return et_history;
	}

	public LinearLayout getRoot() {
		return fy_item_imageEditText_root;
	}
	
	
	/** 隐藏EDITTEXT中的 删除标识 。*/
	public void hideDelete(){
		if(deleteText!=null)
		{
			deleteText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 隐藏历史记录按钮
	 */
	public void hideHidstoryImageView() {
		if(et_history!=null)
		{
			et_history.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置默认背景色
	 */
	public void originalBG() {
		fy_item_imageEditText.setBackgroundDrawable(getResources()
				.getDrawable(ResourceUtil.getDrawableId(context, "fy_long_input")));
	}

	/**
	 * An Integer is treated as a string resource id and resolved to text. A String argument goes
	 * to the non-generic setContent(String) overload, because it is more specific. Any other type
	 * is ignored without error.
	 */
	public <T> void  setContent(T t) {
		if (t instanceof Integer) {
			et_content.setText(getResources().getString((Integer)t));
		} else if (t instanceof String) {
			et_content.setText((CharSequence) t);
		}

	}
	/** 设置edittext的颜色值*/
	public void setContentClole(String color){
		// Color.parseColor accepts strings such as "#RRGGBB"; a string it cannot parse throws
		// IllegalArgumentException.
		et_content.setTextColor(Color.parseColor(color));
	}
	
	/**
	 * 设置为明文或密文*
	 * @param flag
	 */
	public void setContentToPwd(boolean flag){
		// true shows the text in plain form; false masks the characters.
		if(flag){
			
			et_content.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}else{
			et_content.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}
	
	/**
	 * 重置editText的布局位置
	 * @param gravity
	 */
	public void setEditTextGravity(int gravity)
	{
		et_content.setGravity(gravity);
	}
	
	/**
	 * 设置EditText是否可以被编辑
	 * @param flag
	 */
	public void setEditable(boolean flag)
	{
		// Editing is controlled through setEnabled, so false disables the whole EditText rather
		// than only key input.
		et_content.setEnabled(flag);
	}

	public void setErrorBg() {
		fy_item_imageEditText.setBackgroundDrawable(getResources()
				.getDrawable(
						ResourceUtil.getDrawableId(context, "fy_long_input_hover")));
	}

	public void setHint(String hint){
		et_content.setHint(hint);
	}
	
	/**
	 * 设置历史记录按钮图片
	 * 
	 * @param t
	 *            背景ID或者用户用户图片
	 */
	public <T> void setHistoryImage(T t) {
		// An Integer is used as a drawable resource id and a Drawable is applied directly; any
		// other type leaves the image unchanged.
		if (t instanceof Integer) {
			et_history.setBackgroundResource((Integer) t);
		} else if (t instanceof Drawable) {
			et_history.setBackgroundDrawable((Drawable) t);
		}
	}

	/**
	 * 设置标识
	 * 
	 * @param t
	 *            背景资源ID或者Drawable
	 */
	public <T> void setIcon(T t) {
		if (t instanceof Integer) {
			et_icon.setBackgroundResource((Integer) t);
		} else if (t instanceof Drawable) {
			et_icon.setBackgroundDrawable((Drawable) t);
		}
	}

	/**
	 * 设置标识文本，字号为15。
	 * 
	 * @param str
	 */
	public void setIconText(String str) {
		et_icon.setText(str);
		// The size is fixed at 15 sp on every call; setImageEditTextSize affects only the input
		// text, not this icon text.
		et_icon.setTextSize(15);
	}

	public void setImageEditTextSize(int size) {
		et_content.setTextSize(size);
	}

	/**
	 * 去除底部的横线
	 */
	public void setLineHide() {
		// Only the line's background drawable is cleared; the view itself stays in the layout.
		et_line.setBackgroundDrawable(null);
	}

	/**
	 * 设置左下角提示文本，错误提示框
	 * 
	 * @param str
	 */
	public void setPromptText(String str) {

		prompt_text.setBackgroundColor(Color.TRANSPARENT);// 控制提示的背景透明
		// The label is made visible before it is filled; its final background is the error
		// drawable set next, which replaces the transparent color.
		prompt_text.setVisibility(View.VISIBLE);
		prompt_text.setText(str);
		prompt_text.setBackgroundDrawable(getResources().getDrawable(
				ResourceUtil.getDrawableId(context, "fy_inpuerror_red")));
	}
	/** 密码显示为* (用于初始化时候显示密码默认为*的控件)*/
	public void setPwdInputType()
	{
		// Uses the text class with the password variation, so characters are masked as they are
		// typed; setContentToPwd can switch the display later.
		et_content.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
	}

	public void setString(String str) {
		promptStr = str;
	}

	/***
	 * 设置标识文本，并去除标识背景。
	 * 
	 * @param str
	 */
	public void setText(String str) {
		// The icon is reset to wrap content and its background removed, so the string alone serves
		// as the label.
		correctImageSize();
		et_icon.setBackgroundDrawable(null);
		et_icon.setText(str);

	}

	/**
	 * 修改View面板的背景色,适配错误时提示
	 * 
	 * @param name
	 *            背景文件名称
	 */
	public void setTextViewBG(String name) {
		// name is a drawable resource name, resolved through ResourceUtil each time this is
		// called.
		fy_item_imageEditText.setBackgroundDrawable(getResources()
				.getDrawable(ResourceUtil.getDrawableId(context, name)));
	}

	/** 显示密码可见状态CHECKBOX控件*/
	public void showEyeCheckBox() {
		et_eye.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示历史记录按钮
	 */
	public void showHidstoryImageView() {
		
		if(et_history!=null){
			et_history.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 隐藏标识
	 */
	public void hideIcon() {
		et_icon.setVisibility(GONE);
	}
	

	public void hidePromptText() {
		// INVISIBLE keeps the label's space in the layout; hidePromptGone below frees that space.
		prompt_text.setVisibility(View.INVISIBLE);
	}

	/** 隐藏提示文本*/
	public void hidePromptGone() {
		
		prompt_text.setVisibility(View.GONE);
	}

	public void setContent(String s) {
		et_content.setText(s);
	}
}
