/*
 * Shows one image with a description, reading the image path and the text from the launching
 * intent's extras "image" and "description". The image view, path and drawable fields are
 * package-visible so that ImageLoadTask can read the path, store the downloaded drawable and set
 * it on the view once setContentView has created that view.
 */
package com.ixtafen.androidlib;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtafen.androidlib.imageloader.ImageLoader;
import com.ixtafen.taalgids.fraans.german.R;

/**
*
* Displays the image slideshow.
*
*/
public class ImageSlideShowActivity extends XS2AndroidLibActivity {

    ImageView imageView;
    String imagePath;
    Drawable image;
    private TextView descriptionView;
    private String description;
    private ImageLoader imageLoader;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		
		/*
		 * Call parent
		 */
		super.onCreate(savedInstanceState);
		
		Bundle bundle = this.getIntent().getExtras();
		this.imagePath = bundle.getString("image");
		this.description = bundle.getString("description");
		
		/*
		 * Building the view, and registering in the view
		 */
		this.setContentView(R.layout.media_presentation_layout);
		imageView = (ImageView)findViewById(R.id.image_presentation);
		descriptionView = (TextView)findViewById(R.id.image_descritpion);
		descriptionView.setText(description);
		/*
		 * Starting the background thread
		 */
		imageLoader = ImageLoader.getInstance(this);
		// Started last, because the task's onPostExecute uses imageView, which findViewById has
		// set by this point.
		new ImageLoadTask(this).execute();
	
	}


}
