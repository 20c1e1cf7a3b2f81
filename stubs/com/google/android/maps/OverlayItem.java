/*
 * Stand-in for the Google Maps add-on's OverlayItem (a device library that no registry serves):
 * a point on the map with an optional marker of its own.
 */
package com.google.android.maps;

import android.graphics.drawable.Drawable;

public class OverlayItem {
	protected final GeoPoint mPoint;
	protected Drawable mMarker;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		mPoint = point;
	}

	public void setMarker(Drawable marker) {
		mMarker = marker;
	}
}
