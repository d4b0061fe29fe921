/*
 * Helpers that build a dialog with a title and message, show it at once and return it. The button
 * labels are Chinese for OK and Cancel.
 */
package com.ixnemex.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框工具
 */
public class DialogUtils {

	/**
	 * 提示对话框，只有一个“确定”按钮
	 */
	public static AlertDialog showDialog(Context context, String title, String message,
			DialogInterface.OnClickListener okListener) {
		// With a null listener the button still closes the dialog, because alert dialog buttons
		// dismiss it by default.
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("确定", okListener).show();
	}

	/**
	 * 确认对话框，“确定”与“取消”两个按钮
	 */
	public static AlertDialog showConfirmDialog(Context context, String title, String message,
			DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		// Each button closes the dialog after calling its listener, if there is one.
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("确定", okListener).setNegativeButton("取消", cancelListener).show();
	}

}
