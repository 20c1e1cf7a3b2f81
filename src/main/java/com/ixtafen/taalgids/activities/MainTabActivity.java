package com.ixtafen.taalgids.activities;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixtafen.taalgids.fraans.german.R;

/**
 * Word list screen with two tabs, each running its own activity. It extends TabActivity rather
 * than BaseActivity, so it has no shared options menu.
 */
public class MainTabActivity extends TabActivity
{
	private TabHost tabHost;
	   
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_item_layout);

        TextView title = ((TextView) findViewById(R.id.header).findViewById(R.id.header_label_tv));
        title.setText(R.string.wordlist_label);
        
        
     
        Resources res = getResources(); // Resource object to get Drawables
        tabHost = getTabHost();  // The activity TabHost
        TabHost.TabSpec spec;  // Resusable TabSpec for each tab
        Intent intent;  // Reusable Intent for each tab

        // Create an Intent to launch an Activity for the tab (to be reused)
        intent = new Intent().setClass(this, Tab1Activity.class);

        // Initialize a TabSpec for each tab and add it to the TabHost
        spec = tabHost.newTabSpec("artists").setIndicator(
        		res.getString(R.string.wordlist_tab_label_1),
        		res.getDrawable(R.drawable.tab1_selector))
                      .setContent(intent);
        tabHost.addTab(spec);
      
        // Do the same for the other tabs
        intent = new Intent().setClass(this, Tab2Activity.class);
        spec = tabHost.newTabSpec("albums").setIndicator(res.getString(R.string.wordlist_tab_label_2),
        		res.getDrawable(R.drawable.tab1_selector))
                      .setContent(intent);
        tabHost.addTab(spec);
        
        
        // Opens on the first tab.
        tabHost.setCurrentTab(0);
        tabHost.setBackgroundColor(Color.WHITE);
        
    }
}
