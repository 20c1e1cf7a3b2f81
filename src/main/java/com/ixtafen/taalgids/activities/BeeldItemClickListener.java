/*
 * Opens the image grid for a tapped group. The tapped row's phrase text becomes the grid title,
 * the matching entry of BeeldMainActivity.pictureGroups becomes its images, and the index is saved
 * as the selected group. These values travel through static fields that are set before
 * GridActivity starts, and the list activity then finishes.
 */
package com.ixtafen.taalgids.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixtafen.taalgids.model.Phrase;

import java.util.ArrayList;

/**
 * Custom list item click listener
 */
final class BeeldItemClickListener implements AdapterView.OnItemClickListener {
    private BeeldMainActivity activity;
    private ArrayList items;

    BeeldItemClickListener(BeeldMainActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    public final void onItemClick(AdapterView parentView, View childView, int position, long rowId) {
        // The same position indexes both items and pictureGroups, so the two must stay in the same
        // order.
        Phrase item = (Phrase)items.get(position);
        GridActivity.title = item.getText();
        GridActivity.images = BeeldMainActivity.pictureGroups[position];
        BeeldMainActivity.selectedGroup = position;
        Intent intent = new Intent(activity.context, GridActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
