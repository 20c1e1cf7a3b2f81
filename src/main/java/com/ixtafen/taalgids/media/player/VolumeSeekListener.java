/*
 * Makes the music stream volume follow the dialog's volume bar. Every progress change, whether
 * from the user or from setProgress in code, is written straight to the stream with flags 0, so no
 * system volume panel appears.
 */
package com.ixtafen.taalgids.media.player;

import android.media.AudioManager;
import android.widget.SeekBar;

final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	private SoundPlayer player;

	VolumeSeekListener(SoundPlayer player) {
		this.player = player;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		player.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
