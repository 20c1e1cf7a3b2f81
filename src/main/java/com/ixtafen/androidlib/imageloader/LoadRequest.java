/*
 * Pairs a target view with the image URL to load into it.
 */
package com.ixtafen.androidlib.imageloader;

import android.widget.ImageView;

final class LoadRequest {

	public ImageView view;

	public String url;
}
