/*
 * Checks request signing and common fields. md5 renders a digest as 32 lowercase hex digits.
 * assertSigned rebuilds a sign from the sent map: the action value, then each remaining value in
 * key order joined by &, then the private key. buildParams must add the game, channel and version
 * fields without changing the existing ones. It leaves out device, server and JSON fields until a
 * device number and a server id are set, and every field it adds is covered by the sign.
 */
package sdk.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.my1.sdk.GameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {

	static String md5(String s) throws Exception {
		// Signum 1 keeps the digest positive, and %032x pads leading zeros, so a digest whose
		// first byte is 0x0a still gives 32 characters.
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes())));
	}

	/** The sign: the action, then "&" and each other value in key order, then PRIVATE_KEY. */
	static void assertSigned(HashMap<String, String> sent) throws Exception {
		TreeMap<String, String> rest = new TreeMap<>(sent);
		String text = rest.remove("action");
		String sign = rest.remove("sign");
		// TreeMap iterates in key order, so the rebuilt sign does not depend on HashMap order.
		for (String value : rest.values()) text += "&" + value;
		assertEquals(md5(text + "demo_private_key"), sign);
	}

	@Test
	public void buildParamsAddsTheCommonFieldsAndSignsThemAll() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		// Clearing the singleton makes getInstance build a fresh GameSDK, so state from earlier
		// tests does not carry over.
		GameSDK.instance = null;
		GameSDK sdk = GameSDK.getInstance();
		sdk.parseSDKParams(ctx);
		TreeMap<String, String> two = new TreeMap<>();
		two.put("b", "2");
		two.put("a", "1");
		// a sorts before b, so the signed text is login&1&2 followed by the key.
		assertEquals(md5("login&1&2demo_private_key"), ApiRequests.computeSign("login", two, ctx));

		HashMap<String, String> login = new HashMap<>();
		login.put("action", "login");
		login.put("login_account", "yk10001");
		ApiRequests.buildParams(login, ctx);
		assertEquals("login", login.get("action"));
		assertEquals("yk10001", login.get("login_account"));
		assertEquals("1001", login.get("gid"));
		assertEquals("1001", login.get("app_id"));
		assertEquals("demo_game_key", login.get("app_key"));
		assertEquals("1", login.get("cid")); // no channel file in META-INF: CHANNEL_ID
		assertEquals("1.0.0", login.get("ver"));
		assertEquals("1", login.get("type"));
		for (String absent : new String[] {"deviceno", "imei", "pay_sid", "jsondata"})
			assertFalse(absent, login.containsKey(absent));
		assertSigned(login);

		// a stored device number, a server id and the activation add their fields, signed too
		ctx.getSharedPreferences("deviceno", Context.MODE_PRIVATE).edit().putString("deviceno_flag", "dev-1").commit();
		sdk.serverId = "s9";
		HashMap<String, String> active = new HashMap<>();
		active.put("action", "active");
		ApiRequests.buildParams(active, ctx);
		for (String key : new String[] {"deviceno", "devicetoken", "imei"})
			assertEquals(key, "dev-1", active.get(key));
		assertEquals("s9", active.get("pay_sid"));
		assertTrue(active.get("jsondata").contains("\"phone_model\""));
		assertSigned(active);
	}
}
