/*
 * Plays one video URL on a surface with play/pause and timeline controls that hide themselves. The
 * constructor shows a loading dialog; surfaceCreated sets up the static player and prepares it
 * asynchronously; onPrepared sizes the surface, starts playback and schedules ProgressUpdater;
 * surfaceDestroyed stops and releases the player. The helper listener classes read and write the
 * package-private fields lastTouchTime, stopped, bottomPanel, mediaButton and timeline. Setup
 * failures and player errors close the loading dialog and show the same alert.
 */
package com.ixtafen.androidlib.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ixtafen.androidlib.view.utils.TapListener;
import com.ixtafen.androidlib.view.utils.TappableSurfaceView;
import com.ixtafen.taalgids.fraans.german.R;

public final class VideoPlayerView extends LinearLayout
implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {

	TappableSurfaceView surfaceView;
	/**
	 * Static, so one player is shared by every instance; surfaceCreated reuses it through stop and
	 * reset, and surfaceDestroyed releases it and sets it back to null.
	 */
	public static MediaPlayer player;

	private int videoWidth = 0;
	private int videoHeight = 0;

	private SurfaceHolder holder;
	View bottomPanel = null;
	/**
	 * Time of the last touch on the elapsedRealtime clock; 0 means no countdown is running:
	 * hideControls sets it, and ProgressUpdater skips its 4000 ms timeout check while it holds.
	 */
	long lastTouchTime = 0;
	boolean stopped = false;

	ImageButton mediaButton;
	ProgressBar timeline = null;
	private ProgressDialog loadingDialog;
	private String videoUrl;

	private OnClickListener playClickListener = new PlayPauseClickListener(this);
	Runnable progressUpdater = new ProgressUpdater(this);

	private TapListener tapListener = new ShowControlsListener(this);

	public VideoPlayerView( Context ctx, String videoUrl ) {
		super( ctx );

		View v = inflate( ctx, R.layout.video_layout, this );

		surfaceView = (TappableSurfaceView)v.findViewById( R.id.surface );
		holder = surfaceView.getHolder();

		holder.addCallback( this );
		holder.setType( SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS );
		surfaceView.setVisibility(VISIBLE);

		// these are controls to be shown and hidden
		bottomPanel = findViewById( R.id.bottom_panel );
		timeline = (ProgressBar)findViewById( R.id.timeline );
		mediaButton = (ImageButton)findViewById( R.id.MediaButton );
		mediaButton.setOnClickListener( playClickListener );

		// we show a loading dialog while the media is prepared
		loadingDialog = new ProgressDialog(ctx);
		loadingDialog.setMessage( ctx.getString( R.string.loading_label ) );
		loadingDialog.setCancelable(true);
		loadingDialog.show();

		this.videoUrl = videoUrl;
	}

	/**
	 * Clearing lastTouchTime first keeps ProgressUpdater from calling this again on every tick
	 * once the controls are hidden.
	 */
	final void hideControls() {
		lastTouchTime = 0;
		mediaButton.setVisibility( View.INVISIBLE );
		bottomPanel.setVisibility( View.INVISIBLE );
	}

	public final void onCompletion( MediaPlayer mp ) {
	}

	/**
	 * Returning true tells MediaPlayer the error has been handled.
	 */
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		AlertDialog.Builder builder;

		loadingDialog.dismiss();
		builder = new AlertDialog.Builder(getContext());
		builder.setTitle(R.string.video_not_playing_title);
		builder.setMessage(R.string.video_not_playing_message);

		builder.show();
		return true;
	}

	/**
	 * Runs when prepareAsync from surfaceCreated finishes. Playback starts only when both video
	 * dimensions are non-zero; a source with no video track reports 0 by 0, so the dialog closes
	 * but playback, the timeline and the update loop never start.
	 */
	public final void onPrepared(MediaPlayer mp) {
		loadingDialog.dismiss();
		videoWidth  = player.getVideoWidth();
		videoHeight = player.getVideoHeight();
		if ( videoWidth != 0 && videoHeight != 0 ) {
			holder.setFixedSize(videoWidth, videoHeight);
			timeline.setProgress(0);
			// Duration and getCurrentPosition are both in milliseconds, so ProgressUpdater's
			// values fit this range.
			timeline.setMax(player.getDuration());
			hideControls();
			player.start();
			surfaceView.postDelayed(progressUpdater, 1000);
			mediaButton.setImageResource(R.drawable.media_pause_button);
		}
	}

	public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width,
			int height) { }

	public final void surfaceCreated(SurfaceHolder holder) {
		// Taps bring the controls back while this surface exists.
		surfaceView.addTapListener( tapListener );
		try {
			// The first surface creates the player; a later one stops and resets the existing
			// player back to idle, so setDataSource may be called on it again.
			if ( player == null ) {
				player = new MediaPlayer();
				player.setScreenOnWhilePlaying( true );
			} else {
				player.stop();
				player.reset();
			}

			player.setDataSource( videoUrl );
			player.setDisplay( this.holder );
			player.setAudioStreamType( AudioManager.STREAM_MUSIC );
			player.setOnPreparedListener( this );
			player.setOnErrorListener( this );
			// Preparation finishes later and ends in onPrepared or onError.
			player.prepareAsync();

		} catch ( Throwable t ) {
			// Any throwable from setting up the player closes the loading dialog and shows the
			// same alert as onError.
			Log.e( "", "Exception in media prep", t );
			loadingDialog.dismiss();

			AlertDialog.Builder builder = new AlertDialog.Builder(
					getContext() );
			builder.setTitle(R.string.video_not_playing_title);
			builder.setMessage(R.string.video_not_playing_message);

			builder.show();
		}
	}

	public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
		if ( player != null ) {
			// stop throws in the idle and error states, where release alone ends the player.
			try {
				player.stop();
			} catch ( IllegalStateException e ) {
				e.printStackTrace();
			}
			player.release();
			// Clearing the static field makes the next surfaceCreated build a fresh player.
			player = null;
		}
		// After this, taps no longer bring the controls back until the surface is created again.
		surfaceView.removeTapListener( tapListener );
	}
}
