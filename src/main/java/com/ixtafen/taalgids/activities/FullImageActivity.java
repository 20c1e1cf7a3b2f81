/*
 * Displays one full-size picture. The caller sets the static imagePath to an asset path; onCreate
 * decodes that asset into a drawable, sets it as the image view's background and pushes the layout
 * onto a ViewFlipper.
 */
package com.ixtafen.taalgids.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.ixtafen.taalgids.fraans.german.R;

import java.io.IOException;
import java.io.InputStream;

public class FullImageActivity extends BaseActivity
{
	private static ImageView fullImageView=null;
	private ViewFlipper flipper;
	public static String imagePath;
	
	private Context context=null;
	
	/**
	 * Returns null if opening the asset throws IOException. setBackgroundDrawable then receives
	 * null and the view shows no picture.
	 */
	private BitmapDrawable loadDrawable(String path)
	{
		BitmapDrawable drawable= null;
		InputStream istream;
		try
		{
			istream = context.getResources().getAssets().open(path);

			BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
			// A 16 KB decode scratch buffer; it is released together with a gc request once the
			// bitmap exists.
			decodeOpts.inTempStorage=new byte[16384];
			Bitmap bmp = BitmapFactory.decodeStream(istream, null, decodeOpts);

			drawable = new BitmapDrawable(context.getResources(), bmp);
			try
			{
				istream.close();
			}
			catch(Throwable e){}

			decodeOpts.inTempStorage=null;
			System.gc();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}	  
		
		return drawable;
	} 
	
    /** 
     * Push a display view on the view flipper
     */
    @Override
    public final void showView(View v)
    {
        // Created on the first push; it replaces the content view that onCreate set.
        if (flipper == null)
        {
            flipper = new ViewFlipper(this);
            setContentView(flipper);
        }
        
        // onCreate pushes exactly one page, so in this activity the unanimated branch is the one
        // taken.
        if (flipper.getChildCount() > 0)
        {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
        } else {
            // this is the first view, do not do animation with it...
            flipper.setInAnimation(null);
            flipper.setOutAnimation(null);
        }
        
        flipper.addView(v);
        flipper.showNext();
        v.requestFocus();
    }
    
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.talk_layout_viewflipper);
        
        context = this;
    	
        RelativeLayout layout = (RelativeLayout) View.inflate(this, R.layout.full_image_layout, null);
        ImageView imageView = (ImageView) layout.findViewById(R.id.fullImage);
        
        // imagePath must be set before launch and be relative to the assets root, like the
        // images/<name>.jpg paths built in BeeldMainActivity.
        imageView.setBackgroundDrawable(loadDrawable(imagePath));
        
        imageView.requestLayout();
        
    	showView(layout);
    }
	
	
}
