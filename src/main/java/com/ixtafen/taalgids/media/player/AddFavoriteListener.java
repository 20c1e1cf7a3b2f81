/*
 * Handles the add-favorite button of the sound dialog. The current phrase's text, url, icon and
 * details are written to the favorites database, then any MediaPlayer is released and the dialog
 * is dismissed.
 */
package com.ixtafen.taalgids.media.player;

import android.view.View;

import com.ixtafen.androidlib.view.utils.VolumeKeyDialog;
import com.ixtafen.content.FavoritesDatabase;

final class AddFavoriteListener implements View.OnClickListener {
	private VolumeKeyDialog dialog;
	private SoundPlayer player;

	public AddFavoriteListener(SoundPlayer player, VolumeKeyDialog dialog) {
		this.player = player;
		this.dialog = dialog;
	}

	public void onClick(View view) {
        FavoritesDatabase favDb = new FavoritesDatabase(player.context);
        favDb.open();
        FavoritesDatabase.addFavorite(player.phrase.getText(), player.phrase.getUrl(), player.phrase.getIcon(),
        		player.phrase.getDetails());
        favDb.close();

		// The player is nulled after release so that the next play click in SoundPlayer.onClick
		// builds a fresh MediaPlayer instead of calling start on a released one.
		if (player.player != null) {
			player.player.release();
			player.player = null;
		}
		dialog.dismiss();
	}
}
