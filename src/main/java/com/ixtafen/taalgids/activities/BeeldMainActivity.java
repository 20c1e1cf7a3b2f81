/*
 * Builds the picture-category screen. A static cache holds four category phrases and, for each
 * one, a Vector of ImageItem thumbnails decoded from assets; initialize at splash time or onCreate
 * fills it. Pages are stacked in a ViewFlipper: showView pushes with a left slide, and
 * onBackPressed pops with a right slide until a single page remains.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixtafen.content.ImageListLoader;
import com.ixtafen.taalgids.adapter.PictureAdapter;
import com.ixtafen.taalgids.fraans.german.R;
import com.ixtafen.taalgids.model.ImageItem;
import com.ixtafen.taalgids.model.Phrase;
import com.ixtafen.taalgids.model.PhraseDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

public class BeeldMainActivity extends BaseActivity
{
	/**
	 * Both initialize and onCreate replace this loader, so it is set before loadCategories reads
	 * it.
	 */
	private static ImageListLoader pictureLoader = null;
	/**
	 * Indexed like categories: pictureGroups[i] holds the thumbnails of categories.get(i).
	 */
	static Vector[] pictureGroups=null;
	static int selectedGroup=-1;

	private static ArrayList categories = null;
	// Member variables
	private PhraseDatabase dataStore = null;
	private ArrayList pictureIds = new ArrayList();
	Context context = null;

	public static void initialize(Context context)
	{
		pictureLoader = new ImageListLoader(context);
		loadCategories(context);
    }

    /**
     * Builds the four category phrases only once. It reloads thumbnails when no groups exist yet
     * or when the first group is empty, and returns the shared category list either way.
     */
    private static ArrayList loadCategories(Context context)
    {
		// Create category labels and put into array
		if (categories == null)
		{
			categories = new ArrayList();
			
			Phrase dataModel = new Phrase(context.getString(R.string.food_drink), null, null, null);
			categories.add(dataModel);

			dataModel = new Phrase(context.getString(R.string.transports), null, null, null);
			categories.add(dataModel);

			dataModel = new Phrase(context.getString(R.string.pratice), null, null, null);
			categories.add(dataModel);
			
			dataModel = new Phrase(context.getString(R.string.shopping), null, null, null);
			categories.add(dataModel);			
		}

		// A reload happens when the first category yielded no items. The array has a fixed size of
		// 4 to match the four categories above, so adding a category needs this size raised too.
		if (pictureGroups == null || pictureGroups[0].size()==0)
		{
			BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
			// A 16 KB scratch buffer shared by every decode in the loop; it is dropped after the
			// loop.
			decodeOpts.inTempStorage=new byte[16384];
			pictureGroups = new Vector[4];
			for (int i = 0; i < categories.size(); ++i)
			{
				Phrase dataModel = (Phrase) categories.get(i);

				// Get list of picture ids and put into array
				System.out.println("dataModel.getLabel():" + dataModel.getText());
				// The category's label text goes to the loader, and each returned element is a
				// picture name used to build asset paths.
				Vector pictureIdList = pictureLoader.loadImages(dataModel.getText());

				pictureGroups[i] = new Vector();
				
				for (Enumeration pictureIdEnum = pictureIdList.elements(); pictureIdEnum.hasMoreElements();)
				{
					ImageItem item = new ImageItem();
					String name = (String) pictureIdEnum.nextElement();
					InputStream stream = null;
					
					try
					{
							System.out.println("memory:"+Runtime.getRuntime().freeMemory());
							// For a name "tram", the thumbnail is read from images/tram_tn.jpg and
							// imagePath stores images/tram.jpg. An IOException skips only that
							// picture.
							stream = context.getResources().getAssets().open("images/" + name + "_tn.jpg");
							Bitmap bmp = BitmapFactory.decodeStream(stream, null, decodeOpts);
							item.thumbnail = new BitmapDrawable(context.getResources(), bmp);
							item.imagePath="images/" + name + ".jpg";
							pictureGroups[i].add(item);
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
					finally
					{
						try
						{
							stream.close();
						}
						catch (Throwable e) {}
					}
				}
			}
			decodeOpts.inTempStorage=null;
			System.gc();			
		}
		
		return categories;
    }
    
    private ViewFlipper flipper;
    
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
        
        if (flipper.getChildCount() > 0)
        {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
        } else {
            // this is the first view, do not do animation with it...
            flipper.setInAnimation(null);
            flipper.setOutAnimation(null);
        }
        
        // addView appends and showNext moves to it, so the newest page is always the last child.
        flipper.addView(v);
        flipper.showNext();
        v.requestFocus();
    }

    @Override
    public void onBackPressed()
    {
        if (flipper.getChildCount() > 1)
        {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));         
    
            // The current page is kept so it can be removed after showPrevious. This keeps the
            // child count equal to the page depth.
            View toRemove = flipper.getCurrentView();
            
            flipper.showPrevious();
            
            View current = flipper.getCurrentView();
            current.requestFocus();

            flipper.removeView(toRemove);
    
        } else {
            super.onBackPressed();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.talk_layout_viewflipper);
        
	    context = this;

	    pictureLoader = new ImageListLoader(this);
	    // Runs even if initialize already did. The cached categories are reused, and thumbnails
	    // reload only when the first group is empty.
	    ArrayList imagelist = loadCategories(this);
	    String treeNodeTitle = getString(R.string.pictures_label);

		// Four drawables in category order, passed to PictureAdapter together with the category
		// list.
		pictureIds.add(R.drawable.ontbijt_mg_2262__tn);
		pictureIds.add(R.drawable.metro_1656);
		pictureIds.add(R.drawable.kleur);
		pictureIds.add(R.drawable.zwembandjes_slippers_etc_2734);

        if (imagelist != null && imagelist.size() != 0)
        {
	        // Create and populate layout
	        RelativeLayout layout = (RelativeLayout) View.inflate(this, R.layout.talk_view_layout, null);
	
	        // Set title/label of page
	        if (treeNodeTitle != null) ((TextView) layout.findViewById(R.id.header_label_tv)).setText(treeNodeTitle);
	        
	        ListView list = (ListView) layout.findViewById(R.id.talk_listview);
	        list.setAdapter(new PictureAdapter(this, imagelist, pictureIds));
	        list.setOnItemClickListener(new BeeldItemClickListener(this, imagelist));
	
	        showView(layout);
        }
    }
}
