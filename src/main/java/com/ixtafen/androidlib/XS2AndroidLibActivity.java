package com.ixtafen.androidlib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.ixtafen.taalgids.fraans.german.R;

/*
 * Base activity that shows its screens as views in a ViewFlipper.
*/
public class XS2AndroidLibActivity extends Activity{

	private ViewFlipper viewFlipper;
	
    private int defaultIndex = -1; 
    private int fallbackIndex = -2; 
	
    
    
    /**
     * When a new screen is requested a new view
     * is just added to the parent [XS2AndroidLibActivity]
     * @param _newView
     */
    public void showView(View _newView) {
    	// Views accumulate in the flipper. Each view is appended and then shown by showNext. With
    	// one child showNext stays on index 0, and with two it moves from 0 to 1.
    	if(viewFlipper == null) {
    		viewFlipper = new ViewFlipper(this);
    		this.setContentView(viewFlipper);
    	}
		if(viewFlipper.getChildCount()>0) {
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.no_animation));
			viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.no_animation));
		} else {
			viewFlipper.setInAnimation(null);
			viewFlipper.setOutAnimation(null);
		}
		viewFlipper.addView(_newView);
		viewFlipper.showNext();
		_newView.requestFocus();
    }
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call super.onCreate before setContentView, because the feature request
        // has to come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }     
	
}
