/*
 * Hosts the account-center screen: it reads a Main from the launching intent and shows either one
 * web page or a row of bottom tabs built from the configured toolbars. Each tab click lands in
 * onClick, which creates an FYToolBarWebView the first time a toolbar action is seen and reuses it
 * after that. currentToolbar, VIEWCACHE and curredView are shared by onClick and goBack, so the
 * back key and the top-left button step back inside the visible tab's history before closing the
 * activity.
 */
package com.my1.sdk.view.web;

import app.sdk.core.ApiUrls;
import app.ui.nav.ViewNavigator;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;

import com.my1.sdk.GameSDK;
import com.my1.sdk.bean.ConfigMessage;
import com.my1.sdk.bean.Main;
import com.my1.sdk.bean.Toolbar;
import com.my1.sdk.view.BottomItem;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountCenterWeb extends BaseActivity implements View.OnClickListener {

    public ArrayList<Toolbar> toolbars;
    public ViewNavigator manager;
    /**
     * Keyed by toolbar action, so toolbars with the same action share one view, and returning to a
     * tab keeps its page and history.
     */
    public HashMap<String, FYToolBarWebView> VIEWCACHE = new HashMap<String, FYToolBarWebView>();
    public FYToolBarWebView curredView;
    /**
     * Starts empty so the first tab click is never skipped by the early return in onClick.
     */
    public String lastKey = "";//上一个点击的view的判断

	/**
	 * Stays null when the intent's toolbar flag is "0", which is the case goBack checks first.
	 */
	public Toolbar currentToolbar;

    @Override
    public void findViewById() {

    }

	/**
	 * 如果ConfigData为空，则为MainView里面的WebView没有ToolBar的情况。
	 * 往回跳转，需要看历史记录。
	 * 如果历史记录只有1条，则关闭，否则，往回跳；
	 * 从第二个底部的view跳到第一个，不需要关闭，跳转回去，但是历史记录需要清楚掉。
	 */
	public void goBack() {
		if (currentToolbar == null) {
			if (curredView != null) {
				if (!curredView.goBack()) {
					this.finish();
				}
			}else {
				this.finish();
			}
		}else {
			// Type "1" toolbars skip history entirely and close the screen on back.
			if(currentToolbar.type.equals("1")){//退回去关闭该界面
				this.finish();
			}else{
				// If no view is cached for this action, back does nothing and the screen stays
				// open.
				FYToolBarWebView fyToolBarWebView = VIEWCACHE.get(currentToolbar.action);
				if (fyToolBarWebView != null) {
					if(!fyToolBarWebView.goBack()){
						this.finish();
					}
                }
			}
		}
	}

    @Override
    public void leftClick() {
        goBack();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void processLogic() {
        
    }

    @Override
	public void loadViewLayout() {
		int orientation = GameSDK.getInstance().getOrientation();
		// Any orientation other than portrait is forced to landscape.
		this.setRequestedOrientation(orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		Intent data = getIntent();
		Main main = data.getParcelableExtra(ApiUrls.TOOLBARFLAG);
		// Without a Main extra, the content area is left empty and no navigator is created, so
		// manager stays null.
		if (main == null) return;

		manager = new ViewNavigator();
		manager.setContainer(ll_content);
		btn_nav_top_right.setVisibility(View.GONE);
		rl_base_topBar.setVisibility(View.GONE);
		hideTopBar();
		if (main.toolbar.equals("0")) {
			hideBottom();
			curredView = new FYToolBarWebView(this, main);
			manager.showView(curredView);
		}else {
			showBottom();
			toolbars = (ArrayList<Toolbar>) ConfigMessage.getInstance().getToolbarData();
			int length  = 0;
			if (toolbars != null) {
				length = toolbars.size();
			}
			for (int i = 0; i < length; i++) {
				Toolbar toolbar = toolbars.get(i);
				BottomItem rb = new BottomItem(this, toolbar);
				rb.setOnClickListener(this);
				rb.setTag(toolbar);
				rg_base_bottom.addView(rb);
				// performClick runs onClick at once, so the matching tab's view is built and shown
				// while the loop is still adding the other tabs.
				if (toolbar.name.equals(main.name)) {
					rb.performClick();
					currentToolbar = toolbar;
				}
			}
		}
	}

    @Override
    public void onClick(View v) {
        ll_top_middle.removeAllViews();
        currentToolbar = (Toolbar)v.getTag();
        String key = currentToolbar.action;
        // Re-tapping the visible tab returns here, but only after the top middle area is cleared
        // and currentToolbar is reassigned.
        if (key.equals(lastKey)) return;
        if (VIEWCACHE.containsKey(key)) {
            curredView = VIEWCACHE.get(key);
        }else {
            curredView = new FYToolBarWebView(this, currentToolbar);
            VIEWCACHE.put(key, curredView);
        }
        manager.showKeyedView(key, curredView);
        lastKey = key;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		goBack();
    		// Consuming the key stops the default back handling, so the screen closes only when
    		// goBack calls finish.
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        
    }
    
    @Override
	public void onRestart() {
		super.onRestart();
	}

}
