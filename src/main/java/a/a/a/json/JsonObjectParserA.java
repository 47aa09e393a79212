package a.a.a.json;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.net.api.ResponseParser;

public class JsonObjectParserA extends ResponseParser<JSONObject> {

	public JsonObjectParserA() {
	}

	@Override
	public JSONObject parse(String content) throws JSONException {
		return new JSONObject(content);
	}

}
