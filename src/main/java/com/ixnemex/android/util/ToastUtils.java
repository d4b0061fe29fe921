/*
 * Shows the text as a long or short toast, and skips the call entirely when the Context is null.
 */
package com.ixnemex.android.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	
	public static void showLong(Context c,String valstr) {
		if (null != c) {
			Toast.makeText(c, valstr, Toast.LENGTH_LONG).show();
		}
	}
	
	public static void showShort(Context c,String valstr) {
		if (null != c) {
			Toast.makeText(c, valstr, Toast.LENGTH_SHORT).show();
		}
	}
	
	
}
