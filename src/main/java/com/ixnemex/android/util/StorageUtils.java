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
	 * @param fileName
	 *            存放内容文件夹
	 * @return String 本地路径
	 */
	public static String getAppDir(Context context, String fileName) {
		String sdStatus = Environment.getExternalStorageState();
		boolean mExternalStorageAvailable;
		if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			mExternalStorageAvailable = true;
		} else {
			mExternalStorageAvailable = false;
		}
		String packageName = context.getPackageName();
		String dir = null;
		if (mExternalStorageAvailable) {
			dir = Environment.getExternalStorageDirectory() + "/" + packageName + "/" + fileName;
		} else {
			dir = context.getFilesDir().getParent() + "/" + fileName;
		}
		File file = new File(dir);
		// mkdirs also creates missing parents, but its result is not checked, so the returned path
		// may not exist.
		if (!file.exists()) {
			// 目录不存在
			file.mkdirs();
		}
		return file.getPath();
	}
}
