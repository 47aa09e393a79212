/*
 * Builds SplashActivity and checks that its image has a drawable and a 3000 ms AlphaAnimation,
 * with nothing started yet. After the lifecycle reaches visible and 3100 ms pass on the main
 * looper, the fade has ended, GameActivity has been started and the splash is finishing. The fade
 * is then replayed by hand to check alpha at the start and halfway through.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.example.game.GameActivity;
import com.my2.sdk.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class SplashJobTest extends JobTestBase {

	@Test
	public void splashFadesInItsImageThenStartsTheGame() {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
		SplashActivity splash = controller.get();
		ImageView image = splash.findViewById(splash.getResources()
				.getIdentifier("splash_imgview_my", "id", splash.getPackageName()));
		assertNotNull(image.getDrawable());
		Animation fade = image.getAnimation();
		assertTrue(fade instanceof AlphaAnimation);
		assertEquals(3000, fade.getDuration());
		// peek does not consume the queued intent, unlike getNextStartedActivity below.
		assertNull(shadowOf(splash).peekNextStartedActivity());

		controller.start().postCreate(null).resume().visible();
		// 3100 ms is just past the 3000 ms fade, which gives it time to end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertTrue(fade.hasEnded());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// the fade goes from transparent to opaque
		fade.reset();
		fade.setStartTime(0);
		Transformation t = new Transformation();
		fade.getTransformation(0, t);
		assertEquals(0f, t.getAlpha(), 0.01f);
		// At 1500 ms, halfway through the 3000 ms fade from 0 to 1, alpha is about 0.5.
		fade.getTransformation(1500, t);
		assertEquals(0.5f, t.getAlpha(), 0.01f);
	}
}
