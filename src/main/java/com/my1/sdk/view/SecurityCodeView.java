/*
 * Six-digit SMS code entry built from a row of six boxed TextViews, with a transparent, cursorless
 * EditText stacked on top to take the keyboard. Typed characters move out of the EditText into the
 * code buffer, and showCode copies that buffer into the boxes. The listener hears inputComplete
 * when six characters are held, and deleteContent on each backspace that removes one.
 */
package com.my1.sdk.view;

import app.sdk.core.util.display.PathUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 短信验证码输入框：一排数字格，输入满后回调 inputComplete，删除时回调 deleteContent
 */
public class SecurityCodeView extends RelativeLayout {

	// 验证码位数
	private static final int CODE_LENGTH = 6;

	public EditText editText;
	public TextView[] textViews = new TextView[CODE_LENGTH];
	/**
	 * The entered code lives here, not in the EditText, which is emptied after every change.
	 */
	public StringBuilder code = new StringBuilder();
	public InputCompleteListener inputCompleteListener;

	public SecurityCodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Each box gets 4 dp of margin on both sides; at density 2.0 that is 8 px, so neighbouring
		// boxes sit 16 px apart.
		int pad = (int) PathUtils.dipToPx(context, 4);

		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < CODE_LENGTH; i++) {
			GradientDrawable box = new GradientDrawable();
			box.setColor(Color.WHITE);
			box.setStroke((int) PathUtils.dipToPx(context, 1), Color.parseColor("#999999"));
			TextView tv = new TextView(context);
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(Color.BLACK);
			tv.setTextSize(20);
			tv.setBackgroundDrawable(box);
			// Width 0 with weight 1 splits the row equally among the six boxes; height is 40 dp.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
					(int) PathUtils.dipToPx(context, 40), 1.0f);
			lp.setMargins(pad, 0, pad, 0);
			row.addView(tv, lp);
			textViews[i] = tv;
		}
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// 透明的输入框盖在数字格上，接收键盘输入
		editText = new EditText(context);
		editText.setBackgroundDrawable(null);
		editText.setTextColor(Color.TRANSPARENT);
		editText.setCursorVisible(false);
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() == 0) {
					return;
				}
				String input = s.toString();
				// Clearing the EditText runs afterTextChanged again with empty text, which the
				// length check above returns from at once.
				editText.setText("");
				// Once six characters are held, further input is dropped, though the EditText is
				// still cleared.
				if (code.length() >= CODE_LENGTH) {
					return;
				}
				// Takes only as many characters as fit: with 4 held and 123 pasted, 1 and 2 are
				// appended and the code is complete.
				for (int i = 0; i < input.length() && code.length() < CODE_LENGTH; i++) {
					code.append(input.charAt(i));
				}
				showCode();
				// Fires on the change that reaches six. Later input returns early above, so it
				// fires again only after a delete and a new sixth character.
				if (code.length() == CODE_LENGTH && inputCompleteListener != null) {
					inputCompleteListener.inputComplete(code.toString());
				}
			}
		});

		editText.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acts only on the key-down of DEL and consumes it; the key-up and all other keys
				// return false. A delete with an empty buffer is consumed silently.
				if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
					if (code.length() > 0) {
						code.deleteCharAt(code.length() - 1);
						showCode();
						if (inputCompleteListener != null) {
							inputCompleteListener.deleteContent(true);
						}
					}
					return true;
				}
				return false;
			}
		});
	}

	private void showCode() {
		for (int i = 0; i < CODE_LENGTH; i++) {
			// Box i shows code character i or stays blank, so after a delete the last filled box
			// empties.
			textViews[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
		}
	}

	public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
		this.inputCompleteListener = inputCompleteListener;
	}

	public interface InputCompleteListener {
		void inputComplete(String code);

		void deleteContent(boolean isDelete);
	}
}
