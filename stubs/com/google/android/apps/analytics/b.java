/*
 * Stand-in for the analytics service's tracker class, which no registry serves. It offers only
 * the two members that com.ixtafen.androidlib.analytics.Analytics calls and tracks nothing.
 */
package com.google.android.apps.analytics;

import android.content.Context;

public class b {

	/** The tracker instance. */
	public static b a() {
		return new b();
	}

	/** Starts a tracking session for the context; the stand-in sends nothing. */
	public void a(Context context) {
	}
}
