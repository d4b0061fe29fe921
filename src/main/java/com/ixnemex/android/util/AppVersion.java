/*
 * Looks up this app's own versionCode through PackageManager; a failed lookup is logged and, like
 * a code of 0 or below, leaves the result at 0.
 */
package com.ixnemex.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 程序版本号
 */
public class AppVersion {

	public static int getVersionCode(Context context) {
		int mVersion_code = 0;
		try {
			// context.getPackageName()可以获取包名，0表示不附加标志
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			int versionCode = info.versionCode;
			if (versionCode > 0) {
				mVersion_code = versionCode;
			}
		} catch (Exception e) {
			Log.e("Version ", "Exception", e);
		}
		return mVersion_code;
	}

}
