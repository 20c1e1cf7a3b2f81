/*
 * Sound dialog that releases and clears its SoundPlayer's MediaPlayer when Back is pressed, before
 * the normal Back handling closes the dialog.
 */
package com.ixtafen.taalgids.media.player;

import android.content.Context;

import com.ixtafen.androidlib.view.utils.VolumeKeyDialog;

final class PlayerDialog extends VolumeKeyDialog {
	private SoundPlayer player;

	PlayerDialog(SoundPlayer player, Context context) {
		super(context);
		this.player = player;
	}

	public void onBackPressed() {
		if (player.player != null) {
			player.player.release();
			player.player = null;
		}

		super.onBackPressed();
	}
}
