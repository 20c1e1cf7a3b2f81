/*
 * Refilters the word list after each edit of the search field. activity.words and the typed text
 * go to SearchFilter.filterWords with the flag true. A new WordListAdapter over the result then
 * replaces the adapter of the wordslist view. Only afterTextChanged acts; the other two callbacks
 * are empty.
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
final class Tab1SearchWatcher implements TextWatcher {
    private Tab1Activity activity;
    
    Tab1SearchWatcher(Tab1Activity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable s) {
        // The list is found by searching from the search field's parent, so wordslist must sit
        // inside that same RelativeLayout.
        RelativeLayout layout = (RelativeLayout)activity.searchField.getParent();
        ArrayList filtered = SearchFilter.filterWords(activity.words, s.toString(), true);
        // A fresh adapter is built on every edit. An empty result gives an empty list, not the
        // full one.
        WordListAdapter adapter = new WordListAdapter(activity.context, filtered);
        ListView list = (ListView)layout.findViewById(R.id.wordslist);
        list.setAdapter(adapter);
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
