/*
 * Refilters the word list after each edit of the search field. activity.words and the typed text
 * go to SearchFilter.filterWords with the flag false, which is the only difference from
 * Tab1SearchWatcher. A new WordListAdapter over the result replaces the adapter of the wordslist
 * view.
 */
package com.ixtafen.taalgids.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixtafen.content.SearchFilter;
import com.ixtafen.taalgids.adapter.WordListAdapter;
import com.ixtafen.taalgids.fraans.german.R;

import java.util.ArrayList;

/**
 * Custom list item filter
 */
final class Tab2SearchWatcher implements TextWatcher {
    private Tab2Activity activity;

    Tab2SearchWatcher(Tab2Activity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable s) {
        // wordslist is found by searching from the search field's parent, so both must share that
        // RelativeLayout.
        RelativeLayout layout = (RelativeLayout)activity.searchField.getParent();
        ArrayList filtered = SearchFilter.filterWords(activity.words, s.toString(), false);
        WordListAdapter adapter = new WordListAdapter(activity.context, filtered);
        ListView list = (ListView)layout.findViewById(R.id.wordslist);
        list.setAdapter(adapter);
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
