/*
 * Toggles the shared static player when the media button is clicked: a playing video is paused and
 * the play icon shown, otherwise playback starts and the pause icon is shown. Every click
 * refreshes lastTouchTime, restarting ProgressUpdater's 4000 ms hide countdown; with no player
 * only that timestamp changes.
 */
package com.ixtafen.androidlib.view;

import android.os.SystemClock;
import android.view.View;

import com.ixtafen.taalgids.fraans.german.R;

final class PlayPauseClickListener implements View.OnClickListener {
	private VideoPlayerView owner;

	PlayPauseClickListener( VideoPlayerView owner ) {
		this.owner = owner;
	}

	public final void onClick( View v ) {
		owner.lastTouchTime = SystemClock.elapsedRealtime();

		if ( VideoPlayerView.player != null ) {
			if ( VideoPlayerView.player.isPlaying() ) {
				owner.mediaButton.setImageResource( R.drawable.media_play_button );
				VideoPlayerView.player.pause();
				owner.lastTouchTime = SystemClock.elapsedRealtime();
				// controls must be visible
				owner.bottomPanel.setVisibility( View.VISIBLE );
			} else {
				owner.mediaButton.setImageResource( R.drawable.media_pause_button );
				VideoPlayerView.player.start();
				// The button hides right after starting; a tap on the surface brings it back
				// through ShowControlsListener.
				owner.mediaButton.setVisibility( View.INVISIBLE );
				owner.lastTouchTime = SystemClock.elapsedRealtime();
				owner.bottomPanel.setVisibility( View.VISIBLE );
			}
		}
	}
}
