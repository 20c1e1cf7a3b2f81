/*
 * Robolectric tests of the rules underneath the phrase screens: listing phrases by path from the
 * content database, filling the sound dialog from a phrase's details text, choosing which sound
 * gets a player, and deleting favourites by label. Each test runs on a plain Activity built in
 * setUp. The player and text helpers come from PhraseBookTest. titles turns a result list into one
 * string, so both order and content are checked in a single assertion.
 */
package com.ixtafen.taalgids.activities;

import static com.ixtafen.taalgids.activities.PhraseBookTest.player;
import static com.ixtafen.taalgids.activities.PhraseBookTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.ixtafen.content.ContentDatabase;
import com.ixtafen.content.FavoritesDatabase;
import com.ixtafen.taalgids.fraans.german.R;
import com.ixtafen.taalgids.media.player.SoundPlayer;
import com.ixtafen.taalgids.model.Phrase;
import com.ixtafen.taalgids.model.PhraseDatabase;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The rules that the phrase browser, the sound dialog and the favourites rest on. */
@RunWith(RobolectricTestRunner.class)
public class PhraseRulesTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Every media source reports a 1000 ms length and no preparation delay, so a player that
		// the dialog starts is already playing when the test checks it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * The lists come back as raw ArrayLists, so each element is cast to Phrase. A '|' follows
	 * every text and an empty list gives "". For example, [Help!, Tot ziens] becomes "Help!|Tot
	 * ziens|".
	 */
	private static String titles(ArrayList phrases) {
		StringBuilder result = new StringBuilder();
		for (Object phrase : phrases) {
			result.append(((Phrase) phrase).getText()).append('|');
		}
		return result.toString();
	}

	@Test
	public void findPhrasesReturnsRowsOneOrTwoCharactersDeeperInOrder() {
		PhraseDatabase phrases = new PhraseDatabase(activity);
		assertEquals("Begroeten|Onderweg|In nood|", titles(phrases.findPhrases("/0/")));
		assertEquals("Goedendag zeggen|Afscheid nemen|", titles(phrases.findPhrases("/0/0")));
		// A path deeper than any row gives an empty list rather than an error.
		assertEquals("", titles(phrases.findPhrases("/0/0/0/0")));
		// An argument with an apostrophe also gives an empty list and throws nothing.
		assertEquals("", titles(phrases.findPhrases("it's")));
		// Another instance closing the shared handle leaves it to be opened again.
		new ContentDatabase(activity).close();
		assertEquals("Begroeten|Onderweg|In nood|", titles(phrases.findPhrases("/0/")));
	}

	/**
	 * Shows the phrase in a fresh ListView and returns the root of the newest dialog, reached
	 * through its R.id.text view, so the dialog's fields can be read.
	 */
	private View show(SoundPlayer player, String details) {
		player.showPhrase(new ListView(activity), new Phrase("Zin", "zin_5.mp3", null, details));
		return ShadowDialog.getLatestDialog().findViewById(R.id.text).getRootView();
	}

	@Test
	public void descriptionLinesThreeAndFourAreTextAndPhonetics() {
		SoundPlayer player = new SoundPlayer(activity);
		// The third line of the details becomes the text and the fourth becomes the phonetics.
		View dialog = show(player, "Zin\nGroep\nPhrase\nfra-ZE\n");
		assertEquals("Phrase", text(dialog, R.id.text));
		assertEquals("fra-ZE", text(dialog, R.id.phonetics));
		// Empty first and second lines still count, so "Woord" is still taken from the third line.
		dialog = show(player, "\n\nWoord\nvwa-ZE\n");
		assertEquals("Woord", text(dialog, R.id.text));
		assertEquals("vwa-ZE", text(dialog, R.id.phonetics));
		// With no fourth line, the phonetics view is left empty.
		dialog = show(player, "Zin\nGroep\nPhrase");
		assertEquals("Phrase", text(dialog, R.id.text));
		assertEquals("", text(dialog, R.id.phonetics));
		// With only two lines, the dialog falls back to the phrase's own text, "Zin".
		assertEquals("Zin", text(show(player, "Zin\nGroep"), R.id.text));
	}

	@Test
	public void soundsFromNumber224OnAreInFolderTwoAndAMissingOneLeavesNoPlayer() throws Exception {
		SoundPlayer player = new SoundPlayer(activity);
		// Sound 224 and sound 9 each get a playing player. The missing sound weg_300.mp3 leaves
		// the player null.
		player.showPhrase(new ListView(activity), new Phrase("Station", "station_224.mp3", null, ""));
		assertTrue(player(player).isPlaying());
		player.showPhrase(new ListView(activity), new Phrase("Help", "help_9.mp3", null, ""));
		assertTrue(player(player).isPlaying());
		player.showPhrase(new ListView(activity), new Phrase("Weg", "weg_300.mp3", null, ""));
		assertNull(player(player));
	}

	@Test
	public void deleteRemovesEveryRowWithTheLabelAndKeepsTheOthers() {
		FavoritesDatabase database = new FavoritesDatabase(activity);
		// open is called on the instance before the static add and delete calls.
		database.open();
		FavoritesDatabase.addFavorite("Help!", "help_9.mp3", null, "d");
		// Adding the same favourite twice stores two rows, and both are listed.
		FavoritesDatabase.addFavorite("Help!", "help_9.mp3", null, "d");
		FavoritesDatabase.addFavorite("Tot ziens", "totziens_7.mp3", null, "d");
		assertEquals("Help!|Help!|Tot ziens|", titles(database.getFavorites()));
		// One call removes both "Help!" rows. The other label stays.
		FavoritesDatabase.deleteFavorite("Help!");
		assertEquals("Tot ziens|", titles(database.getFavorites()));
		database.closeCursor();
	}
}
