package com.ixtafen.taalgids.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixtafen.taalgids.adapter.WordListAdapter;
import com.ixtafen.taalgids.model.WordItem;

/**
 * Custom list item click listener
 */
final class Tab1ItemClickListener implements AdapterView.OnItemClickListener {
    private Tab1Activity activity;

    Tab1ItemClickListener(Tab1Activity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parentView, View childView, int position, long rowId) {
        // The item is read from the list's current adapter, so the position matches the filtered
        // list. activity.soundPlayer must already exist here, because nothing creates it in this
        // listener.
        WordListAdapter adapter = (WordListAdapter)parentView.getAdapter();
        WordItem item = (WordItem)adapter.getItem(position);
        activity.soundPlayer.showWord((ListView)parentView, item);
    }
}
