/*
 * Full-screen activity that shows a live camera preview on a SurfaceView and takes a picture when
 * the preview is tapped. Surface callbacks set the order: surfaceCreated opens the camera,
 * surfaceChanged picks a preview size, starts the preview and sets previewing, and
 * surfaceDestroyed stops and releases the camera. The previewing flag gates onClick, so a picture
 * is only taken while the preview runs. A PictureFinisher created with the activity ends it once
 * picture data arrives.
 */
package com.ixtafen.androidlib.media.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixtafen.taalgids.fraans.german.R;

import java.io.IOException;

public class CameraView extends Activity implements
		SurfaceHolder.Callback, View.OnClickListener {

	private Camera camera;

	private boolean previewing = false;

	private SurfaceView surfaceView;

	private SurfaceHolder surfaceHolder;

	private Camera.PictureCallback pictureCallback;

	private Context context;

	public CameraView() {
		context = this;
		pictureCallback = new PictureFinisher(this);
	}

	/**
	 * The same callback receives both the raw and the JPEG data. Taking a picture stops the
	 * preview, so a second tap while it is taken does nothing.
	 */
	public void onClick(View v) {
		// Take the picture
		if (previewing) {
			previewing = false;
			camera.takePicture(null, pictureCallback, pictureCallback);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("CameraTest", "onCreate");

		// Setup screen
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		// Window features must be requested before setContentView, or the call throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Init SurfaceView
		setContentView(R.layout.surface_camera_layout);

		surfaceView = (SurfaceView) findViewById(R.id.surface_camera);

		surfaceView.setOnClickListener(this);

		surfaceHolder = surfaceView.getHolder();

		surfaceHolder.addCallback(this);
		// Push buffers let the camera write preview frames straight into the surface, which older
		// platforms require.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		Log.e("CameraTest", "onResume");
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		Log.e("CameraTest", "onStop");
		super.onStop();
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int w,
			int h) {
		Log.e("CameraTest", "surfaceChanged");

		// Stop a running preview before changing its parameters
		if (previewing) {
			// surfaceChanged can run more than once; a running preview is stopped before its
			// parameters are changed.
			camera.stopPreview();
		}

		// Preview size is the supported size closest to the surface size w x h.
		Camera.Parameters parameters = camera.getParameters();
		Camera.Size best = null;
		// Closeness is the sum of width and height differences; e.g. for an 800x480 surface,
		// 720x480 scores 80 and beats 640x480 at 160, and on a tie the earlier size is kept.
		for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
			if (best == null || Math.abs(size.width - w) + Math.abs(size.height - h)
					< Math.abs(best.width - w) + Math.abs(best.height - h)) {
				best = size;
			}
		}
		parameters.setPreviewSize(best.width, best.height);
		camera.setParameters(parameters);

		// A failed setPreviewDisplay is only printed, and the preview is started anyway.
		try {
			camera.setPreviewDisplay(surfaceHolder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		camera.startPreview();
		previewing = true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		Log.e("CameraTest", "surfaceCreated");
		// Opens the default camera; it stays held until surfaceDestroyed releases it.
		camera = Camera.open();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		Log.e("CameraTest", "surfaceDestroyed");
		camera.stopPreview();
		// Clearing the flag stops a later tap from calling takePicture on the released camera.
		previewing = false;
		camera.release();
	}
}
