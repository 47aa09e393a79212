/*
 * Holds one call's URL, its parameter map and the parser that RequestExecutor applies to the
 * response.
 */
package sdk.net.api;

import java.util.HashMap;

public class Request {
    public String url;
    public HashMap<String, Object> params;
    public ResponseParser<?> parser;

    public Request(String url, HashMap<String, Object> params, ResponseParser<?> parser) {
        this.url = url;
        this.params = params;
        this.parser = parser;
    }
}
