/*
 * Holds one container and shows a single BaseView at a time in it, filling the container.
 * setContainer must come first, because showView uses the container directly. showKeyedView
 * ignores its key.
 */
package app.ui.nav;

import android.view.ViewGroup;

import com.my1.sdk.view.BaseView;

/**
 * 在容器中切换显示 BaseView：新视图替换当前显示的视图
 */
public class ViewNavigator {

	public ViewGroup container;

	public void setContainer(ViewGroup container) {
		this.container = container;
	}

	public void showView(BaseView view) {
		container.removeAllViews();
		container.addView(view.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void showKeyedView(String key, BaseView view) {
		showView(view);
	}
}
