/*
 * Opens a full-size image for a tapped grid cell. The cell's ImageItem comes from the grid's
 * adapter, its imagePath is stored in the static FullImageActivity.imagePath, and
 * FullImageActivity is then started.
 */
package com.ixtafen.taalgids.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixtafen.taalgids.model.ImageItem;

final class GridItemClickListener implements AdapterView.OnItemClickListener {
    private GridActivity activity;

    GridItemClickListener(GridActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parentView, View childView, int position, long rowId) {
        ImageItem imgItem = (ImageItem)parentView.getAdapter().getItem(position);
        // The path goes through this static field rather than an intent extra, so it must be set
        // before startActivity.
        FullImageActivity.imagePath = imgItem.imagePath;
        Intent intent = new Intent(activity.context, FullImageActivity.class);
        activity.startActivity(intent);
    }
}
