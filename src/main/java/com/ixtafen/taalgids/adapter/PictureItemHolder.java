/*
 * Caches a picture row's label and icon views so recycled rows skip findViewById.
 */
package com.ixtafen.taalgids.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PictureItemHolder {
	public TextView label;
	public ImageView icon;
}
