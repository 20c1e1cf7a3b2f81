/*
 * Stand-in for the Google Maps add-on's Projection (a device library that no registry serves):
 * turns points into screen pixels and back, from the map's centre and zoom. The map is a plain
 * equirectangular one of 256 pixels times 2 to the zoom level around the world.
 */
package com.google.android.maps;

import android.graphics.Point;

public class Projection {
	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	private double pixelsPerMicrodegree() {
		return 256.0 * (1 << mapView.controller.zoom) / 360E6;
	}

	public Point toPixels(GeoPoint in, Point out) {
		if (out == null) {
			out = new Point();
		}
		GeoPoint center = mapView.controller.center;
		double scale = pixelsPerMicrodegree();
		out.x = mapView.getWidth() / 2
				+ (int) Math.round((in.getLongitudeE6() - center.getLongitudeE6()) * scale);
		out.y = mapView.getHeight() / 2
				- (int) Math.round((in.getLatitudeE6() - center.getLatitudeE6()) * scale);
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		GeoPoint center = mapView.controller.center;
		double scale = pixelsPerMicrodegree();
		return new GeoPoint(
				center.getLatitudeE6() - (int) Math.round((y - mapView.getHeight() / 2) / scale),
				center.getLongitudeE6() + (int) Math.round((x - mapView.getWidth() / 2) / scale));
	}
}
