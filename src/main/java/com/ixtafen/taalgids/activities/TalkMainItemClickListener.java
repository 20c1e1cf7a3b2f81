/*
 * Handles a tap on a phrase-menu row in one of two ways. A row whose url is empty is a category:
 * prefix plus position plus a slash is pushed on the static page stack, the row text on the title
 * stack, and a new TalkMainActivity is started to show that level. Any other row is a phrase. It
 * is shown and played through the activity's SoundPlayer, which is created on first use.
 */
package com.ixtafen.taalgids.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixtafen.androidlib.utils.Utils;
import com.ixtafen.taalgids.media.player.SoundPlayer;
import com.ixtafen.taalgids.model.Phrase;

import java.util.ArrayList;

/**
 * Custom list item click listener
 */
final class TalkMainItemClickListener implements AdapterView.OnItemClickListener {
    private TalkMainActivity activity;
    private String prefix;
    private ArrayList items;

    TalkMainItemClickListener(TalkMainActivity activity, ArrayList items, String prefix) {
        this.activity = activity;
        this.items = items;
        this.prefix = prefix;
    }

    public final void onItemClick(AdapterView parentView, View childView, int position, long rowId) {
        Phrase item = (Phrase)items.get(position);
        if (Utils.isEmpty(item.getUrl())) {
            // Example: with prefix "3/" and position 2, the page pushed is "3/2/", which the next
            // TalkMainActivity can read from the top of the stack.
            TalkMainActivity.pageStack.push(prefix + position + "/");
            TalkMainActivity.titleStack.push(item.getText());
            Intent intent = new Intent(TalkMainActivity.context, TalkMainActivity.class);
            activity.startActivity(intent);
        } else {
            if (activity.soundPlayer == null)
                activity.soundPlayer = new SoundPlayer(TalkMainActivity.context);
            System.gc();
            activity.soundPlayer.showPhrase((ListView)parentView, item);
        }
    }
}
