/*
 * Collects the image entries listed for one title in the asset jsons/Images.json. loadImages reads
 * the file as UTF-8, parses it as a JSON array of objects, and adds the elements of the "Images"
 * array of each object whose "title" equals the argument. A missing asset returns null, and a
 * parse error is logged and returns whatever was collected.
 */
package com.ixtafen.content;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ImageListLoader {
	
	private Context context = null;
	
	
	public ImageListLoader(Context c) {
		this.context = c;
	}
	
	
	public final Vector loadImages(String title) {
		
		String filename="jsons/Images.json";
		
		InputStream inputStream;
		try {
			inputStream = context.getResources().getAssets().open(filename);
		} catch (IOException e1) {
			System.out.println("unable to read files Images.json");
			e1.printStackTrace();
			return null;
		}
		
		/*
		 * Reading the file
		 */
		StringBuffer buffer = new StringBuffer();
		try {
			// Read as characters, so a character whose bytes span two reads stays whole.
			Reader reader = new InputStreamReader(inputStream, "UTF-8");
			char[] chars = new char[1024];
			int read = 0;

			while ((read = reader.read(chars)) > 0) {
				buffer.append(chars, 0, read);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		/*
		 * Transforming the content to JSon
		 */
		Vector result = new Vector();
		
		
		System.out.println(buffer.toString());
		
		try {
			JSONArray array = new JSONArray(buffer.toString());
			for (int i=0;i<array.length();i++) {
				JSONObject jobject = (JSONObject)array.get(i);
				
				// Every matching object contributes, so two entries with the same title append
				// both image lists in file order; an object without "title" throws and ends the
				// scan.
				if (title.equals((String) jobject.get("title"))) {
					
					/*
					 * Title corresponds to key
					 */
					JSONArray images = (JSONArray) jobject.get("Images");
					for(int j=0;j<images.length();j++) {
						System.out.println(images.get(j));
						result.add(images.get(j));
					}
				}	
			}
		}	catch (JSONException e) {
				e.printStackTrace();
		}
		
		
		try {
			inputStream.close();
		} catch (Throwable e) {
			// swallow close exception 
		}
		
		return result;
	}

}
