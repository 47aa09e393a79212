/*
 * Hosts a payment page in a WebView. onCreate fixes the orientation from GameSDK and inflates the
 * layout, then initWidget reads the target URL from the launching Intent. checkURL probes that URL
 * on a background thread and only afterwards loads it, or a bundled error page, into the WebView.
 * While browsing, the WebViewClient hands payment-app links to external apps through Intents and
 * loads other links inside the same WebView. Any key press opens an exit dialog instead of closing
 * the screen.
 */
package com.my1.sdk.view.web;

import app.sdk.core.ApiUrls;
import app.sdk.core.util.device.ClipboardUtil;
import app.sdk.core.util.res.ResourceUtil;
import app.sdk.core.util.log.LogUtils;
import app.sdk.core.util.store.AccountStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.my1.sdk.GameSDK;
import com.my1.sdk.view.JSplugin;
import com.my1.sdk.view.dialog.ExitDailog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;
import java.util.TreeMap;

public class MYPayActivity extends Activity {

	public CircleWebView wv;
	public ProgressBar pb;
	public Handler jsHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any orientation value other than portrait, such as sensor or reverse modes, falls
		// through to plain landscape.
		setRequestedOrientation(GameSDK.getInstance().getOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
				ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// The layout must be set before initWidget, because its findViewById lookups would
		// otherwise return null.
		setContentView(ResourceUtil.getLayout(this, "my_pay_layout"));
		this.initScreenSize();
		this.initWidget();
	}

	/**
	 * 屏幕参数
	 */
	private void initScreenSize() {
		WindowManager.LayoutParams lay = getWindow().getAttributes();
		// The window attributes are written back after getScreenFlag, so any change made to the
		// current params object reaches the window.
		ClipboardUtil.getScreenFlag(this);
		getWindow().setAttributes(lay);
	}

	/**
	 * 初始化控件并设置监听
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWidget() {

		wv = (CircleWebView) findViewById(ResourceUtil.getId(this, "wv"));
		pb = (ProgressBar) findViewById(ResourceUtil.getId(this, "pb"));
		// The close button is wired before the URL check, so it still works when no URL was passed
		// and the page stays blank.
		findViewById(ResourceUtil.getId(this, "close_webview")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MYPayActivity.this.finish();
			}
		});

		Intent intent = getIntent();
		String url = intent.getStringExtra(ApiUrls.WEBVIEW_URL_KEY);
		// With no URL the method stops here, and the WebView gets neither a client nor the
		// JavaScript bridge.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// checkURL only starts the probe. Its onPostExecute runs on the main thread after this
		// method returns, so the bridge and client below are in place before the first load.
		checkURL(wv, url);
		wv.addJavascriptInterface(new JSplugin(this, jsHandler), "WebViewJs");
		wv.requestFocus();
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				System.out.println("onPageStarted = " + url);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				Log.d("MYPayActivity", "error---------------------");
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtils.debug("mysdk", "shouldOverrideUrlLoading = " + url);
				if (parseScheme(url)) {
					try {
						// Parsing with URI_INTENT_SCHEME turns the link into an Intent. Adding
						// BROWSABLE and clearing the component and selector means only activities
						// that accept browsable links for this data can start, not a component
						// named inside the link.
						Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						intent.addCategory("android.intent.category.BROWSABLE");
						intent.setComponent(null);
						intent.setSelector(null);
						MYPayActivity.this.startActivity(intent);
						// The activity closes after the hand-off. It also closes in the catch
						// below, which runs when the link cannot be parsed or no app can handle
						// it.
						MYPayActivity.this.finish();
					} catch (Exception e) {
						e.printStackTrace();
						AccountStore.showMessage(MYPayActivity.this, "请安装支付宝后再重试！");
						MYPayActivity.this.finish();
					}
				} else {
					// This payment link also opens externally, but unlike the branch above it
					// leaves this activity open so the user can come back to the page.
					if (url.contains("weixin://wap/pay")) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						MYPayActivity.this.startActivity(intent);
						return true;
					}
					view.loadUrl(url);
				}
				// Returning true for every URL means the WebView never navigates on its own; other
				// links load only through the explicit loadUrl above.
				return true;
			}
		});
	}

	/**
	 * Returns true once a VIEW Intent for the decoded scheme parameter has been built and queried,
	 * even if no activity resolves it. It returns false when the URL has no scheme parameter or
	 * when building or launching throws, including a ClassCastException when context is not an
	 * Activity.
	 */
	public static boolean skipScheme(Context context, String url) {
		if (TextUtils.isEmpty(url) || !url.contains("scheme")) {
			return false;
		}
		final DealeUrl.DealedUrl dealUrl = DealeUrl.dealUrl(url);
		String params = dealUrl.params;
		if (TextUtils.isEmpty(params)) {
			return false;
		}
		TreeMap<String, String> treeMap = DealeUrl.getMapFromString(params);
		if (!treeMap.containsKey("scheme")) {
			return false;
		}
		String scheme = treeMap.get("scheme");
		try {
			scheme = URLDecoder.decode(scheme, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			List<ResolveInfo> resolves = context.getPackageManager().queryIntentActivities(intent, 0);
			// startActivityIfNeeded with request code -1 asks for no result. When nothing
			// resolves, the launch is skipped but the method still returns true.
			if (resolves.size() > 0) {
				((Activity) context).startActivityIfNeeded(intent, -1);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private void checkURL(final WebView webView, final String url) {
		if (url == null || url.equals("")) {
			return;
		}
				new AsyncTask<String, Void, Integer>() {
					@Override
					public Integer doInBackground(String... params) {
						String strurl = params[0];

						URL url = null;
						// -1 remains the result when the URL is malformed or the connection fails,
						// and that sends onPostExecute to the error page.
						int code = -1;
						HttpURLConnection connection = null;
						try {
							url = new URL(strurl);
							connection = (HttpURLConnection) url.openConnection();
							connection.setReadTimeout(8000);
							// getResponseCode performs the request. HttpURLConnection follows
							// same-protocol redirects by default, so a 302 shows up mainly for
							// redirects it does not follow, such as http to https.
							code = connection.getResponseCode();
							connection.disconnect();
						} catch (MalformedURLException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						return code;
					}

					@Override
					public void onPostExecute(Integer result) {
						super.onPostExecute(result);

						if (pb.getVisibility() == View.VISIBLE) {
							pb.setVisibility(View.INVISIBLE);
						}

						// Only 200 and 302 count as reachable. For example, a 404 or the -1
						// failure value loads the bundled error page instead.
						if (result == HttpURLConnection.HTTP_OK || result == HttpURLConnection.HTTP_MOVED_TEMP) {
							webView.loadUrl(url);
						} else {
							webView.loadUrl("file:///android_asset/error.html");
						}
					}
				}
						.execute(url);
	}

	public boolean parseScheme(String url) {
		// The substring can appear anywhere in the URL, not only at the start.
		if (url.contains("alipays://platformapi/startapp")) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key, not only Back, is consumed here and opens the exit dialog instead of the
		// default handling.
		new ExitDailog(this, MYPayActivity.this).show();
		return true;
	}
}
