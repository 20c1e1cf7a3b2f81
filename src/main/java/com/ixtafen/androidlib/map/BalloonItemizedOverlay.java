/*
 * Map overlay that keeps balloon items in its own list and lets the base ItemizedOverlay draw and
 * hit-test them through size and createItem. A tap on a marker toggles that item's balloon, and
 * showAllBalloons opens the balloon of every item in the list.
 */
package com.ixtafen.androidlib.map;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public final class BalloonItemizedOverlay extends ItemizedOverlay {
	
	private List items = new ArrayList();
	
	private Drawable marker;
	
	public BalloonItemizedOverlay(Drawable defaultMarker) {
		
		super(defaultMarker);
		
		this.marker = defaultMarker;
	}
	
	@SuppressWarnings("unchecked")
	public void showAllBalloons() {
		
		if (this.items != null) {
			for (int i = 0; i < this.items.size(); i++) {
				BalloonOverlayItem item = (BalloonOverlayItem) this.items.get(i);
				item.setBalloonVisible(true);
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public void addItem(BalloonOverlayItem item) {
		this.items.add(item);
		// populate makes the base overlay read size and createItem again; without it a newly added
		// item is neither drawn nor tappable.
		populate();
	}
	
	@Override
	protected OverlayItem createItem(int i) {
		return (OverlayItem) items.get(i);
	}
	
	@Override
	public void draw(Canvas canvas, MapView mapView,
			boolean shadow) {
		
		super.draw(canvas, mapView, shadow);
		
		// Sets the default marker's bounds so its bottom centre sits on the map point.
		boundCenterBottom(marker);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected boolean onTap(int i) {
		
		super.onTap(i);
		
		BalloonOverlayItem item = (BalloonOverlayItem) items.get(i);
		
		// A shown balloon is hidden; a hidden one is shown and the map pans to its point.
		item.setBalloonVisible(!item.isBalloonShown());
		
		return true;
	}
	
	@Override
	public int size() {
		return items.size();
	}
}
