/*
 * Feeds a list view with two-text rows built from WordItem entries, placing each item's dutch and
 * word fields into the nederlandtext and englishtext views in an order chosen by swapLanguages.
 * Rows are recycled through a WordItemHolder stored as the view's tag, and both texts are set on
 * every bind so a recycled row never keeps the previous word.
 */
package com.ixtafen.taalgids.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtafen.taalgids.fraans.german.R;
import com.ixtafen.taalgids.model.WordItem;

import java.util.ArrayList;

public final class WordListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList words;
	private boolean swapLanguages = false;

	public WordListAdapter( Context ctx, ArrayList words ) {
		context = ctx;
		this.words = words;
		swapLanguages = false;
	}

	public final int getCount() {
		// A null list gives zero rows, so the list never asks getView for a position.
		return words != null ? words.size() : 0;
	}

	public final Object getItem(int position) {
		return words != null ? words.get( position ) : null;
	}

	public final long getItemId( int position ) {
		return position;
	}

	public final View getView( int position, View convertView, ViewGroup parent ) {
		WordItemHolder holder;
		View rowView;

		// words must hold WordItem objects; the cast fails on anything else.
		WordItem it = (WordItem)words.get( position );

		if ( convertView == null ) {
			rowView = View.inflate( context, R.layout.wordlist_item_layout, null );
			holder = new WordItemHolder();
			holder.dutchText = (TextView)rowView.findViewById( R.id.nederlandtext );
			holder.englishText = (TextView)rowView.findViewById( R.id.englishtext );
			rowView.setTag( holder );
		} else {
			rowView = convertView;
			holder = (WordItemHolder)rowView.getTag();
		}

		// When false, the Dutch word goes in the nederlandtext view and the word in englishtext.
		// When true, they swap.
		if ( !swapLanguages ) {
			holder.dutchText.setText( it.dutch );
			holder.englishText.setText( it.word );
		} else {
			holder.dutchText.setText( it.word );
			holder.englishText.setText( it.dutch );
		}

		return rowView;
	}
}
