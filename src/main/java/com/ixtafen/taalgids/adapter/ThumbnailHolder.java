/*
 * Caches a thumbnail row's image view so recycled rows skip findViewById.
 */
package com.ixtafen.taalgids.adapter;

import android.widget.ImageView;

final class ThumbnailHolder {
	public ImageView thumbnail;
}
