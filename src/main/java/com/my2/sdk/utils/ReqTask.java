/*
 * Runs one HttpUtil.post in the background and, when the task finishes, hands the reply (null on
 * failure) to the delegate on the main thread.
 */
package com.my2.sdk.utils;

import android.os.AsyncTask;

import java.util.Map;

public class ReqTask extends AsyncTask<Void, Void, String> {
	private AsynTaskDelegate delegate;
	private Map<String, String> params = null;
	private String url = null;
	
	public ReqTask(AsynTaskDelegate delegate, Map<String, String> params, String url) {
		this.delegate = delegate;
		this.params = params;
		this.url = url;
	}

	@Override
	protected String doInBackground(Void... arg0) {
		return HttpUtil.post(url, params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		delegate.execute(result);
	}

}
