/*
 * Root activity group that sets up display data through DisplayInitializer and launches
 * SplashActivity once per instance. It keeps itself in a static field while alive, and onDestroy
 * clears that field and resets DisplayInitializer. It finishes on any activity result except
 * request code 2 with result code 3.
 */
package com.ixtafen.androidlib;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixtafen.androidlib.utils.DisplayInitializer;

/**
 * Activity group that shows the splash screen when it is first created.
 */
public class XS2AndroidLibActivityGroup extends ActivityGroup {

	/**
	 * Guards against starting the splash twice on this instance; a recreated instance starts with
	 * false again.
	 */
	private boolean started = false;

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    	if (requestCode == 2 && resultCode == 3) {
    		// keep the group open for this result
    	} else {
    		this.finish();
    	}
    }

    private static XS2AndroidLibActivityGroup instance;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);    
        instance = this; 
        DisplayInitializer.init(this);

        if(!this.started) {
        	this.started = true;
	        Intent splashActivity = new Intent(this, SplashActivity.class);
	        this.startActivity(splashActivity);        
        }
    }
    
    /* (non-Javadoc)
     * @see android.app.ActivityGroup#onDestroy()
     */
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	Log.w("XS2AndLibActivityGroup.onDestroy", "The app is going to be destroyed.");
    	instance = null;
    	
    	DisplayInitializer.reset();
    }
    
    
    
}
