/*
 * Tests ParamsUtil request signing. encryption hashes the action, then the values in key order,
 * then the private key. initMap adds device, channel and game fields, overriding any caller
 * values, and then signs the whole map.
 */
package com.my2.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.my2.sdk.MYSDK;

import org.junit.Test;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.TreeMap;

import jobs.JobTestBase;

public class ParamsUtilTest extends JobTestBase {

	/**
	 * Lowercase hex MD5, zero-padded to 32 digits.
	 */
	static String md5(String s) throws Exception {
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes())));
	}

	@Test
	public void initMapAddsTheCommonFieldsOverTheCallersAndSignsThemAll() throws Exception {
		Activity game = startGame();
		TreeMap<String, String> two = new TreeMap<>();
		two.put("b", "b");
		two.put("a", "a");
		// The signed text is the action, then each value in key order joined by &, then the
		// private key with no separator: login&a&bdemo_private_key.
		assertEquals(md5("login&a&bdemo_private_key"), ParamsUtil.encryption("login", two, game));

		// initMap reads the device IDs stored in these shared preferences, so dev-9 replaces the
		// caller's equipmentid.
		game.getSharedPreferences("deviceno", Context.MODE_PRIVATE).edit().putString("deviceno_flag", "dev-9").commit();
		game.getSharedPreferences("active_idfv", Context.MODE_PRIVATE).edit().putString("first_install_flag", "uuid-1").commit();
		HashMap<String, String> map = new HashMap<>();
		map.put("action", "login");
		map.put("equipmentid", "caller-id");
		map.put("channel_result", "{}");
		ParamsUtil.initMap(map, game, MYSDK.getInstance().getSDKParams());

		// cid is the channel name with the game ID appended: jfoffical plus 1001.
		String[][] expected = {{"action", "login"}, {"channel_result", "{}"}, {"equipmentid", "dev-9"},
				{"equipmentidfv", "uuid-1"}, {"app_channel", "jfoffical"}, {"cid", "jfoffical1001"}, {"gid", "1001"},
				{"ctype", "jfoffical"}, {"cver", "1.0.0"}, {"type", "1"}};
		for (String[] e : expected) assertEquals(e[0], e[1], map.get(e[0]));
		assertTrue(map.get("jsondata").contains("\"phone_model\""));
		// Rebuilds the expected signature the same way: action first, then the remaining values in
		// key order, with sign left out.
		TreeMap<String, String> rest = new TreeMap<>(map);
		String text = rest.remove("action");
		String sign = rest.remove("sign");
		for (String value : rest.values()) text += "&" + value;
		assertEquals(md5(text + "demo_private_key"), sign);
	}
}
