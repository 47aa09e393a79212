/*
 * Turns a response body into an org.json JSONObject; malformed or non-object text throws
 * JSONException to the caller.
 */
package a.a.a.json;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.net.api.ResponseParser;

public class JsonObjectParser extends ResponseParser<JSONObject> {

	public JsonObjectParser() {
	}

	@Override
	public JSONObject parse(String content) throws JSONException {
		return new JSONObject(content);
	}

}
