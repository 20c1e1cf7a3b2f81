/*
 * Walks the phrase book page by page. Each TalkMainActivity page is built from the Intent the page
 * before it started. Tapping a phrase opens a sound dialog with a player. The dialog's second
 * button stores the phrase as a favourite, or on FavoriteActivity deletes it. The browser keeps
 * its path and titles in static stacks, which every test clears first. The helpers read private
 * fields by reflection where a screen has no getter.
 */
package com.ixtafen.taalgids.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixtafen.content.FavoritesDatabase;
import com.ixtafen.taalgids.fraans.german.R;
import com.ixtafen.taalgids.model.Phrase;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Jobs 2 to 5: the phrase browser, the sound dialog and the favourites, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class PhraseBookTest {

	@Before
	public void startFromSplash() {
		// The stacks are static and outlive each test, so clearing them makes every test start
		// from the root page.
		TalkMainActivity.pageStack.clear();
		TalkMainActivity.titleStack.clear();
		// The splash prepares the phrase database before the browser opens.
		// A touch ends its wait, so no splash task is left waiting for the tests after.
		Robolectric.buildActivity(SplashActivity.class).create().get().onUserInteraction();
		// Every data source prepares as a 1000 ms clip with no delay, so any phrase's sound can
		// start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	static ListView list(Activity activity, int id) {
		return (ListView) activity.findViewById(id);
	}

	static <T extends Activity> T next(Activity from, Class<T> type) {
		// Fails unless the activity just started has the expected class, then builds it from that
		// same Intent, so extras pass between pages as they do in the app.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens the browser and taps the given positions, each opening the next page. */
	static TalkMainActivity browse(int... positions) {
		TalkMainActivity page = Robolectric.buildActivity(TalkMainActivity.class).setup().get();
		for (int position : positions) {
			// The position is passed as both the position and the row id.
			list(page, R.id.talk_listview).performItemClick(null, position, position);
			page = next(page, TalkMainActivity.class);
		}
		return page;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static Object field(Object owner, String name) throws Exception {
		// getDeclaredField sees only fields declared on the object's own class, not inherited
		// ones.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** The player that the phrase's SoundPlayer holds. */
	static MediaPlayer player(Object soundPlayer) throws Exception {
		return (MediaPlayer) field(soundPlayer, "player");
	}

	@Test
	public void browserOpensCategoriesGoesBackAndRebuildsOnConfigurationChange() {
		TalkMainActivity root = browse();
		TalkMainActivity sub = browse(0);
		// browse(0) opens the first root category, "Begroeten", which has two subcategories. Its
		// rows have an arrow 10 wide, while rows on the phrase page have one 22 wide.
		assertEquals("Begroeten", text(sub.getWindow().getDecorView(), R.id.header_label_tv));
		ListView subList = list(sub, R.id.talk_listview);
		assertEquals(2, subList.getAdapter().getCount());
		assertEquals("Afscheid nemen", ((Phrase) subList.getAdapter().getItem(1)).getText());
		assertEquals(10, subList.getAdapter().getView(0, null, subList)
				.findViewById(R.id.talk_arrow_iv).getLayoutParams().width);

		list(sub, R.id.talk_listview).performItemClick(null, 0, 0);
		TalkMainActivity phrases = next(sub, TalkMainActivity.class);
		ListView phraseList = list(phrases, R.id.talk_listview);
		assertEquals("Goedemorgen", ((Phrase) phraseList.getAdapter().getItem(0)).getText());
		assertEquals(22, phraseList.getAdapter().getView(0, null, phraseList)
				.findViewById(R.id.talk_arrow_iv).getLayoutParams().width);

		phrases.onBackPressed();
		assertTrue(phrases.isFinishing());
		assertEquals("/0/0/", TalkMainActivity.pageStack.peek());
		assertEquals("Begroeten", TalkMainActivity.titleStack.peek());

		// This browser gets an empty Intent, yet after turning to landscape it must show two pages
		// with "Begroeten" current. Only the static stacks can supply that. The list's grandparent
		// view is the flipper.
		ActivityController<TalkMainActivity> controller =
				ActivityController.of(new TalkMainActivity(), new Intent()).setup();
		ViewFlipper flipper = (ViewFlipper) list(controller.get(), R.id.talk_listview).getParent().getParent();
		Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		assertEquals(2, flipper.getChildCount());
		assertEquals("Begroeten", text(flipper.getCurrentView(), R.id.header_label_tv));
		// The earlier root page must still be running.
		assertFalse(root.isFinishing());
	}

	@Test
	public void phraseOpensDialogPlaysAndFollowsTheVolume() throws Exception {
		TalkMainActivity phrases = browse(0, 0);
		// browse(0, 0) reaches the "Goedemorgen" phrases. Tapping the first one opens the sound
		// dialog and starts its sound at once. On a phrase page the second button carries the
		// favourite drawable.
		list(phrases, R.id.talk_listview).performItemClick(null, 0, 0);

		Dialog dialog = ShadowDialog.getLatestDialog();
		View content = dialog.findViewById(R.id.text).getRootView();
		assertEquals("Bonjour", text(content, R.id.text));
		assertEquals("bon-ZJOER", text(content, R.id.phonetics));
		MediaPlayer player = player(phrases.soundPlayer);
		assertTrue(player.isPlaying());
		assertEquals(R.drawable.favbutton, shadowOf(dialog.findViewById(R.id.playsound_cancel_button)
				.getBackground()).getCreatedFromResId());

		// After a manual pause, clicking play must resume the same player.
		player.pause();
		dialog.findViewById(R.id.playsound_button).performClick();
		assertTrue(player.isPlaying());

		AudioManager audio = (AudioManager) phrases.getSystemService(Context.AUDIO_SERVICE);
		SeekBar bar = (SeekBar) dialog.findViewById(R.id.volume_bar);
		// The bar spans the music stream's range and sets the stream volume. After a volume key,
		// the idle lets the bar refresh from the stream, so the 5 set from outside shows.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
		bar.setProgress(3);
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		dialog.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, bar.getProgress());

		// Back on the dialog releases the sound: the SoundPlayer's player field becomes null and
		// the dialog closes.
		dialog.onBackPressed();
		assertNull(player(phrases.soundPlayer));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void favouriteButtonStoresThePhrase() throws Exception {
		// browse(0, 1) opens "Afscheid nemen". Its first phrase, "Tot ziens", is stored with its
		// sound file name by the favourite button, which also closes the dialog.
		TalkMainActivity phrases = browse(0, 1);
		list(phrases, R.id.talk_listview).performItemClick(null, 0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.playsound_cancel_button).performClick();
		assertFalse(dialog.isShowing());

		FavoritesDatabase favorites = new FavoritesDatabase(phrases);
		favorites.open();
		ArrayList stored = favorites.getFavorites();
		assertEquals(1, stored.size());
		assertEquals("Tot ziens", ((Phrase) stored.get(0)).getText());
		assertEquals("totziens_7.mp3", ((Phrase) stored.get(0)).getUrl());
		favorites.closeCursor();
	}

	@Test
	public void favouritesScreenListsAndDeletes() throws Exception {
		// Robolectric gives each test a fresh application, so the favourites start empty here and
		// the screen shows the empty message.
		FavoriteActivity empty = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
		assertEquals(empty.getString(R.string.favourite_empty),
				text(empty.getWindow().getDecorView(), R.id.about_details));

		FavoritesDatabase database = new FavoritesDatabase(empty);
		database.open();
		// addFavorite is called statically after the database is opened. The dialog text checked
		// below, "Au secours !", is the third line of the stored record.
		FavoritesDatabase.addFavorite("Goedemorgen", "goedemorgen_5.mp3", null, "Goedemorgen\nx\nBonjour\nbon-ZJOER");
		FavoritesDatabase.addFavorite("Help!", "help_9.mp3", null, "Help!\nx\nAu secours !\noo suh-KOER");
		database.close();

		FavoriteActivity screen = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
		ListView favorites = list(screen, R.id.listview);
		assertEquals(2, favorites.getAdapter().getCount());
		favorites.performItemClick(null, 1, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Au secours !", text(dialog.findViewById(R.id.text).getRootView(), R.id.text));
		View delete = dialog.findViewById(R.id.playsound_cancel_button);
		// On the favourites screen the second button carries the delete drawable. Clicking it
		// removes the row from the list and from the database and closes the dialog.
		assertEquals(R.drawable.delete_button, shadowOf(delete.getBackground()).getCreatedFromResId());
		delete.performClick();

		assertFalse(dialog.isShowing());
		assertEquals(1, favorites.getAdapter().getCount());
		assertEquals("Goedemorgen", ((Phrase) favorites.getAdapter().getItem(0)).getText());
		database.open();
		assertEquals(1, database.getFavorites().size());
		database.closeCursor();
	}
}
