/*
 * Stand-in for the Google Maps add-on's MapController (a device library that no registry
 * serves): keeps the map's centre and zoom level and redraws the map when they change.
 */
package com.google.android.maps;

public class MapController {
	private final MapView mapView;
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 1;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	/** Centres the map on the point; the stand-in moves there at once. */
	public void animateTo(GeoPoint point) {
		center = point;
		mapView.requestLayout();
		mapView.invalidate();
	}

	/** Sets the zoom level, kept between 1 and 21. */
	public int setZoom(int zoomLevel) {
		zoom = Math.max(1, Math.min(21, zoomLevel));
		mapView.requestLayout();
		mapView.invalidate();
		return zoom;
	}
}
