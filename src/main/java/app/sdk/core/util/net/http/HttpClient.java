/*
 * get and post both form-encode the parameter map through encodeParams and hand the result to
 * request. request opens an HttpURLConnection, writes a body only when one is given, and reads the
 * whole reply as UTF-8. GET appends the encoded string after ? only when it is non-empty.
 */
package app.sdk.core.util.net.http;

import sdk.base.core.util.io.StreamUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单的HTTP请求：参数按UTF-8表单编码，GET放在地址后，POST放在请求体；返回应答文本，失败返回null
 */
public class HttpClient {

	public static String get(String url, HashMap<String, Object> params) {
		String param = encodeParams(params);
		if (param.length() > 0) {
			url = url + "?" + param;
		}
		return request(url, "GET", null);
	}

	public static String post(String url, HashMap<String, Object> params) {
		return request(url, "POST", encodeParams(params));
	}

	private static String encodeParams(HashMap<String, Object> params) {
		StringBuilder sb = new StringBuilder();
		// A null map encodes as an empty string. get then sends the bare URL, and post sends an
		// empty body.
		if (params == null) return "";
		try {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				// Entries follow HashMap iteration order, so {a=1, b=x y} encodes as a=1&b=x+y
				// with the pairs in either order. A null value becomes the text null.
				if (sb.length() > 0) sb.append('&');
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	private static String request(String url, String method, String body) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoInput(true);
			connection.setRequestMethod(method);
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				connection.setRequestProperty("Charset", "utf-8");
				OutputStream os = connection.getOutputStream();
				os.write(body.getBytes("UTF-8"));
				os.flush();
				os.close();
			}
			// Any failure returns null, including an error status of 400 or above, where
			// getInputStream throws. The connection is disconnected in finally on both paths.
			return new String(StreamUtils.readBytes(connection.getInputStream()), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
