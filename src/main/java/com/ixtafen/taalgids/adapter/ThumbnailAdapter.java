/*
 * Supplies one image view per ImageItem in a Vector, showing the item's thumbnail drawable as the
 * view's background; views are recycled through a ThumbnailHolder stored as the tag.
 */
package com.ixtafen.taalgids.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixtafen.taalgids.fraans.german.R;
import com.ixtafen.taalgids.model.ImageItem;

import java.util.Vector;

public final class ThumbnailAdapter extends BaseAdapter {
	private Vector thumbnails = null;
	private Context context;

	public ThumbnailAdapter( Context ctx, Vector thumbnails ) {
		super();
		context = ctx;
		this.thumbnails = thumbnails;
	}

	public int getCount() {
		// thumbnails must be non-null here, since its size is read directly.
		return thumbnails.size();
	}

	public Object getItem(int i) {
		return thumbnails.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView;
		ThumbnailHolder holder;

		if ( convertView == null ) {
			rowView = View.inflate( context, R.layout.thumbnails, null );
			holder = new ThumbnailHolder();
			holder.thumbnail = (ImageView)rowView.findViewById(R.id.thumbnail);
			rowView.setTag( holder );
		} else {
			rowView = convertView;
			holder = (ThumbnailHolder)convertView.getTag();
		}

		// Entries must be ImageItem objects; the cast fails on anything else.
		ImageItem imgItem = (ImageItem)( thumbnails.get( position ) );

		// Set on every bind, since a recycled view still shows the previous item's thumbnail.
		holder.thumbnail.setBackgroundDrawable( imgItem.thumbnail );

		return rowView;
	}
}
