/*
 * Sends form-encoded POST requests with HttpURLConnection and returns the whole response body as
 * one string, or null when anything fails.
 */
package com.my2.sdk.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class HttpUtil {

	/**
	 * A null map gives an empty body; otherwise each entry becomes one name/value pair, in the
	 * map's iteration order.
	 */
	public static String post(String url, Map<String, String> params) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		if (params != null) {
			for (String key : params.keySet()) {
				String value = params.get(key);
				nvps.add(new BasicNameValuePair(key, value));
			}
		}
		return post(url, nvps);
	}

	public static String post(String url, List<NameValuePair> nvps) {
		String param = "";
		if (nvps != null) {
			// URL-encoding with UTF-8 yields only ASCII characters, so writeBytes, which keeps the
			// low byte of each char, sends them unchanged.
			param = URLEncodedUtils.format(nvps, "UTF-8");
		}

		LogUtil.log("requrl","2 now requesting post url is : " + url + "?" + param);
		StringBuffer sb = null;
		String result = null;
		DataOutputStream os = null;
		HttpURLConnection connection = null;
		InputStreamReader reader = null;

		try {

			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setRequestProperty("Charset", "utf-8");
			
			// The body must be written before getInputStream, which completes the request and
			// reads the response.
			os = new DataOutputStream(connection.getOutputStream());
			os.writeBytes(param);
			os.flush();
			os.close();

			reader = new InputStreamReader(connection.getInputStream());
			BufferedReader buffer = new BufferedReader(reader);
			String line = null;
			sb = new StringBuffer();
			// readLine drops line breaks, so a multi-line reply is returned joined with no
			// separators.
			while ((line = buffer.readLine()) != null) {
				sb.append(line);
			}
			result = sb.toString();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

}
