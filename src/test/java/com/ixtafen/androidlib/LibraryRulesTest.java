/*
 * Checks small library rules one at a time against a Robolectric activity. It covers how far the
 * image loader shrinks a download, URL decoding and emptiness in Utils, and the transition the
 * factory returns. It also covers which keys reach a VolumeKeyDialog listener and when a
 * TappableSurfaceView calls its tap listeners. Pictures come from a local Served server.
 */
package com.ixtafen.androidlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ixtafen.androidlib.imageloader.ImageLoader;
import com.ixtafen.androidlib.launch.FadeTransition;
import com.ixtafen.androidlib.launch.Transition;
import com.ixtafen.androidlib.launch.TransitionFactory;
import com.ixtafen.androidlib.utils.Utils;
import com.ixtafen.androidlib.view.utils.TappableSurfaceView;
import com.ixtafen.androidlib.view.utils.VolumeKeyDialog;
import com.ixtafen.taalgids.fraans.german.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules that the library's screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {
	/**
	 * JUnit makes a new instance for each test, so every test gets its own created, started and
	 * resumed activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void imagesHalveWhileBothSidesStayAtLeastSeventyPixels() throws Exception {
		ImageLoader loader = ImageLoader.getInstance(activity);
		// 100x100 stays whole because half of it, 50, is under 70. 140x1000 halves once to 70x500;
		// a second halving would give 35.
		try (Served small = new Served(100, 100); Served tall = new Served(140, 1000)) {
			assertEquals(100, loader.loadBitmap(small.url).getWidth());
			Bitmap halved = loader.loadBitmap(tall.url);
			assertEquals(70, halved.getWidth());
			assertEquals(500, halved.getHeight());
		}
	}

	@Test
	public void urlDecodeAndIsEmpty() {
		// Plus and %20 both become spaces and the UTF-8 pair %C3%A9 becomes é. Null passes
		// through, while a malformed escape such as %zz gives the empty string rather than an
		// exception.
		assertEquals("Café de Paris", Utils.urlDecode("Caf%C3%A9+de%20Paris"));
		assertNull(Utils.urlDecode(null));
		assertEquals("", Utils.urlDecode(""));
		assertEquals("", Utils.urlDecode("100%zz"));
		assertTrue(Utils.isEmpty(null));
		assertTrue(Utils.isEmpty(""));
		// isEmpty does no trimming, so a single space counts as not empty.
		assertFalse(Utils.isEmpty(" "));
	}

	@Test
	public void thisSdkGetsTheFadeTransition() {
		// On the SDK Robolectric runs, the factory must return a FadeTransition. Applying it
		// queues fade_in and fade_out as the activity's pending enter and exit animations.
		Transition transition = TransitionFactory.createTransition();
		assertTrue(transition instanceof FadeTransition);
		transition.apply(activity);
		assertEquals(R.anim.fade_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.fade_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void volumeKeyDialogHandsOnlyVolumeKeysToItsListener() {
		VolumeKeyDialog dialog = new VolumeKeyDialog(activity);
		int[] calls = {0};
		// With no listener set, a volume key is still handled without error. onKeyDown returns
		// false, so the key is not marked as consumed.
		assertFalse(dialog.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		dialog.setVolumeKeyListener(() -> calls[0]++);
		assertFalse(dialog.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		dialog.onKeyMultiple(KeyEvent.KEYCODE_VOLUME_UP, 3, new KeyEvent(KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_VOLUME_UP));
		// Only the volume-down press and the volume-up repeat reach the listener. Both events for
		// the A key are passed over, which gives two calls.
		dialog.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		dialog.onKeyMultiple(KeyEvent.KEYCODE_A, 2, new KeyEvent(KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A));
		assertEquals(2, calls[0]);
	}

	@Test
	public void surfaceCallsEveryTapListenerWhenATouchIsLifted() {
		TappableSurfaceView surface = new TappableSurfaceView(activity, null);
		// Two of the three listeners share the second counter, so a single lift should give 1 and
		// 2.
		int[] calls = {0, 0};
		surface.addTapListener(() -> calls[0]++);
		surface.addTapListener(() -> calls[1]++);
		surface.addTapListener(() -> calls[1]++);
		// A press is consumed but calls no listener; only the ACTION_UP calls each listener once.
		assertTrue(surface.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
		assertEquals(0, calls[0] + calls[1]);
		assertTrue(surface.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0)));
		assertEquals(1, calls[0]);
		assertEquals(2, calls[1]);
	}
}
