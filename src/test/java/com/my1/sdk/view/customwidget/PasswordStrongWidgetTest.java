/*
 * Checks passwordStrong scores: -1 for an empty string, 20 for one kind of character, 60 for two
 * kinds and 90 for three.
 */
package com.my1.sdk.view.customwidget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordStrongWidgetTest {

	@Test
	public void gradesByHowManyKindsOfCharacterAreMixed() {
		assertEquals(-1, PasswordStrongWidget.passwordStrong(""));
		// Mixed letter case still counts as one kind, so abcDEF scores 20, the same as digits
		// alone.
		for (String one : new String[] {"123456", "abcDEF", "!@#$%"})
			assertEquals(one, 20, PasswordStrongWidget.passwordStrong(one));
		for (String two : new String[] {"abc!@#", "123!@#", "abc123"})
			assertEquals(two, 60, PasswordStrongWidget.passwordStrong(two));
		assertEquals(90, PasswordStrongWidget.passwordStrong("ab1!"));
	}
}
