/*
 * Robolectric tests that walk the picture, word-list, info and options-menu screens the way a user
 * would, checking row counts, labels and the activity each click starts. Before each test the
 * splash activity is created, so the picture groups and info texts that later screens read are
 * loaded. The helpers list, next, player and text come from PhraseBookTest. next moves the test
 * from one screen to the activity of the given type that it started. tab builds a tab's activity
 * from its TabSpec Intent.
 */
package com.ixtafen.taalgids.activities;

import static com.ixtafen.taalgids.activities.PhraseBookTest.list;
import static com.ixtafen.taalgids.activities.PhraseBookTest.next;
import static com.ixtafen.taalgids.activities.PhraseBookTest.player;
import static com.ixtafen.taalgids.activities.PhraseBookTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;

import com.ixtafen.taalgids.fraans.german.R;
import com.ixtafen.taalgids.model.Phrase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Jobs 6 to 12: pictures, word lists, info and the options menu, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

	@Before
	public void startFromSplash() {
		// The splash loads the picture groups and the info texts.
		// A touch ends its wait, so no splash task is left waiting for the tests after.
		Robolectric.buildActivity(SplashActivity.class).create().get().onUserInteraction();
		// Every media source reports a 1000 ms length and no preparation delay, so a word tapped
		// in a list is already playing when it is checked.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * Looks the view up from the window's decor view, the root of the whole window.
	 */
	private static String root(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	@Test
	public void picturesOpenACategoryGridAndAFullImage() {
		BeeldMainActivity pictures = Robolectric.buildActivity(BeeldMainActivity.class).setup().get();
		ListView categories = list(pictures, R.id.talk_listview);
		// There are four categories. Row 1 is "Vervoer", and its icon must be created from the
		// metro_1656 resource.
		assertEquals(4, categories.getAdapter().getCount());
		assertEquals("Vervoer", ((Phrase) categories.getAdapter().getItem(1)).getText());
		View row = categories.getAdapter().getView(1, null, categories);
		assertEquals(R.drawable.metro_1656,
				shadowOf(row.findViewById(R.id.beeld_icon).getBackground()).getCreatedFromResId());

		// Clicking position 1 (id 1) opens that category, and the category list finishes itself.
		categories.performItemClick(null, 1, 1);
		assertTrue(pictures.isFinishing());
		GridActivity grid = next(pictures, GridActivity.class);
		assertEquals("Vervoer", root(grid, R.id.header_label_tv));
		GridView thumbnails = (GridView) grid.findViewById(R.id.gridview);
		// Vervoer has two thumbnails. The second one opens a full image that is 320 pixels wide,
		// and the static imagePath holds that image's asset path.
		assertEquals(2, thumbnails.getAdapter().getCount());

		thumbnails.performItemClick(null, 1, 1);
		FullImageActivity full = next(grid, FullImageActivity.class);
		BitmapDrawable image = (BitmapDrawable) full.findViewById(R.id.fullImage).getBackground();
		assertEquals(320, image.getBitmap().getWidth());
		assertEquals("images/taxi.jpg", FullImageActivity.imagePath);

		// Back on the grid is consumed (returns true), finishes the grid and starts the category
		// list again.
		assertTrue(grid.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(grid.isFinishing());
		next(grid, BeeldMainActivity.class);
	}

	/** The tab's activity, built from its Intent as the host would. */
	private static <T extends Activity> T tab(TabHost host, String tag, String label, Class<T> type) {
		// Checks the spec's label and the class its Intent targets, then builds that activity with
		// the Intent. The tags "artists" and "albums" are used as they stand.
		TabHost.TabSpec spec = shadowOf(host).getSpecByTag(tag);
		assertEquals(label, shadowOf(spec).getIndicatorLabel());
		Intent intent = shadowOf(spec).getContentAsIntent();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void wordListTabsSearchAndOpenTheirWords() throws Exception {
		MainTabActivity words = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		assertEquals(words.getString(R.string.wordlist_label), root(words, R.id.header_label_tv));
		TabHost host = words.getTabHost();

		Tab1Activity dutch = tab(host, "artists", words.getString(R.string.wordlist_tab_label_1), Tab1Activity.class);
		ListView dutchList = list(dutch, R.id.wordslist);
		assertEquals(4, dutchList.getAdapter().getCount());
		EditText search = (EditText) dutch.findViewById(R.id.search_field);
		// The filter applies as soon as the text is set: "b" leaves 2 of the 4 words, "bo" leaves
		// 1, and an empty field brings back all 4.
		search.setText("b");
		assertEquals(2, list(dutch, R.id.wordslist).getAdapter().getCount());
		search.setText("bo");
		assertEquals(1, list(dutch, R.id.wordslist).getAdapter().getCount());
		search.setText("");
		assertEquals(4, list(dutch, R.id.wordslist).getAdapter().getCount());
		// After the field is cleared, position 2 is "l'eau". Its dialog shows "LOO" as phonetics
		// and plays through the tab's own soundPlayer.
		list(dutch, R.id.wordslist).performItemClick(null, 2, 2);
		View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.text).getRootView();
		assertEquals("l'eau", text(dialog, R.id.text));
		assertEquals("LOO", text(dialog, R.id.phonetics));
		assertTrue(player(dutch.soundPlayer).isPlaying());

		Tab2Activity foreign = tab(host, "albums", words.getString(R.string.wordlist_tab_label_2), Tab2Activity.class);
		((EditText) foreign.findViewById(R.id.search_field)).setText("b");
		ListView foreignList = list(foreign, R.id.wordslist);
		assertEquals(1, foreignList.getAdapter().getCount());
		foreignList.performItemClick(null, 0, 0);
		View popup = ShadowDialog.getLatestDialog().findViewById(R.id.text).getRootView();
		assertEquals("beurre", text(popup, R.id.text));
		// In this tab the phonetics view holds the Dutch word, "boter".
		assertEquals("boter", text(popup, R.id.phonetics));
	}

	@Test
	public void infoListsTitlesAndOpensTheText() {
		HundredPercentActivity info = Robolectric.buildActivity(HundredPercentActivity.class).setup().get();
		ListView titles = list(info, R.id.talk_listview);
		// There are three info titles. Row 1 opens a details screen headed "Uitspraak" whose text
		// starts with the expected sentence.
		assertEquals(3, titles.getAdapter().getCount());
		titles.performItemClick(null, 1, 1);
		AboutDetailsActivity details = next(info, AboutDetailsActivity.class);
		assertEquals("Uitspraak", root(details, R.id.header_label_tv));
		assertTrue(root(details, R.id.about_details).startsWith("De uitspraak staat"));
	}

	@Test
	public void optionsMenuOpensEachSectionAndClosesTheScreen() {
		// The array follows the menu's item order, so item i must start sections[i].
		Class[] sections = {TalkMainActivity.class, BeeldMainActivity.class, MainTabActivity.class,
				FavoriteActivity.class, HundredPercentActivity.class};
		for (int i = 0; i < sections.length; i++) {
			// A new screen is built on each pass, because choosing an item finishes the screen.
			FavoriteActivity screen = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
			Menu menu = new RoboMenu(screen);
			assertTrue(screen.onCreateOptionsMenu(menu));
			// The menu holds exactly one item per section, five in all.
			assertEquals(sections.length, menu.size());
			assertTrue(screen.onOptionsItemSelected(menu.getItem(i)));
			assertEquals(sections[i].getName(),
					shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
			assertTrue(screen.isFinishing());
		}
	}
}
