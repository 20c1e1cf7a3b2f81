/*
 * Feeds a list view with rows showing each Phrase's text next to an arrow image. The constructor
 * decodes iconResId once into a single BitmapDrawable that every row's arrow shares as its
 * background. The arrow's image and size are set only when a row is first inflated, since a
 * recycled row keeps them, so each later bind only sets the label.
 */
package com.ixtafen.taalgids.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtafen.taalgids.fraans.german.R;
import com.ixtafen.taalgids.model.Phrase;

import java.util.ArrayList;

public final class TalkListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;
	private int iconResId;
	private int iconWidth;
	private int iconHeight;
	private BitmapDrawable arrowDrawable;

	public TalkListAdapter( 
			Context ctx, 
			ArrayList items,
			int iconResId,
			int width,
			int height
			) {
		context = ctx;
		this.items = items;
		this.iconResId = iconResId;
		iconWidth = width;
		iconHeight = height;

		Bitmap bmp = BitmapFactory.decodeResource(
				ctx.getResources(), iconResId, null );
		arrowDrawable = new BitmapDrawable(
				ctx.getResources(),
				bmp
				);
	}

	public final int getCount() {
		// A null list gives zero rows, so the list never asks getView for a position.
		return items != null ? items.size() : 0;
	}

	public final Object getItem(int position) {
		return items != null ? items.get( position ) : null;
	}

	public final long getItemId( int position ) {
		return position;
	}

	public final View getView( int position, View convertView, ViewGroup parent ) {
		TalkItemHolder holder;
		View rowView;

		// items must hold Phrase objects; the cast fails on anything else.
		Phrase it = (Phrase)items.get( position );

		if ( convertView == null ) {
			rowView = View.inflate( context, R.layout.talk_list_item_layout, null );
			holder = new TalkItemHolder();
			holder.label = (TextView)rowView.findViewById( R.id.talk_label_tv );
			holder.arrow = (ImageView)rowView.findViewById( R.id.talk_arrow_iv );
			holder.arrow.setBackgroundDrawable( arrowDrawable );
			// width and height are pixel sizes, as layout params use pixels.
			holder.arrow.getLayoutParams().width = iconWidth;
			holder.arrow.getLayoutParams().height = iconHeight;
			holder.arrow.requestLayout();

			rowView.setTag( holder );
		} else {
			rowView = convertView;
			holder = (TalkItemHolder)rowView.getTag();
		}

		holder.label.setText( it.getText() );

		return rowView;
	}
}
