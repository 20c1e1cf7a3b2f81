/*
 * Follows a real launch. The package's launch Intent must open SplashActivity, which shows its
 * picture, waits, then starts TalkMainActivity and finishes. The browser built from that Intent
 * must list the three root categories in order.
 */
package com.ixtafen.taalgids.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixtafen.taalgids.fraans.german.R;
import com.ixtafen.taalgids.model.Phrase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherShowsSplashThenRootCategories() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// The splash's first content view must carry the splash drawable as its background.
		ImageView image = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.splash, shadowOf(image.getBackground()).getCreatedFromResId());

		Intent next = null;
		// The splash waits in real time, so the loop sleeps, idles the main looper and checks for
		// a started activity, for up to ten seconds.
		for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull("the splash ends after its wait", next);
		assertEquals(TalkMainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		TalkMainActivity talk = Robolectric.buildActivity(TalkMainActivity.class, next).setup().get();
		ListView list = (ListView) talk.findViewById(R.id.talk_listview);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Begroeten", ((Phrase) list.getAdapter().getItem(0)).getText());
		assertEquals("In nood", ((Phrase) list.getAdapter().getItem(2)).getText());
		// Only printed for the person running the test; nothing checks this output.
		System.out.println("Landed on " + talk.getLocalClassName() + " with "
				+ list.getAdapter().getCount() + " root categories");
	}
}
