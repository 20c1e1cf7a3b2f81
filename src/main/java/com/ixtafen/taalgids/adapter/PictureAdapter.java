/*
 * Feeds a list view with rows showing each Phrase's text beside an icon. pictures and iconIds are
 * parallel lists read at the same position, so pictures must hold Phrase objects, iconIds must
 * hold Integer drawable resource ids, and iconIds needs at least as many entries as pictures. Rows
 * are recycled through a PictureItemHolder stored as the view's tag.
 */
package com.ixtafen.taalgids.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtafen.taalgids.fraans.german.R;
import com.ixtafen.taalgids.model.Phrase;

import java.util.ArrayList;

public final class PictureAdapter extends BaseAdapter {
	private Context context;
	private ArrayList pictures;
	private ArrayList iconIds;

	public PictureAdapter( Context ctx, ArrayList pictures, ArrayList iconIds ) {
		context = ctx;
		this.pictures = pictures;
		this.iconIds = iconIds;
	}

	public final int getCount() {
		// A null list gives zero rows, so the list never asks getView for a position.
		return pictures != null ? pictures.size() : 0;
	}

	public final Object getItem(int position) {
		return pictures != null ? pictures.get( position ) : null;
	}

	public final long getItemId( int position ) {
		return position;
	}

	public final View getView( int position, View convertView, ViewGroup parent ) {
		PictureItemHolder holder;
		View rowView;

		Phrase it = (Phrase)pictures.get( position );
		int iconId = (Integer)iconIds.get( position );

		if ( convertView == null ) {
			rowView = View.inflate( context, R.layout.beeld_listitem_layout, null );
			holder = new PictureItemHolder();
			holder.label = (TextView)rowView.findViewById( R.id.BeeldListItemTextView );
			holder.icon = (ImageView)rowView.findViewById( R.id.beeld_icon );
			rowView.setTag( holder );
		} else {
			rowView = convertView;
			holder = (PictureItemHolder)rowView.getTag();
		}

		holder.label.setText( it.getText() );
		// Icon and size are set on every bind, since a recycled row still shows the previous
		// position's icon; 70 is in pixels, as layout params use pixels.
		holder.icon.setBackgroundResource( iconId );
		holder.icon.getLayoutParams().width = 70;
		holder.icon.getLayoutParams().height = 70;
		holder.icon.requestLayout();

		return rowView;
	}
}
