/*
 * Shows the saved favorite phrases as a list with the talk icon, or a message page when there are
 * none. The list view, adapter, data and context live in static fields so that removeFavorite can
 * drop an entry and rebuild the adapter while the screen is open. onDestroy clears those fields
 * again.
 */
package com.ixtafen.taalgids.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtafen.content.FavoritesDatabase;
import com.ixtafen.taalgids.adapter.TalkListAdapter;
import com.ixtafen.taalgids.fraans.german.R;
import com.ixtafen.taalgids.media.player.SoundPlayer;
import com.ixtafen.taalgids.model.Phrase;

import java.util.ArrayList;

public class FavoriteActivity extends BaseActivity
{
	static ArrayList favorites=null;
	private static Context context = null;
	private static ListView favoritesList = null;
	private static TalkListAdapter  favoritesAdapter=null;

	SoundPlayer soundPlayer=null;
		
	/**
	 * Needs an instance that has built the list in onCreate, which sets favoritesList, favorites
	 * and context. After onDestroy, favorites, favoritesList and context are null.
	 */
	public static void removeFavorite(Phrase dataModel)
	{
		// A new adapter replaces the old one rather than being notified. Removing a phrase not in
		// the list leaves it unchanged but still rebuilds the adapter.
		favorites.remove(dataModel);
		favoritesAdapter = new TalkListAdapter(context, favorites, R.drawable.talk, 22, 20);
		favoritesList.setAdapter(favoritesAdapter);	
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;	    
	    
		if (soundPlayer == null)
	    {
	    	soundPlayer = new SoundPlayer(this);
	    }
	    
	    FavoritesDatabase dbHandler = new FavoritesDatabase(this);
	    // Favorites are read once per onCreate, so changes made elsewhere appear only on the next
	    // creation or through removeFavorite.
	    dbHandler.open();
		
	    favorites = dbHandler.getFavorites(); 
		dbHandler.closeCursor();
	    
		// A null result and an empty list give the same message page. In both cases favoritesList
		// is not set by this instance.
		if(favorites==null)
		{
	        RelativeLayout layout = (RelativeLayout) View.inflate(this, R.layout.about_text_layout, null);
	        TextView title = ((TextView) layout.findViewById(R.id.header_label_tv));
	        title.setText(R.string.favorites_label);

	        TextView text = ((TextView) layout.findViewById(R.id.about_details));
			text.setText(R.string.favourite_empty);

	        showView(layout);
		}
		else if(favorites.size()==0)
		{
	        RelativeLayout layout = (RelativeLayout) View.inflate(this, R.layout.about_text_layout, null);
	        TextView title = ((TextView) layout.findViewById(R.id.header_label_tv));
	        title.setText(R.string.favorites_label);

	        TextView text = ((TextView) layout.findViewById(R.id.about_details));
			text.setText(R.string.favourite_empty);

	        showView(layout);		
		}
	    else
	    {
	        // Create and populate layout
	        RelativeLayout layout = (RelativeLayout) View.inflate(this, R.layout.favorite_view_layout, null);
	
	        // Set title/label of page
	        ((TextView) layout.findViewById(R.id.header_label_tv)).setText(R.string.favorites_label);
	        favoritesList = (ListView) layout.findViewById(R.id.listview);
	        favoritesAdapter = new TalkListAdapter(this, favorites, R.drawable.talk, 22, 20);
	        
		    favoritesList.setAdapter(favoritesAdapter);	
		    favoritesList.setOnItemClickListener(new FavoriteItemClickListener(this));
	
	        showView(layout);
	    }
    }
   
	@Override
    public void onDestroy()
	{
		super.onDestroy();
		
		// Clearing the statics drops the references to this activity and its views. removeFavorite
		// after this point finds them null.
		favorites=null;
		favoritesList=null;
		favoritesAdapter=null;
		context=null;
		
		System.gc();
	}
}
