/*
 * Drives the library's screens end to end under Robolectric. Each test builds an activity from the
 * Intent extras it reads, sends it the events the platform would send, and checks what it shows.
 * Screens drawn on a surface do nothing until surfaceReady runs. Work posted to the main looper
 * runs only when a test idles it, so most checks follow an idle or a clock advance. Robolectric
 * shadows hold the media player, camera and dialog state that the tests inspect.
 */
package com.ixtafen.androidlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.ixtafen.androidlib.imageloader.ImageLoader;
import com.ixtafen.androidlib.media.camera.CameraView;
import com.ixtafen.androidlib.view.VideoPlayerView;
import com.ixtafen.taalgids.fraans.german.R;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 13 to 18: the library's screens, each started by the Intent its code reads. */
@RunWith(RobolectricTestRunner.class)
public class LibraryScreensTest {

	/**
	 * Robolectric queues posted main-thread work; this runs everything that is due now without
	 * moving the clock.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the surface callbacks that the host would send once the surface exists. */
	private static void surfaceReady(SurfaceView surface, int width, int height) {
		SurfaceHolder holder = surface.getHolder();
		// Each callback registered on the shadow holder gets surfaceCreated and then
		// surfaceChanged, the order the platform uses.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, PixelFormat.RGB_565, width, height);
		}
	}

	/**
	 * A lift at (x, y) with zero down and event times and no meta state. Views that act on
	 * ACTION_UP take it as the end of a tap.
	 */
	private static MotionEvent up(float x, float y) {
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0);
	}

	@Test
	public void slideShowShowsTheTextAndTheDownloadedImage() throws Exception {
		try (Served served = new Served(40, 30)) {
			Intent intent = new Intent().putExtra("image", served.url).putExtra("description", "De Eiffeltoren");
			ImageSlideShowActivity show = Robolectric.buildActivity(ImageSlideShowActivity.class, intent).setup().get();
			assertEquals("De Eiffeltoren", ((TextView) show.findViewById(R.id.image_descritpion)).getText().toString());
			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(loading instanceof ProgressDialog);
			ImageView image = (ImageView) show.findViewById(R.id.image_presentation);
			// The picture arrives only after real time passes, so the loop sleeps, idles the
			// looper and stops once the image is set, or after ten seconds. A 40x30 picture is not
			// scaled, since halving it would drop below 70.
			for (long end = System.currentTimeMillis() + 10000; image.getDrawable() == null
					&& System.currentTimeMillis() < end; ) {
				Thread.sleep(50);
				idle();
			}
			assertEquals(40, image.getDrawable().getIntrinsicWidth());
			// The progress dialog must be gone once the image is in place.
			assertFalse(loading.isShowing());
		}
	}

	@Test
	public void videoPlaysPausesFollowsTheTimelineAndHidesItsControls() {
		Intent youtube = new Intent().putExtra("url", "https://www.youtube.com/watch?v=abc");
		VideoActivity outside = Robolectric.buildActivity(VideoActivity.class, youtube).setup().get();
		// A YouTube address is not played in the screen. The screen starts an ACTION_VIEW for it
		// and finishes when that activity returns, here with RESULT_CANCELED.
		Intent viewer = shadowOf(outside).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("https://www.youtube.com/watch?v=abc", viewer.getDataString());
		shadowOf(outside).receiveResult(viewer, Activity.RESULT_CANCELED, null);
		assertTrue(outside.isFinishing());

		String url = "http://127.0.0.1/clip.mp4";
		// For this URL the shadow player reports a 60000 ms clip that prepares with no delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
		VideoActivity video = Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("url", url)).setup().get();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		surfaceReady((SurfaceView) video.findViewById(R.id.surface), 320, 240);
		MediaPlayer player = VideoPlayerView.player;
		// The shadow player reports a video size of zero until these fields are set, so both get
		// the surface's 320x240 before the idle lets playback start.
		ReflectionHelpers.setField(shadowOf(player), "videoWidth", 320);
		ReflectionHelpers.setField(shadowOf(player), "videoHeight", 240);
		idle();
		assertTrue(player.isPlaying());
		assertFalse(loading.isShowing());
		View panel = video.findViewById(R.id.bottom_panel);
		View button = video.findViewById(R.id.MediaButton);
		// Playback starts with the control panel hidden.
		assertEquals(View.INVISIBLE, panel.getVisibility());

		// Moving the main clock two seconds also moves the shadow player's position. The
		// timeline's max is the clip length. Its progress is at least 1000 and never ahead of the
		// player, which shows it was refreshed after the first second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		ProgressBar timeline = (ProgressBar) video.findViewById(R.id.timeline);
		assertEquals(60000, timeline.getMax());
		assertTrue(timeline.getProgress() >= 1000 && timeline.getProgress() <= player.getCurrentPosition());

		// A lift on the surface shows the panel and the play/pause button. The first click pauses
		// and the second resumes. After resuming, the button hides at once and the panel hides
		// within five seconds.
		video.findViewById(R.id.surface).onTouchEvent(up(10, 10));
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		assertFalse(player.isPlaying());
		button.performClick();
		assertTrue(player.isPlaying());
		assertEquals(View.INVISIBLE, button.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(View.INVISIBLE, panel.getVisibility());

		// The surface goes and comes back, as when the app returns from the background.
		SurfaceView surface = (SurfaceView) video.findViewById(R.id.surface);
		// Destroying and recreating the surface must leave the panel hidden until the next tap.
		// The player is read again from VideoPlayerView.player, so the size is set on whatever
		// player that field holds now.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceDestroyed(surface.getHolder());
		}
		surfaceReady(surface, 320, 240);
		ReflectionHelpers.setField(shadowOf(VideoPlayerView.player), "videoWidth", 320);
		ReflectionHelpers.setField(shadowOf(VideoPlayerView.player), "videoHeight", 240);
		idle();
		assertEquals(View.INVISIBLE, panel.getVisibility());
		surface.onTouchEvent(up(10, 10));
		assertEquals(View.VISIBLE, panel.getVisibility());
	}

	@Test
	public void videoThatCannotBeReadShowsTheErrorDialog() {
		String url = "http://127.0.0.1/broken.mp4";
		// setDataSource throws IOException for this URL. Once the surface is ready, that must show
		// as an alert with the not-playing message.
		ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("unreadable"));
		VideoActivity video = Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("url", url)).setup().get();
		surfaceReady((SurfaceView) video.findViewById(R.id.surface), 320, 240);
		assertEquals(video.getString(R.string.video_not_playing_message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void mapShowsThePinWithItsBalloonAndTapsToggleIt() {
		// Name and address arrive URL-encoded, and the encoded bold tags in the address must not
		// appear in the balloon. 48.85 and 2.35 degrees become 48850000 and 2350000 microdegrees
		// in a GeoPoint.
		Intent intent = new Intent().putExtra("name", "Caf%C3%A9+de+Paris")
				.putExtra("address", "Rue+de+Rivoli+%3Cb%3E1%3C%2Fb%3E").putExtra("lat", 48.85).putExtra("lon", 2.35);
		XS2MapActivity screen = Robolectric.buildActivity(XS2MapActivity.class, intent).setup().get();
		idle();
		MapView map = XS2MapActivity.mapView;
		// A single overlay holds the pin, and the map opens centred on it.
		assertEquals(1, map.getOverlays().size());
		Point pin = map.getProjection().toPixels(new GeoPoint(48850000, 2350000), null);
		assertEquals(new Point(map.getWidth() / 2, map.getHeight() / 2), pin);
		// At zoom 19 a thousandth of a degree is 256 * 2^19 / 360 / 1000 pixels.
		assertEquals(pin.x + 373, map.getProjection().toPixels(new GeoPoint(48850000, 2351000), null).x);

		// The balloon is the map's first child view. Its bottom sits at the pin's y, and it is
		// centred on the pin's x to within the one pixel that integer halving can lose.
		View balloon = map.getChildAt(0);
		assertEquals(View.VISIBLE, balloon.getVisibility());
		assertEquals("Café de Paris", ((TextView) balloon.findViewById(R.id.note_label)).getText().toString());
		assertEquals("Rue de Rivoli 1", ((TextView) balloon.findViewById(R.id.note_text)).getText().toString());
		assertEquals(pin.y, balloon.getBottom());
		assertEquals(pin.x, (balloon.getLeft() + balloon.getRight()) / 2, 1);

		// Clicking the balloon hides it. After one draw pass, a lift five pixels above the pin
		// shows it again, and a second lift hides it.
		balloon.performClick();
		assertEquals(View.GONE, balloon.getVisibility());
		map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)));
		map.dispatchTouchEvent(up(pin.x, pin.y - 5));
		assertEquals(View.VISIBLE, balloon.getVisibility());
		map.dispatchTouchEvent(up(pin.x, pin.y - 5));
		assertEquals(View.GONE, balloon.getVisibility());

		// The back key finishes the map screen on release.
		screen.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void cameraPreviewsAtTheSupportedSizeNearestTheSurfaceAndATapTakesOnePicture() {
		CameraView screen = Robolectric.buildActivity(CameraView.class, new Intent()).setup().get();
		SurfaceView surface = (SurfaceView) screen.findViewById(R.id.surface_camera);
		// A 330x250 surface is 10 pixels from 320x240 on each side, and that is the preview size
		// the camera must choose.
		surfaceReady(surface, 330, 250);
		Camera camera = ReflectionHelpers.getField(screen, "camera");
		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals(320, camera.getParameters().getPreviewSize().width);
		assertEquals(240, camera.getParameters().getPreviewSize().height);
		assertEquals(surface.getHolder(), shadowOf(camera).getPreviewDisplay());

		// The screen's own picture callback is wrapped, so each delivery is counted and still
		// passed on, which keeps its finishing step.
		Camera.PictureCallback finisher = ReflectionHelpers.getField(screen, "pictureCallback");
		int[] calls = {0};
		ReflectionHelpers.setField(screen, "pictureCallback",
				(Camera.PictureCallback) (data, taken) -> { calls[0]++; finisher.onPictureTaken(data, taken); });
		// The two taps give only two deliveries, so the second tap starts no new picture.
		surface.performClick();
		surface.performClick();
		// One picture: its raw and its JPEG data.
		assertEquals(2, calls[0]);
		assertTrue(screen.isFinishing());
		// Losing the surface must stop the preview and release the camera.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceDestroyed(surface.getHolder());
		}
		assertFalse(shadowOf(camera).isPreviewing());
		assertTrue(shadowOf(camera).isReleased());
	}

	@Test
	public void activityGroupOpensTheLibrarySplashWhichClosesOnATouch() {
		XS2AndroidLibActivityGroup group = Robolectric.buildActivity(XS2AndroidLibActivityGroup.class).setup().get();
		// Creating the group starts SplashActivity at once. The splash shows the splash drawable
		// as the background of its first content view and finishes on the first touch-down.
		Intent intent = shadowOf(group).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
		View image = ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.splash, shadowOf(image.getBackground()).getCreatedFromResId());
		assertFalse(splash.isFinishing());
		splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void imageLoaderDownloadsOnceScalesDownAndReadsTheCacheAfter() throws Exception {
		ImageLoader loader = ImageLoader.getInstance(RuntimeEnvironment.getApplication());
		String url;
		try (Served served = new Served(400, 300)) {
			url = served.url;
			Bitmap first = loader.loadBitmap(url);
			// 400x300 halves twice to 100x75; a third halving would give 50x37, which is under 70.
			assertEquals(100, first.getWidth());
			assertEquals(75, first.getHeight());
		}
		// The server is stopped, so these twenty loads come from the cache. /proc/self/fd lists
		// this process's open descriptors, and fewer than ten new ones means cache reads do not
		// leave files open.
		int openFiles = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 20; i++) {
			assertEquals(100, loader.loadBitmap(url).getWidth());
		}
		assertTrue(new File("/proc/self/fd").list().length < openFiles + 10);
		// A URL that is neither cached nor reachable gives null.
		assertNull(loader.loadBitmap(url.replace("image.png", "missing.png")));

		try (Served served = new Served(400, 300)) {
			// The broken path sends half the PNG and then drops. The loader must return null and
			// leave no cache file, whose name is the URL's hashCode under cacheDir.
			String broken = served.url.replace("image.png", "broken.png");
			assertNull(loader.loadBitmap(broken));
			File cacheDir = ReflectionHelpers.getField(loader, "cacheDir");
			assertFalse(new File(cacheDir, String.valueOf(broken.hashCode())).exists());
		}
	}
}
