/*
 * Plays a video whose URL comes from the intent extra "url". A URL containing "youtube" is handed
 * to an outside viewer through an ACTION_VIEW intent, and onActivityResult closes this activity
 * when that viewer returns. Any other URL is played in a VideoPlayerView shown through the base
 * class's view flipper.
 */
package com.ixtafen.androidlib;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ixtafen.androidlib.view.VideoPlayerView;

/**
 * Activity to display the video.
 *
 */
public class VideoActivity extends XS2AndroidLibActivity {
	
	   /**
	    * Back from the outside viewer, this screen has nothing to show, so it closes.
	    */
	   @Override
	   public void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        finish();
	    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		 super.onCreate(savedInstanceState);
		 Bundle extras = getIntent().getExtras();
		 String url = extras.getString("url");
		 if (url.contains("youtube")) {
			 startActivityForResult(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url)), 0);
		 } else {
			 this.showView(new VideoPlayerView(this, url));
		 }
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back presses are consumed here and are not passed on to the base Activity key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
