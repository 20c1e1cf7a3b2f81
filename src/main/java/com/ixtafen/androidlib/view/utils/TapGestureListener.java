/*
 * Forwards a single tap from TappableSurfaceView to every registered TapListener in the order
 * added, then reports the tap as consumed.
 */
package com.ixtafen.androidlib.view.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
	private TappableSurfaceView surfaceView;

	TapGestureListener( TappableSurfaceView owner ) {
		surfaceView = owner;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		for ( TapListener l: surfaceView.listeners ) {
			l.onTap();
		}

		return true;
	}
}
