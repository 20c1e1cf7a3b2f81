/*
 * Holds the pair of strings for one info row. HundredPercentItemClickListener passes the tapped
 * pair to AboutDetailsActivity.
 */
package com.ixtafen.taalgids.model;

public final class TextPair {
	public String first = null;
	public String second = null;
}
