/*
 * Keeps one static tracker and the given context; once a tracker exists, further calls to
 * startTracking leave both unchanged.
 */
package com.ixtafen.androidlib.analytics;

import android.content.Context;

import com.google.android.apps.analytics.b;
import com.ixtafen.androidlib.utils.Utils;

public final class Analytics {

	private static Context context;

	private static b tracker = null;

	public static void startTracking(Context context) {
		if (tracker == null && !Utils.isEmpty(null)) {
			tracker = b.a();
			Analytics.context = context;
			tracker.a(Analytics.context);
		}
	}
}
