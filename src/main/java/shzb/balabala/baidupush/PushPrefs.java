/*
 * Keeps the push-related state in the default shared preferences: the bind flag, the user id that
 * the push receiver saves in onBind, and a log text. There is also an in-memory logText string
 * that the receiver appends to and that is separate from the stored "log_text" value. getMetaData
 * reads a string from the application's manifest meta-data.
 */
package shzb.balabala.baidupush;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * 本地存储的数据
 */
public class PushPrefs {

	/** Log to show */
	public static String logText = "";

	/**
	 * 从metaData字段中获取key对应的值
	 *
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getMetaData(Context context, String key) {
		// Stays null when the context or key is null, when the package is not found, or when there
		// is no meta-data bundle or no such key.
		String value = null;

		if (context == null || key == null) {
			return value;
		}
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = null;

			if (applicationInfo != null) {
				metaData = applicationInfo.metaData;
			}

			if (null != metaData) {
				value = metaData.getString(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return value;
	}

	/**
	 * 用于在置是否已绑定
	 *
	 * @param context
	 * @param flag
	 */
	public static void setBindFlag(Context context, boolean flag) {

		// The flag is stored as a string, "ok" for bound and "not" for unbound, and isBound checks
		// for "ok".
		String flagString = flag ? "ok" : "not";

		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putString("bind_flag", flagString);
		// commit writes synchronously, so a later isBound call in the same process sees the new
		// value.
		editor.commit();
	}

	/**
	 * 判断是否已绑定
	 *
	 * @param context
	 * @return
	 */
	public static boolean isBound(Context context) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		String flag = sp.getString("bind_flag", "");
		// A key that was never written reads as "", so the result is false until a successful bind
		// stores "ok". The comparison ignores case.
		return "ok".equalsIgnoreCase(flag);
	}

	/**
	 * 获取日志内容
	 *
	 * @param context
	 * @return
	 */
	public static String getLogText(Context context) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Reads the persisted log, not the static logText field, and returns "" when nothing was
		// saved.
		return sp.getString("log_text", "");
	}

	/**
	 * 设置日志内容
	 *
	 * @param context
	 * @param text
	 */
	public static void setLogText(Context context, String text) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("log_text", text);
		editor.commit();
	}
	
	/**
	 * 获取百度PushUserID
	 *
	 * @param context
	 * @return
	 */
	public static String getBaiduUserId(Context context) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns "" until onBind has stored a user id after a bind with errorCode 0.
		return sp.getString("baidu_userid", "");
	}
	
	/**
	 * 设置百度PushUserID
	 *
	 * @param context
	 * @param userId
	 */
	public static void setBaiduUserId(Context context, String userId) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("baidu_userid", userId);
		editor.commit();
	}
}
