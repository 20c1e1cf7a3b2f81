package com.ixtafen.androidlib.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.ixtafen.androidlib.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * Loads images from URLs, caching the downloaded files on disk.
 */
public final class ImageLoader {

	private static ImageLoader instance;

	private File cacheDir;

	HashMap memoryCache = new HashMap();

	private LoaderThread loaderThread;

	PhotoQueue queue;

	private ImageLoader(Context context) {

		loaderThread = new LoaderThread(this);
		queue = new PhotoQueue(this);
		// Make background thread low priority, to avoid affecting UI
		// performance
		loaderThread.setPriority(Thread.NORM_PRIORITY - 1);

		// Find the dir to save cached images
		// if sdcard is mounted
		try {
			// The cache goes to a LazyList folder on external storage when it is mounted, else to
			// the app cache dir.
			if (android.os.Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED)) {
				cacheDir = new File(
						android.os.Environment.getExternalStorageDirectory(),
						"LazyList");
			}

			else {
				cacheDir = context.getCacheDir();
			}

			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
		} catch (Exception ex) {
			// Any failure here leaves cacheDir null.
			cacheDir = null;
		}
	}

	/**
	 * Decodes the file scaled down toward a 70 pixel minimum side. Returns null if the file is not
	 * found.
	 */
	private static Bitmap decodeFile(File f) {

		Bitmap b = null;

		try {
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// The first pass reads only the dimensions and allocates no pixels.
			o.inJustDecodeBounds = true;
			InputStream stream = new FileInputStream(f);
			BitmapFactory.decodeStream(stream, null, o);
			stream.close();

			// The new size we want to scale to
			final int REQUIRED_SIZE = 70;

			// Find the sample size by halving until the required size is
			// reached
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			// Example: 400x300 halves to 200x150, then to 100x75, then stops because 100/2 < 70.
			// Scale ends at 4.
			int scale = 1;
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE
						|| height_tmp / 2 < REQUIRED_SIZE) {
					break;
				}

				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			// Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			// Reopens the file, since the first stream was consumed by the bounds pass.
			stream = new FileInputStream(f);
			b = BitmapFactory.decodeStream(stream, null, o2);
			stream.close();
		} catch (FileNotFoundException e) {
			Log.w("ImageLoader.decodeFile", "FileNotFoundException");
			return null;
		} catch (IOException e) {
			Log.w("ImageLoader.decodeFile", "IOException");
		}

		return b;
	}

	/**
	 * Lazily creates the single shared loader. Only the first call's context picks the cache
	 * directory.
	 */
	public static ImageLoader getInstance(Context context) {
		if (instance == null)
			instance = new ImageLoader(context);
		return instance;
	}

	/**
	 * Returns null if the URL is malformed or reading fails.
	 */
	public static Drawable downloadDrawable(String drawablePath) {
		Drawable d = null;
		try {
			URL aURL = new URL(drawablePath);
			InputStream is = (InputStream) aURL.getContent();
			d = Drawable.createFromStream(is, "src");
			is.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return d;
	}

	/**
	 * Sets the photo only if the tag still matches url, then clears the tag even when photo is
	 * null.
	 */
	static synchronized void applyImage(ImageView imageView, Bitmap photo,
			String url) {
		if (imageView.getTag().equals(url)) {
			if (photo != null) {
				imageView.setImageBitmap(photo);
			}
			imageView.setTag("");
		} else {
			Log.w("ImageLoader",
					"Attempting to set image with wrong URL: " + url
							+ " when expected " + imageView.getTag());
		}
	}

	/**
	 * The cache file name is the URL's hashCode, so URLs with equal hashes share one file.
	 */
	public final Bitmap loadBitmap(String url) {
		Bitmap bitmap = null;

		try {
			String filename = String.valueOf(url.hashCode());
			File f = new File(cacheDir, filename);

			// Is the bitmap in our cache?
			bitmap = decodeFile(f);

			// Not cached or not decodable: download into the cache file, then decode from it.
			if (bitmap == null) {

				// Nope, not in cache, have to download...
				InputStream is = new URL(url).openStream();
				OutputStream os = new FileOutputStream(f);
				try {
					Utils.copyStream(is, os);
				} catch (IOException e) {
					// A copy that fails partway leaves no truncated file in the cache.
					f.delete();
					throw e;
				} finally {
					os.close();
					is.close();
				}

				bitmap = decodeFile(f);
			}
		} catch (Exception e) {
			// Any failure, including network errors, yields null.
			bitmap = null;
		}

		return bitmap;
	}
}
