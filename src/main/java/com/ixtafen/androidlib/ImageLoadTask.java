/*
 * Downloads the slideshow image on a background thread while a non-cancelable progress dialog
 * covers the screen, then puts the image on the activity's view. onPreExecute shows the dialog.
 * doInBackground stores the drawable in the activity's image field. onPostExecute then reads that
 * field on the UI thread, sets it on the view and dismisses the dialog.
 */
package com.ixtafen.androidlib;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.ixtafen.androidlib.imageloader.ImageLoader;
import com.ixtafen.taalgids.fraans.german.R;

/**
*
* Loading the images
*
*/
final class ImageLoadTask extends AsyncTask {
	
	private ImageSlideShowActivity activity;
	private ProgressDialog progressDialog;
	
	ImageLoadTask(ImageSlideShowActivity activity){
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		
		
		activity.image = ImageLoader.downloadDrawable(this.activity.imagePath);
		
		return null;
	}
	
	@Override
	protected final void onPreExecute() {
		
		progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading_label));
        progressDialog.setCancelable(false);
        progressDialog.show();
	}
	  
    @Override
    protected final void onPostExecute(Object result) {
          
          this.activity.imageView.setImageDrawable(this.activity.image);
          progressDialog.dismiss();
          
    }
}
