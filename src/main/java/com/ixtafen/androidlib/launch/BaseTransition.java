/*
 * Transition whose apply does nothing; subclasses override it to animate.
 */
package com.ixtafen.androidlib.launch;

import android.content.Context;

public class BaseTransition implements Transition {

	public void apply(final Context context) {
		// Do nothing
	}
}
