package com.ixtafen.taalgids.model;

import android.content.Context;

import com.ixtafen.content.ContentDatabase;

import java.io.IOException;
import java.util.ArrayList;

public final class PhraseDatabase {
	private ContentDatabase database = null;

	public PhraseDatabase (Context context) {
		database = new ContentDatabase(context);

		try {
			// If open fails, the exception is only printed and construction still succeeds.
			database.open();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final ArrayList findPhrases(String url) {
		// quotes are doubled so the value cannot end the SQL literal
		String escaped = String.valueOf(url).replace("'", "''");
		// In LIKE, '_' matches exactly one character, so this finds entries one or two characters
		// longer than url. For example, "1/" matches "1/3" and "1/12". A null url is searched as
		// "null".
		String sql = "select * from phrases where url like '"+escaped+"_' ";
		sql += " or url like '"+escaped+"__'";
		sql += " order by Order_id";

		return database.query(sql);
	}

	public final void close() {
		database.releaseCursor();
	}
}
