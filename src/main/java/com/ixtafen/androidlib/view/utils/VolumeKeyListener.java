/*
 * Callback VolumeKeyDialog runs on a volume key press while it is set.
 */
package com.ixtafen.androidlib.view.utils;

public interface VolumeKeyListener {
	public void onVolumeKey();
}
