/*
 * Stand-in for the Baidu push SDK's FrontiaPushMessageReceiver (the push service cannot be had here),
 * written for this project from its subclass MyPushMessageReceiver: turns the broadcasts that the
 * PushManager stand-in (or a test) sends into the callbacks the app overrides. Actions and extras
 * are the constants in com.baidu.android.pushservice.PushManager.
 */
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushManager;

import java.util.List;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {

	public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId,
			String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);

	public abstract void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
			String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
			String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	public abstract void onNotificationClicked(Context context, String title, String description,
			String customContentString);

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (PushManager.ACTION_MESSAGE.equals(action)) {
			onMessage(context, intent.getStringExtra(PushManager.EXTRA_MESSAGE_STRING),
					intent.getStringExtra(PushManager.EXTRA_EXTRA_CONTENT_STRING));
		} else if (PushManager.ACTION_NOTIFICATION_CLICK.equals(action)) {
			onNotificationClicked(context, intent.getStringExtra(PushManager.EXTRA_NOTIFICATION_TITLE),
					intent.getStringExtra(PushManager.EXTRA_NOTIFICATION_CONTENT),
					intent.getStringExtra(PushManager.EXTRA_EXTRA_CONTENT));
		} else if (PushManager.ACTION_RECEIVE.equals(action)) {
			receiveResult(context, intent);
		}
	}

	private void receiveResult(Context context, Intent intent) {
		String method = intent.getStringExtra(PushManager.EXTRA_METHOD);
		int errorCode = intent.getIntExtra(PushManager.EXTRA_ERROR_MSG, 0);
		String requestId = intent.getStringExtra(PushManager.EXTRA_REQUEST_ID);
		if (PushManager.METHOD_BIND.equals(method)) {
			onBind(context, errorCode, intent.getStringExtra(PushManager.EXTRA_APPID),
					intent.getStringExtra(PushManager.EXTRA_USER_ID),
					intent.getStringExtra(PushManager.EXTRA_CHANNEL_ID), requestId);
		} else if (PushManager.METHOD_UNBIND.equals(method)) {
			onUnbind(context, errorCode, requestId);
		} else if (PushManager.METHOD_SET_TAGS.equals(method)) {
			onSetTags(context, errorCode, intent.getStringArrayListExtra(PushManager.EXTRA_SUCCESS_TAGS),
					intent.getStringArrayListExtra(PushManager.EXTRA_FAIL_TAGS), requestId);
		} else if (PushManager.METHOD_DEL_TAGS.equals(method)) {
			onDelTags(context, errorCode, intent.getStringArrayListExtra(PushManager.EXTRA_SUCCESS_TAGS),
					intent.getStringArrayListExtra(PushManager.EXTRA_FAIL_TAGS), requestId);
		} else if (PushManager.METHOD_LIST_TAGS.equals(method)) {
			onListTags(context, errorCode, intent.getStringArrayListExtra(PushManager.EXTRA_TAGS), requestId);
		}
	}
}
