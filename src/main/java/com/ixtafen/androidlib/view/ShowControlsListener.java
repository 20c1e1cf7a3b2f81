/*
 * Reacts to a tap on the video surface by showing the bottom panel and media button and stamping
 * lastTouchTime, which starts ProgressUpdater's 4000 ms countdown to hide them.
 */
package com.ixtafen.androidlib.view;

import android.os.SystemClock;
import android.view.View;

import com.ixtafen.androidlib.view.utils.TapListener;

final class ShowControlsListener implements TapListener {
	private VideoPlayerView owner;

	ShowControlsListener( VideoPlayerView owner ) {
		this.owner = owner;
	}

	public final void onTap() {
		owner.lastTouchTime = SystemClock.elapsedRealtime();
		owner.bottomPanel.setVisibility( View.VISIBLE );
		owner.mediaButton.setVisibility( View.VISIBLE );
	}
}
