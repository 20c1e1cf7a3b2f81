/*
 * Second word-list tab. It loads words with loadWords(true) and lists them through
 * WordListAdapter. A search field is watched by Tab2SearchWatcher, and clicks go to
 * Tab2ItemClickListener.
 */
package com.ixtafen.taalgids.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixtafen.content.ContentLoader;
import com.ixtafen.taalgids.adapter.WordListAdapter;
import com.ixtafen.taalgids.fraans.german.R;
import com.ixtafen.taalgids.media.player.SoundPlayer;

import java.util.ArrayList;

public class Tab2Activity extends BaseActivity
{
    private static ContentLoader wordStore = null;
    SoundPlayer soundPlayer;
    EditText searchField = null;
    ArrayList words;
    
    Context context = null;
	
    @SuppressWarnings("unchecked")
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        context = this;
        this.soundPlayer = new SoundPlayer(this);
        // Each onCreate replaces the static wordStore with a new loader for this instance.
        wordStore=new ContentLoader(this);
		// Passes true where Tab1Activity passes false; in the shown code this flag is the only
		// difference between how the two tabs load.
		words = wordStore.loadWords(true);
		
		// With no words the method returns early, so no list or search field is shown.
		if(words==null || words.size()==0)
		{
			return;
		}
        
        // Create and populate layout
        RelativeLayout layout = (RelativeLayout) View.inflate(this, R.layout.wordlist_content_layout, null);

        searchField = (EditText)layout.findViewById(R.id.search_field);
		searchField.addTextChangedListener(new Tab2SearchWatcher(this));
        
        ListView wordslist = (ListView) layout.findViewById(R.id.wordslist);
        wordslist.setAdapter(new WordListAdapter(this, words));
        wordslist.setOnItemClickListener(new Tab2ItemClickListener(this));

        
        showView(layout);
    }
}
