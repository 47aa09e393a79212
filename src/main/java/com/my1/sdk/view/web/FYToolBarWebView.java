/*
 * Shows one web page inside a toolbar layout, with top buttons built from a Main's navibuttons or
 * a Toolbar's name. Every load, whether from a constructor, a link, a top button, back navigation
 * or a reload message, goes through checkURL. checkURL first probes the URL on a background thread
 * and then loads either the page or a bundled error page. Back navigation reloads the previous
 * history entry and sets ifClearHistory, so the WebViewClient wipes the history once that page
 * finishes. reloadHandler is handed to the JavaScript plugin and is the only path shown here to
 * reLoadWeb.
 */
package com.my1.sdk.view.web;

import app.sdk.core.util.log.LogUtils;
import a.a.a.util.IconLoader;
import a.a.a.util.StateDrawables;
import a.a.a.util.RequestUrlBuilder;
import app.sdk.core.util.res.ResourceUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.my1.sdk.bean.ConfigData;
import com.my1.sdk.bean.Main;
import com.my1.sdk.bean.Navibutton;
import com.my1.sdk.bean.Toolbar;
import com.my1.sdk.view.BaseView;
import com.my1.sdk.view.BottomItem;
import com.my1.sdk.view.JSplugin;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FYToolBarWebView extends BaseView {

	/**
	 * Message codes handled by reloadHandler: the first hides the progress bar, and the second
	 * re-runs the last checked URL.
	 */
	public static final int MSGWHAT_FINISH_PROGRESSBAR = 1001;
	public static final int MSGWHAT_RELOAD_WEB = 1002;

	public Button btn_nav_top_left;
	public Button btn_nav_top_right;
	public RadioGroup ll_top_middle;
	
	public ProgressBar fy_toolbar_pb_refined;
	public MyWebView fy_toolbar_wb_refined;

	public Handler reloadHandler;

	public boolean isError;

	/**
	 * Set only in onPostExecute, so it holds the last URL whose probe finished, whether it
	 * succeeded or failed.
	 */
	public String lastUrl;

	/**
	 * Read and reset in onPageFinished, so it affects only the next page that finishes loading.
	 */
	public boolean ifClearHistory = false;
	
	public FYToolBarWebView(Context context) {
		super(context);
		this.context = context;
	}

	public FYToolBarWebView(Context context, Main data) {
		super(context);
		// The Main and Toolbar constructors start loading at once and then fill the top bar, and
		// both rely on the views already being bound by the time they run.
		checkURL(fy_toolbar_wb_refined, initUrl(data.url));
		initTopButtons4Main(data);
	}
	
	public FYToolBarWebView(Context context, Toolbar data) {
		super(context);
		checkURL(fy_toolbar_wb_refined, initUrl(data.url));
		initTopButtons(data);
	}

	public FYToolBarWebView(Context context, String url) {
		super(context);
		checkURL(fy_toolbar_wb_refined, initUrl(url));
	}
	
	private void findView(ViewGroup parent){
		btn_nav_top_left = (Button) parent.findViewById(ResourceUtil.getId(context,
				"btn_nav_top_left"));
		btn_nav_top_right = (Button) parent.findViewById(ResourceUtil.getId(
				context, "btn_nav_top_right"));
		ll_top_middle = (RadioGroup) parent.findViewById(ResourceUtil.getId(context,
				"ll_top_middle"));
		
		// Routes clicks on both top buttons to onClick. Neither has a tag here, so the left one is
		// recognised by its id.
		setListener(new View[] { btn_nav_top_left, btn_nav_top_right });
	}
	
	@SuppressLint("NewApi")
	private void initTopButtons(Toolbar data) {
		btn_nav_top_right.setVisibility(View.GONE);
		TextView tv = new TextView(context);
		tv.setTextColor(Color.parseColor("#FFFFFF"));
		tv.setText(data.name);
		ll_top_middle.addView(tv);
	}

	@SuppressLint("NewApi")
	private void initTopButtons4Main(Main main) {
		int crtBtnCounterMiddle = 0;
		int crtBtnCounterRight = 0;
		// pos "1" labels the left button, "2" adds a middle radio button, and "3" fills the right
		// button. Any other value is ignored.
		for (Navibutton nb : main.navibuttons) {
			if (nb == null) {
				continue;
			}
			if (nb.pos.equals("1")) {
				btn_nav_top_left.setText(nb.name);
			} else if (nb.pos.equals("2")) {
				RadioButton tb = new BottomItem(context, nb);
				tb.setTag(nb);
				tb.setOnClickListener(this);
				ll_top_middle.addView(tb);
				crtBtnCounterMiddle++;
			} else if (nb.pos.equals("3")) {
				btn_nav_top_right.setVisibility(View.VISIBLE);
				btn_nav_top_right.setText(nb.name);
				btn_nav_top_right.setTag(nb);
				btn_nav_top_right.setBackgroundDrawable(StateDrawables.createPressedSelector(context,
						IconLoader.getInstance().loadIcon(context, nb.src, 0),
						IconLoader.getInstance().loadIcon(context, nb.src, 1)));
				crtBtnCounterRight++;
			}
		}
		// Clicking the first middle button runs onClick, which loads that button's URL through
		// checkURL.
		if (ll_top_middle.getChildAt(0) != null) {
			ll_top_middle.getChildAt(0).performClick();
		}
		btn_nav_top_right.setVisibility(crtBtnCounterRight == 0 ? View.GONE
				: View.VISIBLE);
		// With no middle buttons, the main name is shown as a plain title instead.
		if (crtBtnCounterMiddle == 0) {
			TextView tv = new TextView(context);
			tv.setTextColor(Color.parseColor("#FFFFFF"));
			tv.setText(main.name);
			ll_top_middle.addView(tv);
		}
	}
	

	/**
	 * 返回历史记录中的上一页，无法后退时返回false。
	 */
	public boolean goBack() {
		// Example: with history [A,B,C], this loads B through checkURL, and when B finishes the
		// history is cleared to [B], so the next call returns false.
		if(fy_toolbar_wb_refined != null && fy_toolbar_wb_refined.canGoBack()){
			//得到当前的返回栈
			WebBackForwardList webBackForwardList = fy_toolbar_wb_refined.copyBackForwardList();
			if(webBackForwardList.getSize() > 1){//返回栈的总记录数
				WebHistoryItem item = webBackForwardList.getItemAtIndex(webBackForwardList.getSize()-2);
				String back1Url = item.getUrl();
				checkURL(fy_toolbar_wb_refined, back1Url);
				ifClearHistory = true;
			}
			// Returns true whenever the WebView reports it can go back, even if nothing was
			// reloaded.
			return true;
		}
		return false;
	}
	
	/**
	 * 点击左上角的导航button
	 */
	public void goBackOrFinish() {
		// Same back step as goBack, but this finishes the hosting activity itself instead of
		// returning false. It assumes context is an Activity.
		if (fy_toolbar_wb_refined != null && fy_toolbar_wb_refined.canGoBack()) {
			//得到当前的返回栈
			WebBackForwardList webBackForwardList = fy_toolbar_wb_refined.copyBackForwardList();
			if(webBackForwardList.getSize() > 1){//返回栈的总记录数
				WebHistoryItem item = webBackForwardList.getItemAtIndex(webBackForwardList.getSize()-2);
				String back1Url = item.getUrl();
				checkURL(fy_toolbar_wb_refined, back1Url);
				ifClearHistory = true;
			}
		}else{
			((Activity)context).finish();
		}
	}

	@Override
	public int getId() {
		return 0;
	}

	@Override
	public void init() {
		// Created before the WebView is set up, because both the JS plugin and onPageFinished use
		// it.
		reloadHandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case MSGWHAT_FINISH_PROGRESSBAR:
					fy_toolbar_pb_refined.setVisibility(View.GONE);
					break;
				case MSGWHAT_RELOAD_WEB:
					reLoadWeb();
					break;
				default:
					break;
				}
			}
		};
		showView = (ViewGroup) View.inflate(context, ResourceUtil.getLayout(context,
				"my_view_toolbar_refined"), null);
		findView(showView);
		
		// 获得布局中的控件
		fy_toolbar_wb_refined = (MyWebView) findViewByName("fy_toolbar_wb_refined");
		fy_toolbar_pb_refined = (ProgressBar) findViewByName("fy_toolbar_pb_refined");
		
		// 映射js交互
		fy_toolbar_wb_refined.addJavascriptInterface(
				new JSplugin((Activity) context, reloadHandler),
				"WebViewJs");
		fy_toolbar_wb_refined.setWebChromeClient(new WebChromeClient());
		fy_toolbar_wb_refined.getSettings().setSupportZoom(false);
		fy_toolbar_wb_refined.getSettings().setBuiltInZoomControls(false);

		// 对界面做一些基本设定
		fy_toolbar_wb_refined.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The bar is hidden one second after each page finishes, through the handler, not
				// at once.
				reloadHandler.sendEmptyMessageDelayed(MSGWHAT_FINISH_PROGRESSBAR,
						1000);
				if (ifClearHistory) {
					fy_toolbar_wb_refined.clearHistory();
				}
				ifClearHistory = false;//恢复
			}

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				checkURL(fy_toolbar_wb_refined, url);
				LogUtils.d("AccountWebView", "overload url:" + url);
				// Returning true stops the WebView from following links itself, so every
				// navigation is probed first by checkURL.
				return true;
			}
		});
	}

	public String initUrl(String url) {
		return RequestUrlBuilder.buildUserUrl(context, url);
	}

	private void checkURL(final WebView webView, final String url) {
		if (url != null && !url.equals("")) {
			LogUtils.d("url", "url is " + url);
			new AsyncTask<String, Void, Integer>() {
				@Override
				public Integer doInBackground(String... urls) {
					// Stays -1 when opening the connection or reading the status fails, which
					// sends the load to the error page.
					int responseCode = -1;
					String path = urls[0];
					HttpURLConnection conn;
					try {
						URL u = new URL(path);
						conn = (HttpURLConnection) u.openConnection();
						// Only the read timeout is set, to 8000 ms.
						conn.setReadTimeout(8000);
						responseCode = conn.getResponseCode();
						conn.disconnect();
					} catch (MalformedURLException e) {
						isError = true;
						e.printStackTrace();
					} catch (IOException e) {
						isError = true;
						e.printStackTrace();
					}
					return responseCode;
				}

				@Override
				public void onPostExecute(Integer result) {
					super.onPostExecute(result);
					lastUrl = url;
					// Only 200 and 302 count as reachable. Any other code, including -1, loads the
					// asset error page instead.
					if (result == HttpURLConnection.HTTP_OK || result == HttpURLConnection.HTTP_MOVED_TEMP) {// 200或302视为可以访问
						webView.loadUrl(url);
						isError = false;
					} else {
						isError = true;
						webView.loadUrl("file:///android_asset/error.html");
					}
				}
			}.execute(url);
		}
	}
	
	public void reLoadWeb() {
		checkURL(fy_toolbar_wb_refined, lastUrl);
		// The progress bar is shown again, then hidden by the next onPageFinished.
		if (fy_toolbar_pb_refined.getVisibility() == View.GONE) {
			fy_toolbar_pb_refined.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		// Tags set in this class are Navibuttons. A null tag means the untagged left button, and a
		// tagged button loads its URL.
		ConfigData data = (Navibutton)tag;
		if (data == null) {
			if (v.getId() == ResourceUtil.getId(context, "btn_nav_top_left")) {
				goBackOrFinish();
			}
		}else {
			checkURL(fy_toolbar_wb_refined, data.url);
		}
	}
}
