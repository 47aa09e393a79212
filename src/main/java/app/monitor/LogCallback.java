/*
 * Result callback for the crash report upload; each method only prints the error text or JSON
 * response to standard output, and neither uses crashHandler.
 */
package app.monitor;

import org.json.JSONObject;

import sdk.net.api.RequestExecutor;

public class LogCallback implements RequestExecutor.ResultCallback<JSONObject> {

	public final CrashHandler crashHandler;

	public LogCallback(CrashHandler crashHandler) {
		this.crashHandler=crashHandler;
	}

	@Override
	public void callbackError(String error)
	{
		System.out.println("error = " + error);
	}
	@Override
	public void callbackSuccess(JSONObject result) {
		System.out.println("result = " + result);
	}
}
