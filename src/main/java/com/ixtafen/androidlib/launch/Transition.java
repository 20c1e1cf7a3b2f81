package com.ixtafen.androidlib.launch;

import android.content.Context;

/**
 * Represents a transition between two activities.
 * 
 */
public interface Transition {
	/**
	 * Implementations may cast context to Activity, so pass an Activity.
	 */
	void apply(final Context context);
}
