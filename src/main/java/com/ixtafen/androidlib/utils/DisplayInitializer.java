/*
 * Runs one-time startup: init builds the single instance only while none exists, filling the
 * static metrics from the default display and calling Analytics.startTracking; reset lets the next
 * init run it again.
 */
package com.ixtafen.androidlib.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import com.ixtafen.androidlib.analytics.Analytics;

public final class DisplayInitializer {
	private static DisplayMetrics metrics;
	private static DisplayInitializer instance;

	private DisplayInitializer( Context context ) {
		metrics = new DisplayMetrics();

		// Even on null, init keeps the instance, so a later init with a real Activity does nothing
		// until reset is called.
		if ( context == null ) {
			Log.w( "ApplicationInitializer.ApplicationInitializer", 
					"Variable 'context' is null. Aborting." );
		} else {
			( (Activity)context ).getWindowManager()
				.getDefaultDisplay().getMetrics( metrics );
			Analytics.startTracking( context );
		}
	}

	public static void reset() {
		instance = null;
	}

	public static void init( Context ctx ) {
		if ( instance == null ) {
			instance = new DisplayInitializer( ctx );
		}
	}
}
