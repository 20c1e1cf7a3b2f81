/*
 * Map item that carries its own balloon view, built once in the constructor from the URL-decoded
 * title and a plain-text snippet. The balloon is shown by adding it to the static mapView of
 * XS2MapActivity at a cached anchor point, and hidden by setting it to GONE while it stays
 * attached. That mapView must be set before setBalloonVisible is first called, because the anchor
 * is computed then from its projection. BalloonItemizedOverlay toggles the balloon on marker taps,
 * and BalloonClickListener closes it when the balloon itself is clicked.
 */
package com.ixtafen.androidlib.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.ixtafen.androidlib.XS2MapActivity;
import com.ixtafen.androidlib.utils.Utils;
import com.ixtafen.taalgids.fraans.german.R;

public final class BalloonOverlayItem extends OverlayItem {
	
	private Context context;
	
	private String title;
	
	private String snippet;
	
	private GeoPoint point;
	
	private RelativeLayout balloon;
	
	private TextView titleView;
	
	private TextView snippetView;
	
	/**
	 * Package-visible so BalloonClickListener can clear it before hiding the balloon.
	 */
	boolean balloonShown;
	
	/**
	 * Computed on the first setBalloonVisible call and reused afterwards.
	 */
	private GeoPoint anchorPoint;
	
	public BalloonOverlayItem(Context context, GeoPoint point, String title,
			String snippet, Drawable marker) {
		
		super(point, title, snippet);
		
		this.point = point;
		this.context = context;
		// Sets the inherited marker field directly, so this item draws with its own drawable
		// instead of the overlay's default.
		this.mMarker = marker;
		this.title = Utils.urlDecode(title);
		this.snippet = Utils.urlDecode(snippet);
		// Converting through Html and back to a string drops markup, e.g. "<b>Hi</b>" becomes
		// "Hi".
		this.snippet = Html.fromHtml(this.snippet).toString();
		
		// Errors while building the balloon are logged, and the constructor still completes.
		try {
			
			balloon = (RelativeLayout) View.inflate(this.context,
					R.layout.balloon, null);
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			// Both centering rules apply only if the balloon is placed in a RelativeLayout; in the
			// MapView it is added with MapView.LayoutParams.
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			
			balloon.setLayoutParams(params);
			
			titleView = (TextView) balloon.findViewById(R.id.note_label);
			titleView.setText(this.title);
			titleView.setTextColor(Color.BLACK);
			
			snippetView = (TextView) balloon.findViewById(R.id.note_text);
			snippetView.setText(this.snippet);
			snippetView.setTextColor(Color.BLACK);
			
			balloon.setOnClickListener(new BalloonClickListener(this));
			
		} catch (Exception ex) {
			Log.w("MapOverLayItem", "createbaloon", ex);
		}
	}
	
	/**
	 * Snaps an anchor point to screen pixels.
	 */
	private void snapToPixels(GeoPoint geo) {
		Point pixel = new Point();
		
		MapView m = XS2MapActivity.mapView;
		
		// Converts the point to pixels under the current projection and back, giving a GeoPoint
		// that lands on a whole screen pixel at the current zoom.
		m.getProjection().toPixels(geo, pixel);
		
		anchorPoint = m.getProjection().fromPixels(pixel.x, pixel.y);
	}
	
	public final void hideBalloon() {
		
		balloon.setVisibility(View.GONE);
	}
	
	public final void setBalloonVisible(boolean visible) {
		
		if (anchorPoint == null) {
			
			snapToPixels(point);
		}
		
		this.balloonShown = visible;
		
		if (balloonShown) {
			
			XS2MapActivity.mapView.getController().animateTo(point);
			
			if (anchorPoint == null) {
				snapToPixels(point);
			}
			
			// Removing first lets repeated shows re-add the balloon, since adding a view that
			// already has a parent throws.
			XS2MapActivity.mapView.removeView(balloon);
			
			balloon.setVisibility(View.VISIBLE);
			
			// BOTTOM_CENTER puts the balloon's bottom middle on the anchor, so it appears above
			// the marker point.
			XS2MapActivity.mapView.addView(balloon,
					new MapView.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
							android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
							anchorPoint, MapView.LayoutParams.BOTTOM_CENTER));
			
		} else {
			// Hiding leaves the balloon attached to the map; it is only made GONE.
			hideBalloon();
		}
	}
	
	public final boolean isBalloonShown() {
		return balloonShown;
	}
}
