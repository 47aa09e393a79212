/*
 * Robolectric tests for how GameSDK reads its parameters. Getters fall back to defaults when the
 * params object is null or lacks a key, and parseSDKParams sets static flags from params supplied
 * through a replaceable SdkParamsProvider.
 */
package com.my1.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.sdk.core.SdkParamsProvider;

import com.my1.sdk.bean.SDKParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameSDKParamsTest {
	final GameSDK sdk = new GameSDK();

	@After
	public void assetParamsAgain() {
		// Clearing the provider and parsing again after each test restores the params from the
		// assets, so static flags set here don't carry into other tests.
		SdkParamsProvider.instance = null;
		sdk.parseSDKParams(RuntimeEnvironment.getApplication());
	}

	@Test
	public void gettersGiveTheirDefaultsWithoutParamsOrWithoutTheKey() {
		// A null params object and an empty one must give the same defaults: IDs "0", empty keys,
		// version 1.0.0, zero ints and false flags.
		for (SDKParams params : new SDKParams[] {null, new SDKParams()}) {
			sdk.sdkParams = params;
			String text = sdk.getChannelID() + "|" + sdk.getCtype() + "|" + sdk.getGameID() + "|" + sdk.getGameKey()
					+ "|" + sdk.getPrivateKey() + "|" + sdk.getSDKVersion() + "|" + sdk.getReyunAppkey();
			assertEquals("0|0|0|||1.0.0|", text);
			assertEquals(0, sdk.getOrientation() + sdk.getReyunFlag() + sdk.getPokerFlag() + sdk.getPockerAppid());
			assertFalse(sdk.getDebugMode() || sdk.getTalkingDataFlag());
		}
		// getInt gives null, not zero, for a missing key.
		assertNull(sdk.sdkParams.getInt("ORIENTATION"));
		sdk.sdkParams.put("TALKINGDATA_FLAG", "TRUE");
		sdk.sdkParams.put("DebugMode", "yes");
		// TALKINGDATA_FLAG accepts "TRUE" in upper case, but DebugMode treats "yes" as false.
		assertTrue(sdk.getTalkingDataFlag());
		assertFalse(sdk.getDebugMode());
	}

	@Test
	public void aFlagIsOnOnlyWhenItIsExactlyOne() {
		parse("REYUN_FLAG", "1", "POKER_FLAG", "2", "DebugMode", "true");
		// REYUN_FLAG 1 turns reyun on, and POKER_FLAG 2 leaves poker off. The second parse omits
		// REYUN_FLAG, which turns reyun off again.
		assertTrue(GameSDK.reyunEnabled);
		assertFalse(GameSDK.pokerEnabled);
		assertTrue(GameSDK.debug);
		parse("POKER_FLAG", "1", "DebugMode", "false");
		assertFalse(GameSDK.reyunEnabled);
		assertTrue(GameSDK.pokerEnabled);
		assertFalse(GameSDK.debug);
	}

	void parse(final String... keyValues) {
		// The anonymous provider returns params built from alternating key and value arguments;
		// e.g. ("POKER_FLAG", "1") puts one pair.
		SdkParamsProvider.instance = new SdkParamsProvider() {
			@Override
			public SDKParams loadParams(Context context) {
				SDKParams params = new SDKParams();
				for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
				return params;
			}
		};
		sdk.parseSDKParams(RuntimeEnvironment.getApplication());
	}
}
