package com.ixtafen.androidlib.imageloader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

/**
 * Background worker that pops LoadRequests and loads each bitmap off the UI thread.
 */
final class LoaderThread extends Thread {

	private ImageLoader loader;

	LoaderThread(ImageLoader loader) {
		super();
		this.loader = loader;
	}

	public final void run() {
		try {
			while (true) {
				// Thread waits until there are images in the queue to be
				// retrieved
				// The check is made under the lock, so a push and notify cannot fall between it
				// and the wait.
				synchronized (loader.queue.queue) {
					if (loader.queue.queue.size() == 0) {
						loader.queue.queue.wait();
					}
				}

				// When we have stuff in the queue, we pop it and load it.
				if (loader.queue.queue.size() != 0) {
					LoadRequest request;
					synchronized (loader.queue.queue) {
						request = (LoadRequest) loader.queue.queue.pop();
					}
					Bitmap bmp = loader.loadBitmap(request.url);
					loader.memoryCache.put(request.url, bmp);
					// Applies the bitmap only if the view's tag still equals this URL, since a
					// reused view may now want another image.
					if (((String) request.view.getTag()).equals(request.url)) {
						ImageSetter setter = new ImageSetter(loader, bmp,
								request.view, request.url);
						// The view's context must be an Activity for the cast.
						Activity activity = (Activity) request.view.getContext();
						activity.runOnUiThread(setter);
					}
				}
				// An interrupt ends the loop. An interrupt during wait() ends it through the
				// catch.
				if (Thread.interrupted()) {
					break;
				}
			}
		} catch (InterruptedException e) {
			Log.w("PhotosLoader.run", "InterruptedException");
		}
	}
}
