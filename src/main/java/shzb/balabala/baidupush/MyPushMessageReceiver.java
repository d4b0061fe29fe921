package shzb.balabala.baidupush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import shzb.balabala.activity.LoginActivity;
import shzb.balabala.fragment.activity.MainFragmentActivity;

/**
 * Push消息处理receiver：onBind处理绑定结果；onMessage接收透传消息；
 * onSetTags、onDelTags、onListTags是tag相关操作的回调；
 * onNotificationClicked在通知被点击时回调；onUnbind是解绑结果的回调
 */
public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {

	/** TAG to Log */
	public static final String TAG = MyPushMessageReceiver.class.getSimpleName();
	/**
	 * 绑定请求的结果回调，成功时保存绑定flag，并保存userId
	 *
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id
	 * @param userId
	 *            应用user id
	 * @param channelId
	 *            应用channel id
	 * @param requestId
	 *            向服务端发起的请求id
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid=" + appid + " userId=" + userId
				+ " channelId=" + channelId + " requestId=" + requestId;
		Log.d(TAG, responseString);
		System.out.println("绑定请求的结果为 ："+responseString);
		if (errorCode == 0) {
			// 绑定成功，设置已绑定flag
			PushPrefs.setBindFlag(context, true);
			PushPrefs.setBaiduUserId(context, userId);
		}
	}

	/**
	 * 接收透传消息的函数。
	 *
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容
	 */
	@Override
	public void onMessage(Context context, String message, String customContentString) {
		String messageString = "透传消息 message=\"" + message + "\" customContentString="
				+ customContentString;
		Log.d(TAG, messageString);

		// 自定义内容中读取mykey的值
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				if (!customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		appendLog(context, messageString);
	}

	private void appendLog(Context context, String text) {
		Log.d(TAG, "updateContent");
		String logText = PushPrefs.logText;
		logText = logText + "";
		if (!logText.equals("")) {
			logText += "\n";
		}
		SimpleDateFormat sdf = new SimpleDateFormat("HH-mm-ss");
		logText += sdf.format(new Date()) + ": ";
		logText += text;

		PushPrefs.logText = logText;

		String appRunning = MainFragmentActivity.appRunning;
		System.out.println("!!!"+appRunning);
		if (appRunning == null || !appRunning.equals("YES")) {//在APP没有启动的时候
			Intent intent = new Intent();
			intent.putExtra("jump", "start");
			
			intent.setClass(context.getApplicationContext(), LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 必须要添加的 flag
			intent.putExtra("content", text);
			context.getApplicationContext().startActivity(intent);
		}
	}

	/**
	 *
	 * setTags() 的回调函数。
	 *
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
			String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode + " sucessTags=" + sucessTags
				+ " failTags=" + failTags + " requestId=" + requestId;
		Log.d(TAG, responseString);
	}

	/**
	 * delTags() 的回调函数。
	 *
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
			String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode + " sucessTags=" + sucessTags
				+ " failTags=" + failTags + " requestId=" + requestId;
		Log.d(TAG, responseString);
	}

	/**
	 * listTags() 的回调函数。
	 *
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
		Log.d(TAG, responseString);

		appendLog(context, responseString);
	}

	/**
	 * 解绑的回调函数。
	 *
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示解绑定成功
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
		Log.d(TAG, responseString);
		System.out.println("解绑定成功，设置未绑定flag 为  "+responseString);

		// 解绑定成功，设置未绑定flag，
		if (errorCode == 0) {
			PushPrefs.setBindFlag(context, false);
		}
	}

	/**
	 * 通知点击的回调函数。
	 *
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容
	 */
	@Override
	public void onNotificationClicked(Context context, String title, String description,
			String customContentString) {
		String notifyString = "通知点击 title=\"" + title + "\" description=\"" + description
				+ "\" customContent=" + customContentString;
		System.out.println("notifyString is"+notifyString);
		System.out.println("customContentString is"+customContentString);
		Log.d(TAG, notifyString);

		// 自定义内容中读取mykey的值
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				String myvalue = null;
				if (!customJson.isNull("mykey")) {
					myvalue = customJson.getString("mykey");
					System.out.println("myValue is "+myvalue);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		appendLog(context, notifyString);
	}
}
