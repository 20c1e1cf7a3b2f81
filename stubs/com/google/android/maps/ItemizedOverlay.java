/*
 * Stand-in for the Google Maps add-on's ItemizedOverlay (a device library that no registry
 * serves): draws each item's marker at its point and finds the item under a tap.
 */
package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final Drawable defaultMarker;
	private final List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	/** Reads the items anew through createItem. */
	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++) {
			items.add(createItem(i));
		}
	}

	/** Puts the marker's bottom centre on its point. */
	protected static Drawable boundCenterBottom(Drawable marker) {
		int width = marker.getIntrinsicWidth();
		int height = marker.getIntrinsicHeight();
		marker.setBounds(-width / 2, -height, width - width / 2, 0);
		return marker;
	}

	private Drawable markerOf(Item item) {
		return item.mMarker != null ? item.mMarker : defaultMarker;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow) {
			return;
		}
		Point pixel = new Point();
		for (Item item : items) {
			mapView.getProjection().toPixels(item.mPoint, pixel);
			canvas.save();
			canvas.translate(pixel.x, pixel.y);
			markerOf(item).draw(canvas);
			canvas.restore();
		}
	}

	/** Hands the tap to onTap(index) of the last drawn item whose marker holds the point. */
	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		Point tap = mapView.getProjection().toPixels(point, null);
		Point pixel = new Point();
		for (int i = items.size() - 1; i >= 0; i--) {
			mapView.getProjection().toPixels(items.get(i).mPoint, pixel);
			Rect bounds = markerOf(items.get(i)).getBounds();
			if (bounds.contains(tap.x - pixel.x, tap.y - pixel.y)) {
				return onTap(i);
			}
		}
		return false;
	}

	protected boolean onTap(int index) {
		return false;
	}
}
