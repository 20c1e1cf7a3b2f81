/*
 * Runs once a second on the surface view's queue: hides the controls 4000 ms after the last touch,
 * moves the timeline to the player's position in milliseconds, and reposts itself while stopped is
 * false.
 */
package com.ixtafen.androidlib.view;

import android.os.SystemClock;

final class ProgressUpdater implements Runnable {
	private VideoPlayerView owner;

	ProgressUpdater( VideoPlayerView owner ) {
		this.owner = owner;
	}

	public final void run() {
		if ( ( owner.lastTouchTime > 0 ) && ( SystemClock.elapsedRealtime() - owner.lastTouchTime) > 4000 ) {
			owner.hideControls();
		}
		if ( VideoPlayerView.player != null ) {
			owner.timeline.setProgress( VideoPlayerView.player.getCurrentPosition() );
		}

		if ( !owner.stopped ) { 
			owner.surfaceView.postDelayed(owner.progressUpdater, 1000);
		}
	}
}
