/*
 * A password strength bar whose init inflates "my_custom_pwd_strong" and finds a message row, two
 * labels and six bar segments. passwordStrong scores a string as 20, 60 or 90, or -1 when it is
 * empty, by trying whole-string regexes in a fixed order. setWidgetColor maps that score to a
 * label, a hint and a number of colored segments. The static GRADE_SCORE keeps the last
 * non-negative score, shared by all instances.
 */
package com.my1.sdk.view.customwidget;

import app.sdk.core.util.res.ResourceUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 密码强度条
 */
public class PasswordStrongWidget extends LinearLayout{
	
	public Context mContext;
	public RelativeLayout rl_msg;
	public TextView tv_hint,strong_str;
	public ImageView iv0,iv1,iv2,iv3,iv4,iv5;
	public static int GRADE_SCORE;

	public PasswordStrongWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext=context;
		init();
	}
	public PasswordStrongWidget(Context context) {
		super(context);
		this.mContext=context;
		init();
	}
	@SuppressLint("NewApi")
	public PasswordStrongWidget(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext=context;
		init();
	}
	private void init() {

		LayoutInflater.from(mContext).inflate(
				ResourceUtil.getLayoutId(mContext, "my_custom_pwd_strong"), this,
				true);
		
		rl_msg=(RelativeLayout)findViewById(ResourceUtil.getId(mContext, "rl_msg"));
		tv_hint=(TextView)findViewById(ResourceUtil.getId(mContext, "tv_hint"));
		strong_str=(TextView)findViewById(ResourceUtil.getId(mContext, "strong_str"));
		iv0=(ImageView)findViewById(ResourceUtil.getId(mContext, "iv0"));
		iv1=(ImageView)findViewById(ResourceUtil.getId(mContext, "iv1"));
		iv2=(ImageView)findViewById(ResourceUtil.getId(mContext, "iv2"));
		iv3=(ImageView)findViewById(ResourceUtil.getId(mContext, "iv3"));
		iv4=(ImageView)findViewById(ResourceUtil.getId(mContext, "iv4"));
		iv5=(ImageView)findViewById(ResourceUtil.getId(mContext, "iv5"));
	}
	//强度分级
	public static int passwordStrong(String pwd){     
		// Empty input returns -1 straight away and leaves GRADE_SCORE unchanged.
		if(TextUtils.equals("", pwd)){
			return -1;
		}
		
        // String.matches must cover the whole string, so each pattern tests the full password. The
        // order matters: single-class passwords are caught by these first three checks before the
        // broader two-class patterns below.
        if(pwd.matches("\\d*")){//纯数字
            GRADE_SCORE=20;
            return 20;
        }
        if(pwd.matches("[a-zA-Z]+")){//纯字母
            GRADE_SCORE=20;
            return 20;
        }
        if(pwd.matches("\\W+$")){//纯特殊符号
            GRADE_SCORE=20;
            return 20;
        }
        // Having passed the single-class checks, a string with no digit mixes letters with other
        // characters. For example, "abc!" scores 60, and so does "abc_", because underscore is not
        // a letter.
        if(pwd.matches("\\D*")){//数字、字母、特殊字符任意两种组合
            GRADE_SCORE=60;
            return 60;
        }
        // Digits mixed only with non-word characters, for example "123!", score 60.
        if(pwd.matches("[\\d\\W]*")){//数字、字母、特殊字符任意两种组合
            GRADE_SCORE=60;
            return 60;
        }
        // Letters, digits and underscore with no other characters, for example "abc123", score 60.
        if(pwd.matches("\\w*")){//数字、字母、特殊字符任意两种组合
            GRADE_SCORE=60;
            return 60;
        }
        // Any string reaching this check contains a digit, a letter and a character outside \w,
        // for example "ab1!", and scores 90.
        if(pwd.matches("[\\w\\W]*")){//数字、字母、特殊字符三种组合
            GRADE_SCORE=90;
            return 90;
        }

        return -1;
    }
	//设置密码颜色
	public void setWidgetColor(String pwd){
		int score=passwordStrong(pwd);
		// The message row is shown for every score; the final else branch only greys out the label
		// and segments.
		rl_msg.setVisibility(View.VISIBLE);
		// A score of 20 colors iv0 and iv1, 60 colors iv0 through iv3, and 90 colors all six; the
		// remaining segments get the grey #FF747576.
		if(score==20){
			System.out.println("20.....");
			strong_str.setText("低");
			tv_hint.setText("(试试字母、数字、符号混搭)");
			strong_str.setTextColor(Color.parseColor("#FFA54F"));
			iv0.setBackgroundColor(Color.parseColor("#FFA54F"));
			iv1.setBackgroundColor(Color.parseColor("#FFA54F"));
			iv2.setBackgroundColor(Color.parseColor("#FF747576"));
			iv3.setBackgroundColor(Color.parseColor("#FF747576"));
			iv4.setBackgroundColor(Color.parseColor("#FF747576"));
			iv5.setBackgroundColor(Color.parseColor("#FF747576"));
			
		}else if(score==60){
			strong_str.setText("中");
			tv_hint.setText("(试试字母、数字、符号混搭)");
			strong_str.setTextColor(Color.parseColor("#FF8247"));
			iv0.setBackgroundColor(Color.parseColor("#FF8247"));
			iv1.setBackgroundColor(Color.parseColor("#FF8247"));
			iv2.setBackgroundColor(Color.parseColor("#FF8247"));
			iv3.setBackgroundColor(Color.parseColor("#FF8247"));
			iv4.setBackgroundColor(Color.parseColor("#FF747576"));
			iv5.setBackgroundColor(Color.parseColor("#FF747576"));

	}else if(score==90){
		strong_str.setText("强");
		tv_hint.setText("(请牢记您的密码)");
		strong_str.setTextColor(Color.parseColor("#FF30957C"));
		iv0.setBackgroundColor(Color.parseColor("#FF30957C"));
		iv1.setBackgroundColor(Color.parseColor("#FF30957C"));
		iv2.setBackgroundColor(Color.parseColor("#FF30957C"));
		iv3.setBackgroundColor(Color.parseColor("#FF30957C"));
		iv4.setBackgroundColor(Color.parseColor("#FF30957C"));
		iv5.setBackgroundColor(Color.parseColor("#FF30957C"));
	}else{
		// This branch handles -1 (empty input): it clears the strength label and greys every
		// segment, but leaves tv_hint with whatever text it had before.
		strong_str.setText("");
		strong_str.setTextColor(Color.parseColor("#FF747576"));
		iv0.setBackgroundColor(Color.parseColor("#FF747576"));
		iv1.setBackgroundColor(Color.parseColor("#FF747576"));
		iv2.setBackgroundColor(Color.parseColor("#FF747576"));
		iv3.setBackgroundColor(Color.parseColor("#FF747576"));
		iv4.setBackgroundColor(Color.parseColor("#FF747576"));
		iv5.setBackgroundColor(Color.parseColor("#FF747576"));
	}

	}
}
