/*
 * Checks that the package's launch intent opens SplashScreen, which shows the app title and later
 * finishes itself and starts MainActivity. The wait is in real time: the test polls the
 * started-activity queue every 50 ms for up to ten seconds, then requires at least two seconds
 * since launch.
 */
package net.telvalio.retrogames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void launcherShowsSplashThenOpensMainActivityAfterTwoSeconds() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("net.telvalio.retrogames");
		assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
		long start = System.currentTimeMillis();
		Activity splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
		assertEquals("Retro Games", ((TextView) shadowOf(splash).getContentView()).getText().toString());

		Intent next = null;
		// After ten seconds the loop gives up; next stays null and the last assert then fails.
		while (next == null && System.currentTimeMillis() - start < 10000) {
			Thread.sleep(50);
			next = shadowOf(splash).peekNextStartedActivity();
		}
		// Timed from before the activity was built, so this bounds the whole delay from launch.
		assertTrue(System.currentTimeMillis() - start >= 2000);
		assertTrue(splash.isFinishing());
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}
}
