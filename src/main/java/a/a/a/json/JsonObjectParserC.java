package a.a.a.json;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.net.api.ResponseParser;

public class JsonObjectParserC extends ResponseParser<JSONObject> {

	public JsonObjectParserC() {
	}

	@Override
	public JSONObject parse(String content) throws JSONException {
		return new JSONObject(content);
	}

}
