/*
 * Reads JSON arrays from the app's assets and turns them into model lists: loadAbout builds
 * TextPair items from "Title" and "Text", and loadWords builds WordItem items from the forward or
 * the reverse word file. Each method opens the asset, decodes it as UTF-8 into one string, logs
 * that string, then parses it. A missing asset returns null. A read or parse failure is only
 * logged, and the method returns the items built so far, which may be an empty list.
 */
package com.ixtafen.content;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

import com.ixtafen.taalgids.model.TextPair;
import com.ixtafen.taalgids.model.WordItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContentLoader {
	
	private Context context = null;
	public ContentLoader(Context c) {
		this.context = c;
	}
	
	/**
	 * Static and given its own Context, so it needs no ContentLoader instance, unlike loadWords,
	 * which uses the constructor's context.
	 */
	public static ArrayList loadAbout(Context context) {
	
		String filename="jsons/About.json";
		
		InputStream inputStream = null;
		try {
			inputStream = context.getResources().getAssets().open(filename);
		} catch (IOException e) {
			System.out.println("unable to read: "+filename);
			e.printStackTrace();
			return null;
		}
		
		StringBuffer buffer = new StringBuffer();
		try {
			// Read as characters, so a character whose bytes span two reads stays whole.
			Reader reader = new InputStreamReader(inputStream, "UTF-8");
			char[] chars = new char[1024];
			int read = 0;

			while ((read = reader.read(chars)) > 0) {
				buffer.append(chars, 0, read);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		ArrayList result = new ArrayList();
		
		
		System.out.println(buffer.toString());
		
		try {
			// The whole text is parsed before the loop, so truncated or malformed input throws
			// here and the method returns an empty list.
			JSONArray array = new JSONArray(buffer.toString());
			// Each element must be an object with "Title" and "Text"; a missing key throws
			// JSONException, which ends the loop and keeps the items added so far.
			for (int i=0;i<array.length();i++) {
				JSONObject jobject = (JSONObject)array.get(i);
				TextPair model = new TextPair();
				model.first = (String) jobject.get("Title");
				model.second = (String) jobject.get("Text");
				System.out.println("model.title:"+model.first);
				result.add(model);
			}
				
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return result;
	}
	
	
	public final ArrayList loadWords(final boolean orientationForward) {
	
		String filename="jsons/FOR_NL.json";
		if (!orientationForward) {
			filename="jsons/NL_FOR.json";
		}
		
		InputStream inputStream = null;
		try {
			inputStream = context.getResources().getAssets().open(filename);
		} catch (IOException e) {
			Log.e("PhraseGuide","error cannot read the file");
			e.printStackTrace();
			return null;
		}
		
		StringBuffer buffer = new StringBuffer();
		try {
			// Read as characters, so a character whose bytes span two reads stays whole.
			Reader reader = new InputStreamReader(inputStream, "UTF-8");
			char[] chars = new char[1024];
			int read = 0;

			while ((read = reader.read(chars)) > 0) {
				buffer.append(chars, 0, read);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		ArrayList result = new ArrayList();
		
		
		System.out.println(buffer.toString());
		
		try {
			JSONArray array = new JSONArray(buffer.toString());
			for (int i=0;i<array.length();i++) {
				JSONObject jobject = (JSONObject)array.get(i);
				WordItem model = new WordItem();
				// Both keys are read whatever the orientation, so every element of both files
				// needs "nederlands" and "foreign".
				model.dutch = (String) jobject.get("nederlands");
				model.word = (String) jobject.get("foreign");
				// Only the reverse file is read for "sound" and "fonetisch"; forward items leave
				// soundName and phonetics unset.
				if (!orientationForward) {
					model.soundName = (String) jobject.get("sound");
					model.phonetics = (String) jobject.get("fonetisch");
				}
				System.out.println("model.foreign:"+model.word);
				result.add(model);
			}
				
			
		} catch (JSONException e) {
			Log.e("PhraseGuide", "json exception");
			e.printStackTrace();
		}
		
		
		return result;
	}

}
