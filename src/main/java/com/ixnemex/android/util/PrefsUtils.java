/*
 * Stores and reads values in one private SharedPreferences file named by prefsName, fetching it
 * from the given Context into the shared static prefs field on every call. Missing keys read back
 * as false or as an empty string.
 */
package com.ixnemex.android.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
	
	private static SharedPreferences prefs;
	private static String prefsName="huitong";
	public static void putValue(Context c,String key,Object value){
		initPrefs(c);
		// Only String, Boolean, Integer, Float and Long are written, each with a synchronous
		// commit; any other type, or null, is ignored.
		if(value instanceof String)
			prefs.edit().putString(key, (String)value).commit();
		else if(value instanceof Boolean)
			prefs.edit().putBoolean(key, (Boolean)value).commit();
		else if(value instanceof Integer)
			prefs.edit().putInt(key, (Integer)value).commit();
		else if(value instanceof Float)
			prefs.edit().putFloat(key, (Float)value).commit();
		else if(value instanceof Long)
			prefs.edit().putLong(key, (Long)value).commit();
	}
	
	public static Boolean getBoolean(Context c,String key){
		initPrefs(c);
		return prefs.getBoolean(key,false);
	}
	
	public static String getString(Context c,String key) {
		initPrefs(c);
		return prefs.getString(key,"");
	}
	
	private static void initPrefs(Context c) {
		prefs=c.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}
	
}
