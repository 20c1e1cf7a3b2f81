/*
 * Dialog that, once a VolumeKeyListener is set, sends volume up and volume down presses to it
 * instead of to the Dialog superclass, and stretches its window to full width whenever content is
 * set.
 */
package com.ixtafen.androidlib.view.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.ixtafen.taalgids.fraans.german.R;

public class VolumeKeyDialog extends Dialog {
	private VolumeKeyListener listener;

	public VolumeKeyDialog(Context ctx) {
		super(ctx, R.style.CustomDialogTheme);
	}

	public final void setVolumeKeyListener( VolumeKeyListener l ) {
		listener = l;
	}

	@Override
	public boolean onKeyDown( int keycode, KeyEvent event ) {
		boolean result;

		// Any other key, or no listener, goes to the superclass; otherwise the listener runs and
		// false is returned, reporting the key as not handled here.
		if (( listener == null ) || 
				( ( keycode != KeyEvent.KEYCODE_VOLUME_DOWN )
				  &&
				  ( keycode != KeyEvent.KEYCODE_VOLUME_UP ) )) {
			result = super.onKeyDown( keycode, event );
		} else {
			listener.onVolumeKey();
			result = false;
		}

		return result;
	}

	@Override
	public boolean onKeyMultiple( int keycode, int repeats, KeyEvent event ) {
		boolean result;
		// Applies the same rule to repeated key events grouped into one call.
		if (( listener == null ) ||
				( ( keycode != KeyEvent.KEYCODE_VOLUME_DOWN )
				  &&
				  ( keycode != KeyEvent.KEYCODE_VOLUME_UP ) )) {
			result = super.onKeyMultiple( keycode, repeats, event );
		} else {
			listener.onVolumeKey();
			result = false;
		}

		return result;
	}

	@Override
	public void setContentView( View v ) {
		super.setContentView( v );
		// full width dialog
		getWindow().setLayout( 
				LayoutParams.MATCH_PARENT, 
				LayoutParams.WRAP_CONTENT 
				);
	}
}
