/*
 * Stand-in for the Baidu push SDK's PushManager (the push service cannot be had here), written for
 * this project from its caller LoginActivity: startWork answers the app's own push receiver with a
 * bind result (a user id and channel id that stay the same for this install and api key), stopWork
 * with an unbind result, and setNotificationBuilder keeps the builder. The actions and extras below
 * are what FrontiaPushMessageReceiver reads; a test may send them too.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushManager {
	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
	public static final String ACTION_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

	/** ACTION_RECEIVE: which call the result answers, one of the METHOD_* values. */
	public static final String EXTRA_METHOD = "method";
	/** ACTION_RECEIVE: the error code (int), 0 for success. */
	public static final String EXTRA_ERROR_MSG = "error_msg";
	public static final String EXTRA_APPID = "appid";
	public static final String EXTRA_USER_ID = "user_id";
	public static final String EXTRA_CHANNEL_ID = "channel_id";
	public static final String EXTRA_REQUEST_ID = "request_id";
	/** ACTION_RECEIVE for the tag methods: string array lists. */
	public static final String EXTRA_SUCCESS_TAGS = "success_tags";
	public static final String EXTRA_FAIL_TAGS = "fail_tags";
	public static final String EXTRA_TAGS = "tags";

	public static final String METHOD_BIND = "method_bind";
	public static final String METHOD_UNBIND = "method_unbind";
	public static final String METHOD_SET_TAGS = "method_set_tags";
	public static final String METHOD_DEL_TAGS = "method_del_tags";
	public static final String METHOD_LIST_TAGS = "method_list_tags";

	/** ACTION_MESSAGE: the message and its custom content. */
	public static final String EXTRA_MESSAGE_STRING = "message_string";
	public static final String EXTRA_EXTRA_CONTENT_STRING = "extra_content_string";

	/** ACTION_NOTIFICATION_CLICK: the clicked notification's title, text and custom content. */
	public static final String EXTRA_NOTIFICATION_TITLE = "notification_title";
	public static final String EXTRA_NOTIFICATION_CONTENT = "notification_content";
	public static final String EXTRA_EXTRA_CONTENT = "extra_content";

	/** Bind error when no api key is given. */
	public static final int ERROR_NO_API_KEY = 1;

	private static final String PREFS = "push_standin";
	private static final String INSTALL_ID = "install_id";
	private static final Charset UTF8 = Charset.forName("UTF-8");

	private static final Map<Integer, CustomPushNotificationBuilder> builders =
			new HashMap<Integer, CustomPushNotificationBuilder>();

	public static void startWork(Context context, int loginType, String apiKey) {
		Intent intent = result(context, METHOD_BIND);
		if (apiKey == null || apiKey.length() == 0) {
			intent.putExtra(EXTRA_ERROR_MSG, ERROR_NO_API_KEY);
		} else {
			String install = installId(context);
			intent.putExtra(EXTRA_APPID, idOf("app:" + apiKey));
			intent.putExtra(EXTRA_USER_ID, idOf("user:" + apiKey + ":" + install));
			intent.putExtra(EXTRA_CHANNEL_ID, idOf("channel:" + apiKey + ":" + install));
		}
		context.sendBroadcast(intent);
	}

	public static void stopWork(Context context) {
		context.sendBroadcast(result(context, METHOD_UNBIND));
	}

	public static void setNotificationBuilder(Context context, int notificationBuilderId,
			CustomPushNotificationBuilder notificationBuilder) {
		synchronized (builders) {
			builders.put(notificationBuilderId, notificationBuilder);
		}
	}

	/** A result broadcast for method, addressed to the app's own package, error 0 until set otherwise. */
	private static Intent result(Context context, String method) {
		Intent intent = new Intent(ACTION_RECEIVE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_METHOD, method);
		intent.putExtra(EXTRA_ERROR_MSG, 0);
		intent.putExtra(EXTRA_REQUEST_ID, UUID.randomUUID().toString());
		return intent;
	}

	/** A random id made once for this install and kept in the stand-in's own preferences. */
	private static synchronized String installId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String id = prefs.getString(INSTALL_ID, null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString(INSTALL_ID, id).commit();
		}
		return id;
	}

	/** A decimal id that always comes out the same for the same seed. */
	private static String idOf(String seed) {
		return Long.toString(UUID.nameUUIDFromBytes(seed.getBytes(UTF8)).getMostSignificantBits() & Long.MAX_VALUE);
	}
}
