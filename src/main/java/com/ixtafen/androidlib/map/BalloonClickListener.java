/*
 * Closes a clicked balloon and clears its shown flag, so the marker's next tap reopens it.
 */
package com.ixtafen.androidlib.map;

import android.view.View;

final class BalloonClickListener implements View.OnClickListener {
	
	private BalloonOverlayItem balloon;
	
	BalloonClickListener(BalloonOverlayItem balloon) {
		
		this.balloon = balloon;
	}
	
	public void onClick(View v) {
		balloon.balloonShown = false;
		balloon.hideBalloon();
	}
}
