/*
 * Stand-in for the Google Maps add-on's Overlay (a device library that no registry serves):
 * something that a MapView draws over the map and hands taps to.
 */
package com.google.android.maps;

import android.graphics.Canvas;

public abstract class Overlay {

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	/** Returns true when the overlay handled the tap. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
