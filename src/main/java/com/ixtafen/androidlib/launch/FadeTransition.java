/*
 * Overrides the activity's next switch with fade-in and fade-out animations; a null context is
 * skipped, and any other context must be an Activity.
 */
package com.ixtafen.androidlib.launch;

import android.app.Activity;
import android.content.Context;

import com.ixtafen.taalgids.fraans.german.R;

public final class FadeTransition extends BaseTransition {

	@Override
	public void apply(final Context context) {
		if (context != null)
			((Activity) context).overridePendingTransition(R.anim.fade_in,
					R.anim.fade_out);
	}
}
