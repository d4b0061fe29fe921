/*
 * Returns a directory path for dirName: a package-named folder on external storage when it is
 * mounted, otherwise a folder in the app's data directory, created if absent.
 */
package com.ixnemex.android.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {
	/**
	 * 获取应用本地存放文件路径（优先级：存储卡的应用文件夹-手机内部数据目录文件夹）
	 * 
	 * @param context
	 *            Context
	 * @param dirName
	 *            存放内容文件夹
	 * @return String 本地路径
	 */
	public static String getAppDir(Context context, String dirName) {
		String sdStatus = Environment.getExternalStorageState();
		boolean externalStorageAvailable;
		if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			externalStorageAvailable = true;
		} else {
			externalStorageAvailable = false;
		}
		String packageName = context.getPackageName();
		String dir = null;
		if (externalStorageAvailable) {
			dir = Environment.getExternalStorageDirectory() + "/" + packageName + "/" + dirName;
		} else {
			// getParent of the files dir is the app's data directory, so dirName sits beside files
			// rather than inside it.
			dir = context.getFilesDir().getParent() + "/" + dirName;
		}
		File file = new File(dir);
		if (!file.exists()) {
			// 目录不存在
			file.mkdirs();
		}
		return file.getPath();
	}
}
