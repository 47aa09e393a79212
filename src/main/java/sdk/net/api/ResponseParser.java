/*
 * Converts a response body to T. RequestExecutor treats JSONException as a failed result.
 */
package sdk.net.api;

import org.json.JSONException;

public abstract class ResponseParser<T> {
    public abstract T parse(String value) throws JSONException;
}
