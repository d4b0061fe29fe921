/*
 * Handles the login request. onStart shows the progress dialog and disables the submit button, and
 * every completion path dismisses the dialog. A reply parsed into UserinfoResult with code "0"
 * saves the credentials and user id, stores the user data on the application object and opens the
 * main screen. A parse error, any other code or a network failure re-enables the button and shows
 * a toast.
 */
package shzb.balabala.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import net.tsz.afinal.http.AjaxCallBack;

import shzb.balabala.R;
import shzb.balabala.mode.UserinfoResult;
import com.ixnemex.android.util.ToastUtils;

/**
 * 登陆回调事件
 */

class LoginCallBack extends AjaxCallBack {

	final LoginActivity activity;

	private final String username;

	LoginCallBack(LoginActivity activity, String username) {
		this.activity = activity;
		this.username = username;
	}

	public void handleResponse(String data) {

		System.out.println("获取成功的内容为 : " + data);
		activity.progressDialog.dismiss();

		try {
			// Stored on the activity, so the code check below reads the same parsed object.
			activity.userInfo = JSON.parseObject(data, UserinfoResult.class);
		} catch (JSONException e) {
			ToastUtils.showLong(activity, activity.getString(R.string.parse_info));
			activity.submitButton.setClickable(true);
			return;
		}

		if (activity.userInfo.getStatus().getCode().equals("0")) {
			activity.saveCredentials(activity.username, activity.password, activity.userInfo.getData().getId());
			activity.app.setUserInfo(activity.userInfo.getData());
			// The main screen gets the username given to this callback, while the saved
			// credentials come from the activity's own fields.
			activity.openMain(username);
		} else {
			activity.submitButton.setClickable(true);
			ToastUtils.showLong(activity.getApplicationContext(), activity.userInfo.getStatus().getDesc());
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {

		activity.progressDialog.dismiss();
		ToastUtils.showLong(activity.getApplicationContext(), "登录失败！");
		activity.submitButton.setClickable(true);

	}

	@Override
	public void onStart() {
		activity.progressDialog.show();
		activity.submitButton.setClickable(false);
	}

	@Override
	public void onSuccess(Object t) {

		handleResponse((String) t);
	}

}
