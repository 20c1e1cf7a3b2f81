/*
 * Opens the detail screen for a tapped info row. The TextPair at the same position in the static
 * HundredPercentActivity.infoItems list is placed in the static AboutDetailsActivity.aboutInfo,
 * and then AboutDetailsActivity is started.
 */
package com.ixtafen.taalgids.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixtafen.taalgids.model.TextPair;

final class HundredPercentItemClickListener implements AdapterView.OnItemClickListener {
    private HundredPercentActivity activity;

    HundredPercentItemClickListener(HundredPercentActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parentView, View childView, int position, long rowId) {
        // The item is read from infoItems rather than from the adapter, so the rows shown must
        // keep the order of infoItems.
        AboutDetailsActivity.aboutInfo = (TextPair)HundredPercentActivity.infoItems.get(position);
        Intent intent = new Intent(activity.context, AboutDetailsActivity.class);
        activity.startActivity(intent);
    }
}
