package com.ixtafen.androidlib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.ixtafen.androidlib.launch.TransitionFactory;
import com.ixtafen.taalgids.fraans.german.R;

/**
 * Splash screen class.
 *
 * Tasks of the class:
 *     to show the splash screen ;
 *     to listen for end of transition;
 *     to show the next screen.
 *
 */
public class SplashActivity extends Activity {

    /*
     * Task to listen for end of splash screen transition
     */
    protected SplashTask loadTask;
    
    /*
     * flag to prevent user from pressing both a key and the default time transition
     */
    protected boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

    	super.onCreate(savedInstanceState);
    	this.startLoading();
        
    }

    protected void startLoading() {

    	// This must precede setContentView, or the window feature request throws.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.finished = false;

    	ImageView splashImageView = new ImageView(this);
		splashImageView.setBackgroundResource(R.drawable.splash);
		this.setContentView(splashImageView);
    	this.loadTask = new SplashTask(this);
        this.loadTask.execute();
    }

    protected void endSplash() {
        this.finish();
    }

    /**
     * finished makes this run once even when the timer and a user interaction both arrive.
     */
    protected final void proceedToMain() {
    	if(!this.finished){
    		this.finished = true;

    		// endSplash is a hook for subclasses; finish runs here even if an override does not
    		// call it.
    		this.endSplash();
    		this.finish();
			TransitionFactory.createTransition().apply(this);
    	}
    	
    }

	/* (non-Javadoc)
	 * @see android.view.Window.Callback#onUserInteraction()
	 */
	@Override
	public void onUserInteraction() {
		/* End transition on user interaction:
		 * cancel the waiting task; proceedToMain() starts the next screen
		 */
		loadTask.cancel(true);
		proceedToMain();
	}

}
