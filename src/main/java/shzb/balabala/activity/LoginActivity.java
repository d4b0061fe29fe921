/*
 * Signs the user in and opens the main screen. onCreate first makes sure Baidu push is registered
 * and sets its notification layout, then fills the form from stored preferences and adjusts it
 * according to the "jump" extra. onSubmitClick, reached from the button or the Enter key, checks
 * the network and that both trimmed fields are non-blank, then login posts the credentials along
 * with the push user id. LoginCallBack handles the reply and can call saveCredentials and
 * openMain. The stored user name, password, user id and "remeber_password" flag are preferences
 * that other screens also read.
 */
package shzb.balabala.activity;

import android.app.Notification;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.ixnemex.android.util.NetworkUtils;
import com.ixnemex.android.util.PrefsUtils;
import com.ixnemex.android.util.ToastUtils;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

import shzb.balabala.R;
import shzb.balabala.baidupush.PushPrefs;
import shzb.balabala.constants.ExtraKeys;
import shzb.balabala.fragment.activity.MainFragmentActivity;
import shzb.balabala.mode.UserinfoResult;
import shzb.balabala.util.MySemirApplication;

public class LoginActivity extends FinalActivity {
	/**
	 * The last trimmed values taken from the form by onSubmitClick.
	 */
	String username;
	String password;
	ProgressDialog progressDialog;

	@ViewInject(id = R.id.user_name_input)
	private EditText usernameInput;
	@ViewInject(id = R.id.user_password_input)
	private EditText passwordInput;

	@ViewInject(id = R.id.remeber_password)
	private CheckBox rememberCheckBox;

	@ViewInject(id = R.id.password_text)
	private TextView passwordHint;

	@ViewInject(click = "onSubmitClick", id = R.id.btn_submit)
	Button submitButton;

	UserinfoResult userInfo;

	MySemirApplication app;

	private void restoreCredentials() {
		String name = PrefsUtils.getString(LoginActivity.this, ExtraKeys.userNameKey);
		String password = PrefsUtils.getString(LoginActivity.this, ExtraKeys.userPasswordKey);
		// Nothing is restored when no name is stored. A stored password is filled in only if
		// remeber_password was saved as true.
		if (!"".equals(name.trim())) {
			usernameInput.setText(name);
			// 只有勾选了记住密码才填回密码
			if (PrefsUtils.getBoolean(LoginActivity.this, "remeber_password")) {
				passwordInput.setText(password);
				rememberCheckBox.setChecked(true);
			}
		}
	}

	private void login(String username, String password) {
		FinalHttp fh = new FinalHttp();
		// 留给推送使用的
		String baiduUserId = PushPrefs.getBaiduUserId(getApplicationContext());
		System.out.println("返回的baiduUserId：" + baiduUserId);

		AjaxParams params = new AjaxParams();
		params.put("username", username);
		params.put("password", password);
		// The push user id is sent as tokentid together with a fixed equipmenttype of "1".
		params.put("tokentid", baiduUserId);
		params.put("equipmenttype", "1");

		// LoginCallBack is given the username to pass on. The request runs asynchronously, so this
		// method returns before any result arrives.
		fh.post("http://api.shop.example:8080/app/login.json", params, new LoginCallBack(this,username));

	}

	final void saveCredentials(String username, String password, int userId) {
		// Both branches store the name and password; the checkbox only sets remeber_password,
		// which restoreCredentials and the logcut path read to decide whether to fill the password
		// back in.
		if (rememberCheckBox.isChecked()) {
			PrefsUtils.putValue(LoginActivity.this, ExtraKeys.userNameKey, username);
			PrefsUtils.putValue(LoginActivity.this, ExtraKeys.userPasswordKey, password);
			PrefsUtils.putValue(LoginActivity.this, "remeber_password", true);
		} else {
			PrefsUtils.putValue(LoginActivity.this, ExtraKeys.userNameKey, username);
			PrefsUtils.putValue(LoginActivity.this, ExtraKeys.userPasswordKey, password);
			PrefsUtils.putValue(LoginActivity.this, "remeber_password", false);
		}
		// The user id is stored as a string because the other screens read it with
		// PrefsUtils.getString and send it as a form or query value.
		PrefsUtils.putValue(LoginActivity.this, ExtraKeys.userIdKey, Integer.toString(userId));
	}

	protected void openMain(String username) {
		Intent intent = new Intent(LoginActivity.this, MainFragmentActivity.class);
		startActivity(intent);
		// finish() removes the login screen from the back stack, so pressing back on the main
		// screen does not return here.
		finish();
	}

	@Override
	public void onBackPressed() {
		// Pressing back on this screen ends the whole process, not just this activity.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		//留给推送使用的
		PushPrefs.logText = PushPrefs.getLogText(getApplicationContext());
		Resources resource = this.getResources();
		String packageName = getPackageName();
		// 已绑定但没有百度userId时，重新注册
		if (PushPrefs.isBound(getApplicationContext())
				&& PushPrefs.getBaiduUserId(getApplicationContext()).equals("")) {
			// Bound but with no user id: push is stopped and the flag is cleared, so the check
			// below sees the app as unbound and calls startWork again. These two ifs must stay in
			// this order.
			PushManager.stopWork(getApplicationContext());
			PushPrefs.setBindFlag(getApplicationContext(), false);

		}
		if (!PushPrefs.isBound(getApplicationContext())) {
			// The API key comes from the manifest meta-data named "api_key".
			PushManager.startWork(getApplicationContext(),
					0,
					PushPrefs.getMetaData(this, "api_key"));
		}
		// Layout and view ids are looked up by name at runtime; getIdentifier returns 0 for any
		// name it cannot find.
		CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
				getApplicationContext(), resource.getIdentifier(
						"notification_custom_builder", "layout", packageName),

				resource.getIdentifier("notification_icon", "id", packageName),
				resource.getIdentifier("notification_title", "id", packageName),
				resource.getIdentifier("notification_text", "id", packageName));

		cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
		cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE);
		// 指定小的图标
		cBuilder.setStatusbarIcon(this.getApplicationInfo().icon);
		// 指定大的图标
		cBuilder.setLayoutDrawable(resource.getIdentifier(
				"simple_notification_icon", "drawable", packageName));
		// 指定下拉状态栏时显示的通知内容
		
		PushManager.setNotificationBuilder(this, 1, cBuilder);
		
		
		String html = getString(R.string.user_password_input);
		// The hint string resource holds HTML, which Html.fromHtml turns into styled text.
		passwordHint.setText(Html.fromHtml(html));

		app = (MySemirApplication) getApplication();

		// 初始化dialog
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("登录中...");
		progressDialog.setCanceledOnTouchOutside(false);

		// 不是在登录中途跳转的登录界面，直接就获取用户名和密码
		restoreCredentials();

		// 根据跳转来源设置用户名和密码
		Bundle bundle = getIntent().getExtras();
		// 如果bundle不为null,
		if (bundle != null) {
			System.out.println("Here!!!!");
			// When extras are present they must include "jump", because equals is called on its
			// value directly.
			String jumpFrom = bundle.getString("jump");
			// logcut: if the password was remembered, refill both fields; otherwise keep the name
			// on screen but wipe the stored name and password.
			if (jumpFrom.equals("logcut")) {
				if (PrefsUtils.getBoolean(LoginActivity.this, "remeber_password")) {
					String name = PrefsUtils.getString(LoginActivity.this, ExtraKeys.userNameKey);
					String pass = PrefsUtils.getString(LoginActivity.this, ExtraKeys.userPasswordKey);
					usernameInput.setText(name);
					passwordInput.setText(pass);
					rememberCheckBox.setChecked(true);
				} else {
					usernameInput.setText(PrefsUtils.getString(LoginActivity.this, ExtraKeys.userNameKey));
					passwordInput.setText("");
					PrefsUtils.putValue(LoginActivity.this, ExtraKeys.userNameKey, "");
					PrefsUtils.putValue(LoginActivity.this, ExtraKeys.userPasswordKey, "");
					rememberCheckBox.setChecked(false);
				}
			} else if (jumpFrom.equals("modify")) {
				// modify: keep the name, clear the stored password and untick remember, so the
				// next login needs the password typed again.
				usernameInput.setText(PrefsUtils.getString(LoginActivity.this, ExtraKeys.userNameKey));
				PrefsUtils.putValue(LoginActivity.this, ExtraKeys.userPasswordKey, "");
				rememberCheckBox.setChecked(false);
			}

		}

	}

	@Override
	public void onDestroy() { 
		// Saves the push log text, which onCreate loaded into a static field, before the activity
		// is torn down.
		PushPrefs.setLogText(getApplicationContext(), PushPrefs.logText);
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			// Enter acts like tapping submit, and returning true consumes the key.
			onSubmitClick(submitButton);
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	public void onSubmitClick(View v) {
		// Acts only when the view passed in is the submit button.
		if (submitButton.getId() == v.getId()) {
			// 首先判断使用网络是否可用
			if (!NetworkUtils.isNetworkAvailable(this)) {
				ToastUtils.showLong(
						getApplicationContext(), "链接网络失败，请检查网络！");
			} else {
				username = usernameInput.getText().toString().trim();
				if (username.equals("")) {
					ToastUtils.showLong(
							getApplicationContext(), "用户名不能为空！");
				} else {
					// The trimmed password is what gets sent, so leading or trailing spaces are
					// dropped.
					password = passwordInput.getText().toString().trim();
					if (password.equals("")) {
						ToastUtils.showLong(
								getApplicationContext(), "用户密码不能为空！");
					} else {
						// 登录前清除输入框的焦点
						if (usernameInput.isFocused())
							usernameInput.clearFocus();
						if (passwordInput.isFocused())
							passwordInput.clearFocus();
						// 用户名与密码都不为空的话就进行登录
						login(username, password);
					}
				}
			}
		}
	}

}
