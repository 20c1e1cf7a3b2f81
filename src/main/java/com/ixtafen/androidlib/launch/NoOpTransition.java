/*
 * Transition with an empty apply, chosen for the oldest platform versions.
 */
package com.ixtafen.androidlib.launch;

import android.content.Context;

public final class NoOpTransition implements Transition {

	public void apply(final Context context) {
		// Do nothing
	}
}
