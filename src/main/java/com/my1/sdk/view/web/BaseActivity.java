/*
 * Base for screens with a top bar, a content area and bottom tabs. onCreate inflates
 * my_base_activity, binds the shared views by name, and routes the top-left button to leftClick.
 * It then calls the subclass hooks in a fixed order: findViewById, loadViewLayout, setListener,
 * processLogic.
 */
package com.my1.sdk.view.web;

import app.sdk.core.util.res.ResourceUtil;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

/**
 * 带顶部栏、内容区和底部选项卡的 Activity 基类
 */
public abstract class BaseActivity extends Activity {

	public RelativeLayout rl_base_topBar;
	public Button btn_nav_top_left;
	public Button btn_nav_top_right;
	public LinearLayout ll_top_middle;
	public LinearLayout ll_content;
	public RadioGroup rg_base_bottom;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(this, "my_base_activity"));
		rl_base_topBar = (RelativeLayout) findViewById(ResourceUtil.getId(this, "rl_base_topBar"));
		btn_nav_top_left = (Button) findViewById(ResourceUtil.getId(this, "btn_nav_top_left"));
		btn_nav_top_right = (Button) findViewById(ResourceUtil.getId(this, "btn_nav_top_right"));
		ll_top_middle = (LinearLayout) findViewById(ResourceUtil.getId(this, "ll_top_middle"));
		ll_content = (LinearLayout) findViewById(ResourceUtil.getId(this, "ll_content"));
		rg_base_bottom = (RadioGroup) findViewById(ResourceUtil.getId(this, "rg_base_bottom"));
		btn_nav_top_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leftClick();
			}
		});

		// The hooks run after the base views are bound, so subclasses may use ll_content and the
		// bars in any hook. This is the no-argument hook, not Activity.findViewById(int).
		findViewById();
		loadViewLayout();
		setListener();
		processLogic();
	}

	public void hideTopBar() {
		// GONE rather than INVISIBLE, so the bar's space is given back to the rest of the layout.
		rl_base_topBar.setVisibility(View.GONE);
	}

	public void showBottom() {
		rg_base_bottom.setVisibility(View.VISIBLE);
	}

	public void hideBottom() {
		rg_base_bottom.setVisibility(View.GONE);
	}

	/**
	 * 查找子类控件
	 */
	public abstract void findViewById();

	/**
	 * 加载子类内容
	 */
	public abstract void loadViewLayout();

	/**
	 * 设置监听
	 */
	public abstract void setListener();

	/**
	 * 处理逻辑
	 */
	public abstract void processLogic();

	/**
	 * 顶部左侧按钮点击
	 */
	public abstract void leftClick();
}
