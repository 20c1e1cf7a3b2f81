/*
 * Splash screen: startLoading shows the splash image, sets the asset path constants from the
 * package name, runs the static initializers of three screens and starts a SplashTask. endSplash
 * then opens TalkMainActivity and finishes the splash.
 */
package com.ixtafen.taalgids.activities;

import android.content.Intent;
import android.view.Window;
import android.widget.ImageView;

import com.ixtafen.androidlib.SplashTask;
import com.ixtafen.taalgids.constants.AppConstants;
import com.ixtafen.taalgids.fraans.german.R;

public class SplashActivity extends com.ixtafen.androidlib.SplashActivity
{
    @Override
    protected final void startLoading()
    {
        // Remove title of app
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        finished=false;

        // Set view
        ImageView image = new ImageView(this);
        image.setBackgroundResource(R.drawable.splash);
        setContentView(image);

        String pkgName = getApplicationInfo().packageName;
        // For a package a.b.c these become "/data/a.b.c/assets" and "/a_b_c/assets".
        AppConstants.secondary = "/data/"+pkgName+"/assets";
        AppConstants.primary = "/"+pkgName.replace('.', '_')+"/assets";
        
        // Init TalkMainActivity
        TalkMainActivity.initialize(this);
        
        // Init BeeldMainActivity
        BeeldMainActivity.initialize(this);
        
        // Init HundredPercentActivity
        HundredPercentActivity.initialize(this);        
        
        // The three initializers above run synchronously on this thread before the task starts.
        loadTask = new SplashTask(this);
		loadTask.execute();
    }

    @Override
    protected final void endSplash()
    {
        // Go to main activity
        Intent intent = new Intent(this, TalkMainActivity.class);
        startActivity(intent);
        finish();
    }
}
