/*
 * Robolectric tests for UserDao. Saving a user sets its last-login flag and clears the flag on all
 * others, saving an existing name again updates that row in place, and password changes and
 * deletes affect only the named user.
 */
package app.userdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.my1.sdk.bean.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDaoTest {
	final UserDao dao = new UserDao();

	@Before
	public void freshDatabase() {
		// Replaces the shared static helper before each test, so no test reuses a helper left
		// behind by another.
		DatabaseHelper.instance = new DatabaseHelper(RuntimeEnvironment.getApplication());
	}

	@Test
	public void onlyTheLastSavedUserKeepsTheLastLoginFlag() {
		dao.saveUser(new UserBean("amy", "p1", 3));
		dao.saveUser(new UserBean("ben", "p2", 2));
		assertEquals("ben", dao.findByColumn("_LAST_LOGIN_FLAG", "1").userName);
		// Flags are stored as the text "1" and "0", so lookups pass them as strings.
		assertEquals("0", dao.findByColumn("_USERNAME", "amy").lastLoginFlag);

		long registered = dao.findByColumn("_USERNAME", "amy").registerTime;
		assertTrue(registered > 0);
		// Saving an existing name updates that row. The count stays at 2 and the password and
		// account flag change, but registerTime keeps its first value.
		dao.saveUser(new UserBean("amy", "p3", 1));
		assertEquals(2, dao.findAll().size());
		UserBean amy = dao.findByColumn("_LAST_LOGIN_FLAG", "1");
		assertEquals("amy", amy.userName);
		assertEquals("p3", amy.pwd);
		assertEquals(1, amy.accountFlag);
		assertEquals(registered, amy.registerTime);
		assertEquals("0", dao.findByColumn("_USERNAME", "ben").lastLoginFlag);
	}

	@Test
	public void passwordChangeAndDeleteTouchOnlyTheNamedUser() {
		dao.saveUser(new UserBean("amy", "p1", 3));
		dao.saveUser(new UserBean("ben", "p2", 3));
		dao.updatePassword("amy", "p9");
		assertEquals("p9", dao.findByColumn("_USERNAME", "amy").pwd);
		assertEquals("p2", dao.findByColumn("_USERNAME", "ben").pwd);

		assertEquals(1, dao.delete("amy"));
		assertNull(dao.findByColumn("_USERNAME", "amy"));
		assertEquals(1, dao.findAll().size());
		// delete returns the number of rows removed, so deleting a name that is already gone gives
		// 0.
		assertEquals(0, dao.delete("amy"));
	}
}
