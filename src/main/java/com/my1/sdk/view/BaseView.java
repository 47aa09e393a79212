/*
 * Wraps a view tree held in showView as an Observable: subclasses build showView in init, route
 * clicks to themselves through setListener, and report events to observers with changeListener,
 * passing an int item.
 */
package com.my1.sdk.view;

import app.sdk.core.util.res.ResourceUtil;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Observable;

/**
 * UI视图基类
 */

public abstract class BaseView extends Observable implements View.OnClickListener {

	public Context context;

	public ViewGroup showView;

	public BaseView(Context context) {
		this.context = context;
		// init runs inside this constructor, before any subclass field initializers, so it must
		// not rely on them and must assign showView before the find methods or getView are used.
		init();
	}

	public void changeListener(int item) {

		super.setChanged();

		super.notifyObservers(item);
	}

	public View findViewById(int id) {
		return showView.findViewById(id);
	}
	
	public View findViewByName(String id){
		return showView.findViewById(ResourceUtil.getIdByName(context, id));
	}

	public View getView() {
		if (showView.getLayoutParams() != null) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			showView.setLayoutParams(params);
		}
		return showView;
	}

	/**
	 * 设置监听事件
	 */
	public void setListener(View[] views) {
		if (views == null || views.length == 0) {
			return;
		} else {
			for (View view : views) {
				view.setOnClickListener(this);
			}
		}
	}

	public abstract void init();

	public abstract int getId();
}
