/*
 * Robolectric tests for UserModel.setUserModel. Login fields are read from the answer's data
 * object, and blank, malformed or failed answers leave no logged-in user. new_user comes from the
 * answer when it is present and from the argument otherwise.
 */
package com.my1.sdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserModelTest {

	/**
	 * Parses into the shared singleton and returns the static model that parse produced.
	 */
	static UserModel parse(String json, String newUser) {
		UserModel.getInstance().setUserModel(json, newUser);
		return UserModel.getModel();
	}

	@After
	public void noUser() {
		// Clears the static model after each test, so a parsed user doesn't leak into other tests.
		UserModel.model = null;
	}

	@Test
	public void loginAnswerIsReadFromItsDataObject() {
		UserModel m = parse("{\"code\":0,\"data\":{\"LOGIN_ACCOUNT\":\"amy\",\"uid\":\"42\",\"token\":\"t0k\","
				+ "\"PHONE_BIND\":1,\"IS_ADULT\":1,\"HISTORY_GAME_SERVER\":[{\"SID\":\"7\",\"SERVER_NAME\":\"s7\"},{\"SID\":\"8\"}]}}", "1");
		assertEquals("amy", m.getLogin_account());
		assertEquals("42", m.getUid());
		assertEquals("t0k", m.getToken());
		assertEquals(1, m.getPhoneBind());
		assertEquals(1, m.getIs_adult());
		assertEquals(2, m.getHistorys().size());
		assertEquals("s7", m.getHistorys().get(0).server_name);
		// pursecoin is absent from the answer and defaults to "0".
		assertEquals("0", m.getPursecoin());
		assertTrue(m.isLogin());

		// A blank answer still yields a model that is not logged in, while unparseable JSON leaves
		// getModel null.
		assertFalse(parse(" ", "1").isLogin());
		assertNull(parse("{not json", "1"));
		// A nonzero code with no data object counts as a failed login.
		assertFalse(parse("{\"code\":1,\"msg\":\"wrong password\"}", "1").isLogin());
		UserModel held = UserModel.getInstance();
		held.clearUser();
		assertFalse(held.isLogin());
	}

	@Test
	public void newUserFallsBackToTheGivenValueOnlyWhenTheAnswerLacksIt() {
		assertEquals("1", parse("{\"data\":{\"token\":\"t\"}}", "1").getNew_user());
		// A numeric new_user of 0 reads as "0", and the non-numeric "yes" also gives "0" rather
		// than the fallback "1".
		assertEquals("0", parse("{\"data\":{\"new_user\":0}}", "1").getNew_user());
		assertEquals("0", parse("{\"data\":{\"new_user\":\"yes\"}}", "1").getNew_user());
	}
}
