/*
 * Changes the signed-in user's password. Fields marked ViewInject are bound by FinalActivity when
 * setContentView runs, so onCreate uses them only after that call. Both header buttons go to
 * clickBack: back closes the screen, and submit runs validateInputs, which stores the trimmed
 * current and new passwords in fields. resetPassword then sends them as a GET query with the
 * stored user id and the session uuid, and ModifyPasswordCallBack handles the reply.
 */
package shzb.balabala.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.ixnemex.android.util.PrefsUtils;
import com.ixnemex.android.util.ToastUtils;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import shzb.balabala.R;
import shzb.balabala.constants.ExtraKeys;
import shzb.balabala.util.MySemirApplication;

/**
 * 用户修改密码的画面，请求需要传入：用户ID，旧密码，新密码。
 */
public class ModifyPassword extends FinalActivity {

	@ViewInject(id = R.id.head_title)
	private TextView titleView;
	
	/**
	 * The header submit button shares the clickBack handler with the back button, and clickBack
	 * tells them apart by view id.
	 */
	@ViewInject(click = "clickBack", id = R.id.head_Submit)
	private Button submitButton;
	
	@ViewInject(click = "clickBack", id = R.id.back_btn)
	private ImageButton backButton;
	
	@ViewInject(id = R.id.current_password)
	private TextView currentPasswordInput;

	@ViewInject(id = R.id.news_password)
	private TextView newPasswordInput;

	@ViewInject(id = R.id.sure_news_password)
	private TextView confirmPasswordInput;

	private String currentPassword;
	private String newPassword;
	ProgressDialog progressDialog;

	/**
	 * @return --- 验证三个密码输入框的合法性
	 */
	private boolean validateInputs() {
		// Checks stop at the first problem, in the order current, new, confirm and match, and each
		// problem gets its own short toast.
		currentPassword = currentPasswordInput.getText().toString().trim();
		if (currentPassword.equals("")) {
			ToastUtils.showShort(ModifyPassword.this, "请先输入当前密码");
			return false;
		}
		newPassword = newPasswordInput.getText().toString().trim();
		if (newPassword.equals("")) {
			ToastUtils.showShort(ModifyPassword.this, "请先输入新密码");
			return false;
		}
		String confirmPassword = confirmPasswordInput.getText().toString()
				.trim();
		if (confirmPassword.equals("")) {
			ToastUtils.showShort(ModifyPassword.this, "请再输入一遍新密码");
			return false;
		}
		// Both values are compared after trimming, so "abc " and "abc" count as the same password.
		if (!newPassword.equals(confirmPassword)) {
			ToastUtils.showShort(ModifyPassword.this, "两次输入的密码不一致");
			return false;
		}
		return true;
	}

	public void resetPassword(String password, String newPassword) {

		FinalHttp fh = new FinalHttp();
		// The parameters go in the URL query, so both passwords are URL-encoded; the user id and
		// uuid are appended unchanged.
		String httpUrl = "http://api.shop.example:8080/app/resetPwd.json?userid="
				+ PrefsUtils.getString(ModifyPassword.this, ExtraKeys.userIdKey)
				+ "&password="
				+ encodeParam(password)
				+ "&newpassword="
				+ encodeParam(newPassword)
				+"&uuid="+((MySemirApplication)getApplication()).getUserInfo().getUuid();
				
		fh.get(httpUrl, new ModifyPasswordCallBack(this));
	}

	// 对查询参数做URL编码，避免密码中的特殊字符破坏请求
	private static String encodeParam(String value) {
		try {
			// Example: "p w&1" becomes "p+w%261", so the & cannot start a new parameter. Java
			// always supports UTF-8, so the fallback in the catch does not happen in practice.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	
	public void clickBack(View v) {
		if (v.getId() == backButton.getId()) {
			finish();
		} else if (v.getId() == submitButton.getId()) {
			// validateInputs fills currentPassword and newPassword, and they are read only after
			// it returns true.
			if (validateInputs()) {
				resetPassword(currentPassword, newPassword);
			}
		}
	}
	@Override
	public void onBackPressed() {// 物理实体的返回键点击后调用
		this.finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_password);
		titleView.setText(getResources().getString(R.string.modify_password));
		submitButton.setVisibility(View.VISIBLE);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("稍等，正在修改中...");
		progressDialog.setCanceledOnTouchOutside(false);
	}
}
