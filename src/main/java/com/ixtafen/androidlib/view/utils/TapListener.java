/*
 * Callback that TappableSurfaceView runs for each tap it detects.
 */
package com.ixtafen.androidlib.view.utils;

public interface TapListener {
	public void onTap();
}
