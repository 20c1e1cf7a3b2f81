/*
 * Shows a single location on a Google map with a pushpin and an open balloon, built from the
 * intent extras name, address, lat and lon. onCreate clears any overlays already on the map view,
 * converts the coordinates to the microdegree integers that GeoPoint takes, adds one
 * BalloonItemizedOverlay holding the pin, then centres and zooms on it. Failures while building
 * the map are logged and leave the screen without a pin. Key presses are swallowed on key down.
 * Releasing back finishes the activity, nulls each entry of the maps library's static Tile
 * tileObjectCache array through reflection, and asks for garbage collection.
 */
package com.ixtafen.androidlib;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.ixtafen.androidlib.map.BalloonItemizedOverlay;
import com.ixtafen.androidlib.map.BalloonOverlayItem;
import com.ixtafen.taalgids.fraans.german.R;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

public class XS2MapActivity extends MapActivity {

	/**
	 * Static, so the map view outlives this activity instance and can be read by other code;
	 * onCreate reassigns it each time.
	 */
	public static MapView mapView;
	private BalloonItemizedOverlay overlay;
	private GeoPoint point;
	
	private final String nameKey = "name";
	private final String latKey = "lat";
	private final String lonKey = "lon";
	private final String addressKey = "address";
	
	/* (non-Javadoc)
	 * @see com.google.android.maps.MapActivity#isRouteDisplayed()
	 */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/*
	 * Expects the extras name, address, lat and lon and shows a pin at that location.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);	
		try {
			
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.map);
			try {
				mapView = (MapView) findViewById(R.id.mapView);
				mapView.setBuiltInZoomControls(true);
				mapView.setSatellite(false);
				mapView.setWillNotCacheDrawing(false);
			
				Bundle bundle = getIntent().getExtras();
				if (bundle != null) {
					
					String name = bundle.getString(nameKey);
					String address  = bundle.getString(addressKey);
					// getDouble returns 0.0 for a missing key, so an absent coordinate puts the
					// pin at 0.
					Double lat = bundle.getDouble(latKey);
					Double lon = bundle.getDouble(lonKey);
					
					
					List<Overlay> mapOverlays = mapView.getOverlays();
					
					if (mapOverlays.size() >=0) {
						Iterator iter = mapOverlays.iterator();
						while (iter.hasNext()) {
							iter.next();
							iter.remove();
						}
				    }
			
					
					// GeoPoint takes integer microdegrees: lat 52.5 becomes 52500000, and the int
					// cast below truncates any fraction beyond six decimals.
					double latE6 = lat * 1E6;
					double lonE6 = lon * 1E6;

					point = new GeoPoint((int)latE6, (int)lonE6);
					Drawable marker = getResources().getDrawable(R.drawable.pushpin);
					// Gives the drawable its intrinsic size; without bounds a drawable has empty
					// bounds and draws nothing.
					marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
					overlay = new BalloonItemizedOverlay(marker);
					BalloonOverlayItem pin = new BalloonOverlayItem(this, point, name,address , marker);
					pin.setMarker(marker);
					overlay.addItem(pin);
					mapView.getOverlays().add(overlay);
				
				    mapView.getController().animateTo(point);
				    mapView.getController().setZoom(19);
				    mapView.postInvalidate();
				}
			} catch (Exception ex) {
				Log.w("XS2MapActivity", "Creating map view" , ex);
			}
			// Without extras no overlay was made, so there is no balloon to show.
			if (overlay != null) overlay.showAllBalloons();
		} catch (Exception e) {
			Log.w("XS2MapActivity.OnCreate", "OnCreate" , e);
		}
	}
	
	/**
	 * Consumes every key press; the back key is handled in onKeyUp.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

	    return true;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	
	    	this.finish();
	    	try {
		    	Class cl = Class.forName("com.google.googlenav.map.Tile");
		    	Field cacheField = cl.getDeclaredField("tileObjectCache");
            	cacheField.setAccessible(true);
            	Object[] arr = (Object[])cacheField.get(null);
	        	for (int i=0;i<arr.length;i++) {
	        		arr[i] = null;
	        	}
	    	} catch (Exception ex) {
	    		Log.w("XS2MapActivity", "Killing maps" , ex);
			}
	    	System.gc();
	    	
	    	return true;
	    }

	    return false;
	}
}
