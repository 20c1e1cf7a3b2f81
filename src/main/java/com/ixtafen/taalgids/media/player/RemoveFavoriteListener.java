/*
 * Handles the delete button of a favorite's sound dialog. The phrase is removed from
 * FavoriteActivity's list and its row is deleted from the favorites database, then any MediaPlayer
 * is released and the dialog is dismissed.
 */
package com.ixtafen.taalgids.media.player;

import android.view.View;

import com.ixtafen.androidlib.view.utils.VolumeKeyDialog;
import com.ixtafen.content.FavoritesDatabase;
import com.ixtafen.taalgids.activities.FavoriteActivity;

final class RemoveFavoriteListener implements View.OnClickListener {
	private VolumeKeyDialog dialog;
	private SoundPlayer player;

	public RemoveFavoriteListener(SoundPlayer player, VolumeKeyDialog dialog) {
		this.player = player;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		FavoriteActivity.removeFavorite(player.phrase);
		FavoritesDatabase favDb = new FavoritesDatabase(player.context);
		favDb.open();
		// The database deletion is keyed by the phrase text alone; url and details play no part.
		FavoritesDatabase.deleteFavorite(player.phrase.getText());
		favDb.close();

		if (player.player != null) {
			player.player.release();
			player.player = null;
		}
		dialog.dismiss();
	}
}
