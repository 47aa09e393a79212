/*
 * Feeds raw GameSDK callbacks to MiaoSdk's listener and checks the code and message each one
 * passes on to the game.
 */
package com.zenrano.sdk;

import static org.junit.Assert.assertEquals;

import com.my1.sdk.interfaces.ISdkListener;
import com.my1.sdk.model.UserModel;

import org.junit.Test;

import java.util.Arrays;

import jobs.JobTestBase;

/** Each GameSDK callback code becomes the MYSDK code that the game gets. */
public class MiaoSdkListenerTest extends JobTestBase {

	@Test
	public void gameSdkCodesBecomeTheGamesCodes() throws Exception {
		startGame();
		// Clears the results recorded during startGame, so only the callbacks below are compared.
		results.clear();
		ISdkListener listener = MiaoSdk.getInstance().listener;
		listener.onInitCallback(13, "ok");
		listener.onInitCallback(12, "menu failed");
		// A model with no token reports a failed login with code 5.
		listener.onLoginCallback(UserModel.getInstance()); // no token: not logged in
		listener.onPayCallback(2, "9.99");
		listener.onLogoutCallback(15, "logout success");
		listener.onSwitchAccountCallback();
		settle();
		// Init code 13 maps to 1 and 12 to 2, each with a fixed message. Pay code 2 and its
		// message pass through unchanged, logout code 15 becomes 8, and switch account becomes 35.
		assertEquals(Arrays.asList("onInitResult(1, init success)", "onInitResult(2, init fail)",
				"onLoginResult(5, login fail)", "onPayResult(2, 9.99)", "onLogoutResult(8, logout sucess)",
				"onSwitchAccount(35, switch sucess)"), results);
	}
}
