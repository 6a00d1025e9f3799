/*
 * Checks MainActivity under Robolectric: each setUp builds and fully starts a fresh activity, then
 * tests tap the images, step the lifecycle through the controller, and read back a private field
 * by reflection and log lines by tag. Sound is checked through ShadowMediaPlayer source and state,
 * and the banner and screen tracking through the messages that AdView and EasyTracker write to the
 * log.
 */
package net.telvalio.retrogames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;

import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Parallel to SOUNDS: tapping the image at index i must play the sound at index i, and both
	 * shells expect the same kick sound.
	 */
	private static final int[] IMAGES = { R.id.brick, R.id.coin, R.id.one_up, R.id.shell_red,
			R.id.shell_green, R.id.pipe, R.id.mario_big, R.id.mario_small, R.id.qblock, R.id.goomba,
			R.id.fireball, R.id.star };
	private static final int[] SOUNDS = { R.raw.breakblock, R.raw.coin, R.raw.oneup, R.raw.kick,
			R.raw.kick, R.raw.pipe, R.raw.powerup, R.raw.jump_small, R.raw.powerup_appears, R.raw.stomp,
			R.raw.fireball, R.raw.invincible };
	/**
	 * First banner log line, in the form AdView.loadAd writes it: the unit id, then the size.
	 */
	private static final String AD = "loadAd ca-app-pub-0000000000000000/0000000000 SMART_BANNER";

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		// Gives every data source default media info, so the shadow player accepts any raw
		// resource the activity loads.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// setup() runs create, start and resume, so the banner has already logged loadAd and
		// resume before any test runs.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private MediaPlayer player() {
		// Call this again after each tap, since a tap can replace the player held in mp.
		return ReflectionHelpers.getField(activity, "mp");
	}

	private static List<String> logs(String tag) {
		// Keeps only the message text, in the order it was logged.
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	@Test
	public void showsImagesBannerAndKeepsScreenOn() {
		for (int id : IMAGES) {
			// Returns true only if some part of the view is on screen.
			assertTrue(activity.findViewById(id).getGlobalVisibleRect(new Rect()));
		}
		assertTrue(((ViewGroup) activity.findViewById(R.id.linearLayoutAd)).getChildAt(0) instanceof AdView);
		// After setup the banner has loaded once and resumed once, with no other calls.
		assertEquals(List.of(AD, "resume"), logs("AdView"));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void tapPlaysSharedAnimationAndOwnSound() {
		Animation shared = ReflectionHelpers.getField(activity, "animate");
		for (int i = 0; i < IMAGES.length; i++) {
			View image = activity.findViewById(IMAGES[i]);
			image.performClick();
			// assertSame: every image shares one Animation instance instead of each getting its
			// own.
			assertSame(shared, image.getAnimation());
			assertEquals(SOUNDS[i], shadowOf(player()).getSourceResId());
			assertEquals(State.STARTED, shadowOf(player()).getState());
		}
	}

	@Test
	public void secondTapReleasesTheFirstSound() {
		activity.findViewById(R.id.brick).performClick();
		MediaPlayer first = player();
		activity.findViewById(R.id.coin).performClick();
		// END is the shadow's state once release() has been called on the earlier player.
		assertEquals(State.END, shadowOf(first).getState());
		assertNotSame(first, player());
	}

	@Test
	public void lifecyclePausesSoundAndDrivesBanner() {
		activity.findViewById(R.id.star).performClick();
		controller.pause();
		// Pausing the activity pauses the playing sound instead of releasing it.
		assertEquals(State.PAUSED, shadowOf(player()).getState());
		controller.resume().pause().stop().destroy();
		// The full run down to destroy releases the player.
		assertEquals(State.END, shadowOf(player()).getState());
		// Each activity resume and pause reaches the banner exactly once, and destroy once at the
		// end.
		assertEquals(List.of(AD, "resume", "pause", "resume", "pause", "destroy"), logs("AdView"));
	}

	@Test
	public void startAndStopReportTheScreen() {
		// Stop needs a pause first; activityStart was already logged during setup.
		controller.pause().stop();
		assertEquals(List.of("activityStart MainActivity", "activityStop MainActivity"), logs("EasyTracker"));
	}
}
