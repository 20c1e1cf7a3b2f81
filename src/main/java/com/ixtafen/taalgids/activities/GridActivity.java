/*
 * Shows a grid of thumbnails with a header title, both read from static fields that the caller
 * sets before launch. Back starts BeeldMainActivity afresh instead of returning through the back
 * stack.
 */
package com.ixtafen.taalgids.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtafen.taalgids.adapter.ThumbnailAdapter;
import com.ixtafen.taalgids.fraans.german.R;

import java.util.Vector;

public class GridActivity extends BaseActivity
{
	public static Vector images = null;
	public static String title;

	Context context = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;

		RelativeLayout layout = (RelativeLayout) View.inflate(this, R.layout.thumbnail_view_layout, null);
		((TextView) layout.findViewById(R.id.header_label_tv)).setText(title);
		GridView gridview = (GridView) layout.findViewById(R.id.gridview);
		gridview.setAdapter(new ThumbnailAdapter(this, images));
		gridview.setOnItemClickListener(new GridItemClickListener(this));

		setContentView(layout);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = false;

		// Back is consumed here by returning true, so the picture screen is recreated rather than
		// resumed. Other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent intent = new Intent(this, BeeldMainActivity.class);
			startActivity(intent);
			finish();
			result = true;
		}
		else
		{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
}
