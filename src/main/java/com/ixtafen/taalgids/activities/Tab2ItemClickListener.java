package com.ixtafen.taalgids.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixtafen.taalgids.adapter.WordListAdapter;
import com.ixtafen.taalgids.model.WordItem;

/**
 * Custom list item click listener
 */
final class Tab2ItemClickListener implements AdapterView.OnItemClickListener {
    private Tab2Activity activity;

    Tab2ItemClickListener(Tab2Activity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parentView, View childView, int position, long rowId) {
        // The item comes from the current adapter, so the position stays valid after filtering.
        // showWordPopup only shows text, and activity.soundPlayer must be set.
        WordListAdapter adapter = (WordListAdapter)parentView.getAdapter();
        WordItem item = (WordItem)adapter.getItem(position);
        activity.soundPlayer.showWordPopup((ListView)parentView, item);
    }
}
