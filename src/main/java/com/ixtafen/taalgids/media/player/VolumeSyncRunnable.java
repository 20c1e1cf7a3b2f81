/*
 * Copies the current music stream volume into the dialog's volume bar, and skips the update while
 * no dialog has been built.
 */
package com.ixtafen.taalgids.media.player;

import android.media.AudioManager;

final class VolumeSyncRunnable implements Runnable {
	private SoundPlayer player;

	VolumeSyncRunnable(SoundPlayer player) {
		this.player = player;
	}

	public void run() {
		if (player.volumeBar != null) {
			int currentVolume = player.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			player.volumeBar.setProgress(currentVolume);
		}
	}
}
