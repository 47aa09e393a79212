/*
 * Robolectric test that CustomImageButton tints its background with a color filter while pressed,
 * removes the filter on release, and calls the click listener only on ACTION_UP.
 */
package com.my1.sdk.view.customwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomImageButtonTest {

	@Test
	public void pressDarkensAndOnlyTheReleaseCallsTheListener() {
		CustomImageButton button = new CustomImageButton(RuntimeEnvironment.getApplication(), null);
		// A ColorDrawable background gives the color filter something to attach to.
		button.setBackground(new ColorDrawable(0xff3377cc));
		List<View> released = new ArrayList<>();
		// The listener records each view it is called with, so the list shows how many clicks
		// fired.
		button.setClickListener(released::add);

		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(released.isEmpty());
		// While the button is held down, the background carries a filter and no click has fired
		// yet.
		assertNotNull(button.getBackground().getColorFilter());
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(List.of(button), released);
		assertNull(button.getBackground().getColorFilter());
	}
}
