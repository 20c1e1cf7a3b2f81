/*
 * Common base for the app's screens: it hides the window title and supplies one options menu that
 * switches between the top-level screens. Choosing a known item starts the matching activity and
 * finishes the current one, so the back stack keeps one top-level screen at a time. Unknown items
 * go to the superclass.
 */
package com.ixtafen.taalgids.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;

import com.ixtafen.androidlib.XS2AndroidLibActivity;
import com.ixtafen.taalgids.fraans.german.R;

public class BaseActivity extends XS2AndroidLibActivity
{
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
	
	/** {@inheritDoc} */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		return true;
	};

	/** {@inheritDoc} */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = true;
		// Handle item selection
		String title=item.getTitle().toString();
		// Items are matched by their displayed title against the string resources, not by menu
		// item id. A menu label that differs from all five strings falls through to the
		// superclass.
		if(title.equals(getResources().getString(R.string.talk_label))){
			Intent intent = new Intent(this, TalkMainActivity.class);
			startActivity(intent);
			finish();
		} else if(title.equals(getResources().getString(R.string.pictures_label))){
			Intent intent = new Intent(this, BeeldMainActivity.class);
			startActivity(intent);
			finish();
		} else if(title.equals(getResources().getString(R.string.wordlist_label))){
			Intent intent = new Intent(this, MainTabActivity.class);
			startActivity(intent);
			finish();
		} else if(title.equals(getResources().getString(R.string.favorites_label))){
			Intent intent = new Intent(this, FavoriteActivity.class);
			startActivity(intent);
			finish();
		} else if(title.equals(getResources().getString(R.string.info_label))){
			Intent intent = new Intent(this, HundredPercentActivity.class);
			startActivity(intent);
			finish();
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
