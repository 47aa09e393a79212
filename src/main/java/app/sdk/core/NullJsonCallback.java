/*
 * A JSON request callback whose success and error methods do nothing, for requests whose reply is
 * not needed; the stored sdk is never read.
 */
package app.sdk.core;

import com.my1.sdk.GameSDK;

import org.json.JSONObject;

import sdk.net.api.RequestExecutor;

public class NullJsonCallback implements RequestExecutor.ResultCallback<JSONObject> {
    public final GameSDK sdk;
    public NullJsonCallback(GameSDK sdk) {
        this.sdk = sdk;
    }
	@Override
	public void callbackError(String error) {
		
	}

	@Override
	public void callbackSuccess(JSONObject object) {
		
	}
	
}
