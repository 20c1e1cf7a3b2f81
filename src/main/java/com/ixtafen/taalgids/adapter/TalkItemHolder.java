/*
 * Caches a talk row's label and arrow views so recycled rows skip findViewById.
 */
package com.ixtafen.taalgids.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TalkItemHolder {
	public TextView label;
	public ImageView arrow;
}
