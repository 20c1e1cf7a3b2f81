/*
 * SurfaceView that treats each ACTION_UP as a tap and notifies its listeners through
 * TapGestureListener; no GestureDetector is involved, so lifting a finger after a drag also
 * counts.
 */
package com.ixtafen.androidlib.view.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;

import java.util.ArrayList;

public class TappableSurfaceView extends SurfaceView {
	/**
	 * A listener added twice is called twice per tap; removeTapListener drops only one copy.
	 */
	ArrayList<TapListener> listeners = new ArrayList<TapListener>();
	private GestureDetector.SimpleOnGestureListener gestureListener = new TapGestureListener(this);

	public TappableSurfaceView( Context ctx, AttributeSet attrs ) {
		super( ctx, attrs );
	}

	public final void addTapListener( TapListener l ) {
		listeners.add( l );
	}

	public final void removeTapListener( TapListener l ) {
		listeners.remove( l );
	}

	@Override
	public boolean onTouchEvent( MotionEvent e ) {
		switch ( e.getAction() ) {
			case MotionEvent.ACTION_UP:
				gestureListener.onSingleTapUp( e );
				break;
		}
		// Consuming ACTION_DOWN as well keeps the later events of the gesture, including
		// ACTION_UP, coming to this view.
		return true;
	}
}
