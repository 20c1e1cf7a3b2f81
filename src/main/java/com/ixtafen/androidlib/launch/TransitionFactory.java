/*
 * Picks a transition by platform SDK level, parsing the level only on the first call and caching
 * it in static fields.
 */
package com.ixtafen.androidlib.launch;

import android.os.Build;

public final class TransitionFactory {

	private static boolean initialized = false;

	private static int sdkVersion;

	public static Transition createTransition() {
		if (!initialized) {
			sdkVersion = Integer.parseInt(Build.VERSION.SDK);
			initialized = true;
		}
		// For example, SDK 3 or lower gets NoOp, SDK 4 gets Base, and SDK 5 or higher gets Fade.
		if (sdkVersion <= Build.VERSION_CODES.CUPCAKE) {
			return new NoOpTransition();
		} else if (sdkVersion == Build.VERSION_CODES.DONUT) {
			return new BaseTransition();
		} else {
			return new FadeTransition();
		}
	}
}
