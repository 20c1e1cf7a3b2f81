/*
 * Opens the favorite dialog for a tapped row. The phrase is read by position from the static
 * FavoriteActivity.favorites list and passed to the activity's sound player, which shows it with a
 * remove-favorite button.
 */
package com.ixtafen.taalgids.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixtafen.taalgids.model.Phrase;

/**
 * Favorite list item click listener
 */
final class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    private FavoriteActivity activity;

    FavoriteItemClickListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parentView, View childView, int position, long rowId) {
        Phrase item = (Phrase)FavoriteActivity.favorites.get(position);
        // activity.soundPlayer must already be set, because this listener never creates it.
        activity.soundPlayer.showFavoritePhrase((ListView)parentView, item);
    }
}
