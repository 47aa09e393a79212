package a.a.a.json;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.net.api.ResponseParser;

public class JsonObjectParserB extends ResponseParser<JSONObject> {

	public JsonObjectParserB() {
	}

	@Override
	public JSONObject parse(String content) throws JSONException {
		return new JSONObject(content);
	}

}
