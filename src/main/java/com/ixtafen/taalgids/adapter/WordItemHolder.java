/*
 * Caches a word row's two text views so recycled rows skip findViewById.
 */
package com.ixtafen.taalgids.adapter;

import android.widget.TextView;

final class WordItemHolder {
	public TextView dutchText;
	public TextView englishText;
}
