/*
 * Checks the content layer under the word lists and pictures: SearchFilter's matching,
 * ContentLoader's word and About readers, and ImageListLoader. Tests that need an odd or absent
 * file build a one-file APK in a temporary folder. The loaders then get a context whose Resources
 * read only that APK, while the other tests use the app's own assets.
 */
package com.ixtafen.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.ixtafen.taalgids.model.TextPair;
import com.ixtafen.taalgids.model.WordItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules under the word lists and the pictures: search, the JSON loaders. */
@RunWith(RobolectricTestRunner.class)
public class ContentRulesTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Context app = RuntimeEnvironment.getApplication();

	private static WordItem word(String dutch, String foreign) {
		WordItem item = new WordItem();
		item.dutch = dutch;
		item.word = foreign;
		return item;
	}

	/** A context whose assets hold only the given file, or nothing. */
	private Context assets(String name, String content) throws Exception {
		// A new AssetManager has no paths, so with a null name the context sees no assets at all.
		AssetManager assets = new AssetManager();
		if (name != null) {
			File apk = folder.newFile();
			try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
				// An APK keeps its assets under assets/, which lets the loaders find the entry by
				// its bare name.
				out.putNextEntry(new ZipEntry("assets/" + name));
				out.write(content.getBytes("UTF-8"));
			}
			assets.addAssetPath(apk.getPath());
		}
		final Resources resources = new Resources(assets, null, null);
		// Only getResources is replaced; every other call goes to the application context.
		return new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return resources;
			}
		};
	}

	@Test
	public void searchKeepsPrefixMatchesOfTheChosenFieldWithTheQueryLowerCased() {
		ArrayList words = new ArrayList(Arrays.asList(
				word("brood", "pain"), word("Boter", "beurre"), word("water", "eau")));
		// The query is lower-cased and must be a prefix of the stored field, which is not
		// lower-cased. So "BR" finds "brood", "rood" finds nothing, and "bo" misses "Boter". true
		// searches the Dutch field, false the foreign one, and an empty query keeps every word.
		assertEquals(1, SearchFilter.filterWords(words, "BR", true).size());
		assertEquals(0, SearchFilter.filterWords(words, "rood", true).size());
		assertEquals(0, SearchFilter.filterWords(words, "bo", true).size());
		assertEquals("beurre", ((WordItem) SearchFilter.filterWords(words, "b", false).get(0)).word);
		assertEquals(3, SearchFilter.filterWords(words, "", false).size());
	}

	@Test
	public void eachWordFileFillsItsOwnFields() {
		ContentLoader loader = new ContentLoader(app);
		// false reads NL_FOR.json, with sound name and phonetics. true reads FOR_NL.json, which
		// leaves soundName null.
		WordItem dutchFirst = (WordItem) loader.loadWords(false).get(0);
		assertEquals("brood", dutchFirst.dutch);
		assertEquals("le pain", dutchFirst.word);
		assertEquals("pain_10", dutchFirst.soundName);
		assertEquals("luh PÈ", dutchFirst.phonetics);
		WordItem foreignFirst = (WordItem) loader.loadWords(true).get(0);
		assertEquals("pain", foreignFirst.word);
		assertEquals("brood", foreignFirst.dutch);
		assertNull(foreignFirst.soundName);
	}

	@Test
	public void aMissingFileGivesNullAndBrokenJsonAnEmptyList() throws Exception {
		Context none = assets(null, null);
		// A missing file makes each loader return null. JSON that fails to parse, or an About
		// object where a list belongs, gives an empty list.
		assertNull(new ContentLoader(none).loadWords(true));
		assertNull(ContentLoader.loadAbout(none));
		assertNull(new ImageListLoader(none).loadImages("Vervoer"));
		assertEquals(0, new ContentLoader(assets("jsons/NL_FOR.json", "[{\"nederlands\":")).loadWords(false).size());
		assertEquals(0, ContentLoader.loadAbout(assets("jsons/About.json", "{}")).size());
	}

	@Test
	public void anAccentWhoseBytesSpanTwoReadsStaysWhole() throws Exception {
		// The 11-character prefix plus 1012 letters puts é's two UTF-8 bytes at offsets 1023 and
		// 1024, on either side of a 1024-byte boundary. The words prefix has 13 characters, so it
		// needs 1010 letters for the same split.
		String about = "[{\"Title\":\"" + "a".repeat(1012) + "é\",\"Text\":\"ideeën\"}]";
		TextPair info = (TextPair) ContentLoader.loadAbout(assets("jsons/About.json", about)).get(0);
		assertTrue(info.first.endsWith("aé"));
		String words = "[{\"foreign\":\"" + "a".repeat(1010) + "é\",\"nederlands\":\"thee\"}]";
		WordItem word = (WordItem) new ContentLoader(assets("jsons/FOR_NL.json", words)).loadWords(true).get(0);
		assertTrue(word.word.endsWith("aé"));
	}

	@Test
	public void imagesOfOneTitleAreMergedAndAnUnknownTitleHasNone() {
		ImageListLoader loader = new ImageListLoader(app);
		// Entries that share a title are joined into one list in order, and an unknown title gives
		// an empty list, not null.
		assertEquals(Arrays.asList("markt", "bakker"), loader.loadImages("Winkelen"));
		assertEquals(0, loader.loadImages("Onbekend").size());
	}
}
