/*
 * Lists the about topics. initialize loads TextPair items once through ContentLoader.loadAbout and
 * builds matching Phrase entries from each pair's first string. onCreate shows those entries with
 * the arrow icon and passes clicks to HundredPercentItemClickListener.
 */
package com.ixtafen.taalgids.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtafen.content.ContentLoader;
import com.ixtafen.taalgids.adapter.TalkListAdapter;
import com.ixtafen.taalgids.fraans.german.R;
import com.ixtafen.taalgids.model.Phrase;
import com.ixtafen.taalgids.model.TextPair;

import java.util.ArrayList;

public class HundredPercentActivity extends BaseActivity
{
	static ArrayList infoItems = null;//ArrayList of TextPair
	/**
	 * Parallel to infoItems: entry i wraps infoItems.get(i).first, so both lists share size and
	 * order.
	 */
	private static ArrayList infoEntries = null;

	Context context = null;
	
	public static void initialize(Context context)
	{
		// Load info items once and build a list entry per title
        if (infoItems == null)
        {
            infoItems = ContentLoader.loadAbout(context);
            
	        infoEntries=new ArrayList();
	        for(int i=0; i<infoItems.size(); i++)
	        {
	        	infoEntries.add(new Phrase(((TextPair)infoItems.get(i)).first, null, null, null));
	        }        
        }
	}
	
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.talk_layout_viewflipper);
        
	    context = this;
	    
	    ArrayList itemlist = infoEntries;
	    String treeNodeTitle = getString(R.string.about_label);

        // If initialize has not run, infoEntries is null and the plain talk_layout_viewflipper
        // content stays on screen.
        if (itemlist != null && itemlist.size() != 0)
        {
	        // Create and populate layout
	        RelativeLayout layout = (RelativeLayout) View.inflate(this, R.layout.talk_view_layout, null);
	
	        // Set title/label of page
	        if (treeNodeTitle != null) ((TextView) layout.findViewById(R.id.header_label_tv)).setText(treeNodeTitle);
	        
	        ListView list = (ListView) layout.findViewById(R.id.talk_listview);
	        list.setAdapter(new TalkListAdapter(this, itemlist, R.drawable.list_arrow, 10, 15));
	        list.setOnItemClickListener(new HundredPercentItemClickListener(this));
	
	        showView(layout);
        }
    }

}
