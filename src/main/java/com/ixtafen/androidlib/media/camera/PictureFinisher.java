/*
 * Ends the camera activity as soon as a callback delivers picture data; a call with null data
 * leaves the activity open for a later callback.
 */
package com.ixtafen.androidlib.media.camera;

import android.hardware.Camera;

final class PictureFinisher implements Camera.PictureCallback {

	private CameraView activity;

	PictureFinisher(CameraView activity) {
		this.activity = activity;
	}

	public void onPictureTaken(byte[] data, Camera camera) {
		// Finish activity back to caller
		if (data != null) {
			activity.finish();
		}
	}
}
