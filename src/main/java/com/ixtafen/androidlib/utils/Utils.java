package com.ixtafen.androidlib.utils;

import android.text.TextPaint;
import android.text.style.URLSpan;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;

/**
 * Static helpers for streams, strings and link styling.
 */
public final class Utils {
	/**
	 * Helper to copy one stream into another
	 *
	 * @param in  the stream to copy from
	 * @param out the stream to copy into
	 * @throws IOException when a read or write fails, so a partial copy is not taken for a whole one
	 */
	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		final int WINDOW_SIZE = 1024;
		byte[] buf = new byte[WINDOW_SIZE];
		int len;

		// A read may return fewer than 1024 bytes, so only len bytes are written.
		while ( ( len = in.read( buf, 0, WINDOW_SIZE ) ) != -1 ) {
			out.write( buf, 0, len );
		}
	}

	/**
	 * Null and zero-length strings both count as empty.
	 */
	public static boolean isEmpty( String s ) {
		return s == null ? true : (
				s.length() == 0 ? true : s.compareTo( "" ) == 0
				);
	}

	public static String urlDecode( String s ) {
		// Null and "" come back unchanged.
		if ( isEmpty( s ) ) {
			return s;
		}

		String decoded = "";

		try {
			// Plus signs become spaces as well, so "a%20b+c" decodes to "a b c".
			decoded = URLDecoder.decode( s, "UTF-8" );
		} catch ( Exception ex ) {
			// If there is a problem, an empty string is returned.
		}

		return decoded;
	}

	public static class URLSpanNoUnderline extends URLSpan {
		@Override
		public void updateDrawState(TextPaint ds) {
			// The base span turns the underline on, so it must run before the override.
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
		}

		/**
		 * Protected, so only this package and subclasses can create one.
		 */
		protected URLSpanNoUnderline() {
			super((String) null);
		}
	}
}
