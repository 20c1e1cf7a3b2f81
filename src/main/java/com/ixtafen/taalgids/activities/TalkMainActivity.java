/*
 * Browses the phrase tree one level per screen. pageStack holds node paths starting at "/0/" and
 * titleStack holds labels; both are static, so each new instance shows the node on top. showList
 * queries PhraseDatabase for the top path and installs a click listener given that list and path.
 * initialize must run first, because showList uses dataStore.
 */
package com.ixtafen.taalgids.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtafen.taalgids.adapter.TalkListAdapter;
import com.ixtafen.taalgids.fraans.german.R;
import com.ixtafen.taalgids.media.player.SoundPlayer;
import com.ixtafen.taalgids.model.PhraseDatabase;

import java.util.ArrayList;
import java.util.Stack;

public class TalkMainActivity extends BaseActivity
{
	// Static members
	private static PhraseDatabase dataStore = null;

	
	static Context context = null;

	/**
	 * onCreate pushes the root only when the stack is empty, and onBackPressed pops one entry.
	 */
	static Stack pageStack = new Stack();
	static Stack titleStack = new Stack();
	
	SoundPlayer soundPlayer;
	
	private final String rootPath="/0/";

	/**
	 * Called by SplashActivity during loading time, be sure to put all of your memory intensive object creation here
	 */
	public static void initialize(Context context)
	{
		TalkMainActivity.context = context;
		if (dataStore == null) dataStore = new PhraseDatabase(context);
	}

	
	private void showList(String label)
	{
		// peek throws EmptyStackException on an empty stack, so pageStack must hold at least the
		// root here.
		String rootNode=(String)pageStack.peek();
		
		ArrayList dataList=dataStore.findPhrases(rootNode);
		if(dataList==null || dataList.size()==0)
		{
			return;
		}
		
		 // Create and populate layout
        RelativeLayout layout = (RelativeLayout) View.inflate(this, R.layout.talk_view_layout, null);

        // Set title/label of page
        if (label != null) ((TextView) layout.findViewById(R.id.header_label_tv)).setText(label);
        
        ListView list = (ListView) layout.findViewById(R.id.talk_listview);
        // A path of three levels, such as "/0/1/2/" or "/0/12/3/", is treated as the lowest level.
        // It gets the talk icon and sizes 22 and 20.
        if(rootNode.split("/").length==4)
        {//lowest level
        	list.setAdapter(new TalkListAdapter(this, dataList, R.drawable.talk, 22, 20));
        }
        else
        {
        	list.setAdapter(new TalkListAdapter(this, dataList, R.drawable.list_arrow, 10, 15));
        }
        list.setOnItemClickListener(new TalkMainItemClickListener(this, dataList, rootNode));

        showView(layout);
	}
	
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
	    context = this;

		if(pageStack.size()==0)
		{
			pageStack.push(rootPath);
		}
		
		showList(titleStack.size()>0?(String)titleStack.peek():null);
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
    
    @Override
    public void onResume()
    {
    	super.onResume();
    }    
    
    @Override
    public void onPause()
    {
    	System.out.println("onPause()");
    	// Called on every pause, while the static instance is kept for later screens.
    	dataStore.close();
    	super.onPause();
    }

   @Override
    public void onBackPressed()
    {
		// Pops one page and one title and, if a title remains, shows that level's list. The
		// activity then finishes either way, leaving the stacks for the next instance's onCreate.
		if(!pageStack.isEmpty())
		{
			pageStack.pop();
			if(!titleStack.isEmpty())
				titleStack.pop();

			if(!titleStack.isEmpty())
			{
				String label=(String)titleStack.peek();
				showList(label);
			}
		}
		finish();
    }   
    
   @Override
   public void onConfigurationChanged(Configuration newConfig)
   {
       super.onConfigurationChanged(newConfig);
       
       // Pushes a fresh page for the top node only when titleStack is non-empty; with no title,
       // nothing is rebuilt.
       if(!titleStack.isEmpty())
			showList((String)titleStack.peek());       
   }
}
