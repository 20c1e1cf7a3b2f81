/*
 * Returns the WordItems from a list whose Dutch or foreign text starts with the search value,
 * keeping their original order.
 */
package com.ixtafen.content;

import java.util.ArrayList;
import java.util.ListIterator;

import com.ixtafen.taalgids.model.WordItem;

/**
 * Filters words based on the passed criteria.
 *
 */
public final class SearchFilter {

	
	
	public static ArrayList filterWords(ArrayList phrases,String value, boolean isDutch) {
		
		ListIterator iterator = phrases.listIterator();
		ArrayList result = new ArrayList();
		
		while (iterator.hasNext()) {
			WordItem item = (WordItem) iterator.next();
			if (isDutch) {
				// The value is lowercased but the item text is not, so "Hu" matches "huis" but
				// matches no item text that begins with a capital.
				if (item.dutch.startsWith(value.toLowerCase())) {
					result.add(item);
				}
			} else {
				if (item.word.startsWith(value.toLowerCase())) {
					result.add(item);
				}
			}
			
		}
		
		return result;
		
	}
	
	
	
}
