/*
 * Holds one finished load (bitmap, target view and URL) so the view update can run later on the
 * thread that executes it.
 */
package com.ixtafen.androidlib.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Used to display bitmap in the UI thread
 */
final class ImageSetter implements Runnable {
	private Bitmap bitmap;

	private ImageView view;

	private String url;

	private ImageLoader loader;

	public ImageSetter(ImageLoader loader, Bitmap bitmap, ImageView view,
			String url) {
		this.loader = loader;
		this.bitmap = bitmap;
		this.view = view;
		this.url = url;
	}

	public final void run() {
		// A null bitmap skips applyImage, so the view keeps its URL tag instead of having it
		// cleared.
		if (bitmap != null) {
			ImageLoader.applyImage(view, bitmap, url);
		}
	}
}
