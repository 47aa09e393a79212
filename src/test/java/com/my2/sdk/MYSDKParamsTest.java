/*
 * Robolectric test of MYSDK parameter getters before and after onAppAttachBaseContext loads the
 * developer asset.
 */
package com.my2.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MYSDKParamsTest {

	@Test
	public void paramsFromTheAssetWithDefaultsBeforeAndForMissingKeys() throws Exception {
		// Resets the private static singleton by reflection, so the test starts from a new MYSDK
		// with no params loaded.
		Field instance = MYSDK.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		MYSDK sdk = MYSDK.getInstance();
		// Before loading, numeric getters give 0, string getters give empty strings and flags give
		// false.
		assertEquals(0, sdk.getAppID() + sdk.getCurrChannel());
		assertEquals("", sdk.getAppKey() + sdk.getSDKVersionCode());
		assertFalse(sdk.getDebugMode() || sdk.isSDKShowSplash() || sdk.isAuth());

		Application app = RuntimeEnvironment.getApplication();
		// The values below come from the test developer asset, e.g. app ID 1001 and channel 1.
		sdk.onAppAttachBaseContext(app, app);
		assertEquals(1001, sdk.getAppID());
		assertEquals(1, sdk.getCurrChannel());
		assertEquals("demo_app_key", sdk.getAppKey());
		assertEquals("1.0.0", sdk.getSDKVersionCode());
		assertTrue(sdk.getDebugMode());
		assertFalse(sdk.isSDKShowSplash()); // "false"
		assertNull(sdk.getAuthURL()); // no _65_AUTH_URL
		assertFalse(sdk.isAuth());
		// getInt gives null for a key that is not present.
		assertNull(sdk.getSDKParams().getInt("_65_AUTH_URL"));
	}
}
