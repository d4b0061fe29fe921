/*
 * Lets a user write and submit either a complaint or a suggestion from one screen, with the
 * boolean extra read in initDialog choosing the mode. onCreate inflates the layout, gets the
 * application object, reads the mode and then wires the views, prefilling name and phone from the
 * application's user info. Taps go to AddComplaintClickListener, which is given this activity.
 * validateAndSubmit checks each field in turn and, when none is blank, submitRequest posts the
 * form, whose reply is handled by AddComplaintCallBack.
 */
package shzb.balabala.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixnemex.android.util.PrefsUtils;
import com.ixnemex.android.util.ToastUtils;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import shzb.balabala.R;
import shzb.balabala.constants.ExtraKeys;
import shzb.balabala.util.MySemirApplication;

//投诉，建议两个界面用同一个!
public class AddComplaintActivity extends FinalActivity {
	/**
	 * True for suggestion mode and false for complaint mode, which is also the default when the
	 * extra is missing; it picks both the header title and the endpoint.
	 */
	boolean isSuggestion;
	ProgressDialog progressDialog;
	private TextView titleView;

	private ImageButton backButton;

	private Button submitButton;

	EditText nameInput;

	EditText emailInput;

	EditText phoneInput;

	EditText contentInput;
	TextView contentTitle;
	private MySemirApplication app;

	private void initDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("加载数据中...");
		progressDialog.setCancelable(true);
		
		Intent intent = getIntent();
		isSuggestion = intent.getBooleanExtra(ExtraKeys.resultKey, false);
	}

	private void submitRequest(String url, String content, String email,
			String phone, String theme) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("content", content);
		// User id and name are read from stored preferences, not from the form, so the name field
		// typed on screen is only checked in validateAndSubmit.
		params.put("userid", PrefsUtils.getString(AddComplaintActivity.this, ExtraKeys.userIdKey));
		params.put("name", PrefsUtils.getString(AddComplaintActivity.this, ExtraKeys.userNameKey));
		params.put("email", email);
		params.put("phone", phone);
		params.put("isFeedback", "0");
		params.put("theme", theme);
		// app must already be set; onCreate assigns it before anything else can call this.
		params.put("uuid",app.getUserInfo().getUuid());
		fh.post(url, params, new AddComplaintCallBack(this));
	}

	/**
	 * 将数据非空验证并提交的方法
	 */
	final void validateAndSubmit(String content, String email, String phone,
			boolean isSuggestion, String theme, String name) {

		// 只有当其中一个条件为假时才会弹出提示信息
		if (!((theme.trim().length() == 0) || (theme.equals(""))
				|| (theme.length() < 1))) {
			// Reached only when theme is non-blank. Fields are checked in the order title,
			// content, email, phone, name, and only the first blank one is reported. Each test is
			// true for blank input: with theme "   ", trim gives length 0, so the title toast is
			// shown and nothing is posted.
			if (!((content.trim().length() == 0) || (content.equals(""))
					|| (content.length() < 1))) {
				if (!((email.trim().length() == 0) || (email.equals(""))
						|| (email.length() < 1))) {
					if (!((phone.trim().length() == 0) || (phone.equals(""))
							|| (phone.length() < 1))) {
						if (!((name.trim().length() == 0) || (name.equals("")) || (name.length() < 1))) {
							// Both endpoints receive the same parameters; only the URL changes
							// with the mode.
							if (isSuggestion) {
								submitRequest(
										"http://api.shop.example:8080/app/saveSuggestions.json",
										content, email, phone, theme);// 提交建议
							} else {
								submitRequest(
										"http://api.shop.example:8080/app/saveComplaint.json",
										content, email, phone, theme);// 提交投诉
							}
						} else {
							ToastUtils.showLong(AddComplaintActivity.this,
									"姓名不能为空");
						}
					} else {
						ToastUtils
								.showLong(AddComplaintActivity.this, "电话不能为空");
					}
				} else {
					ToastUtils.showLong(AddComplaintActivity.this, "邮箱不能为空");
				}
			} else {
				ToastUtils.showLong(AddComplaintActivity.this, "内容不能为空");
			}
		} else {
			ToastUtils.showLong(AddComplaintActivity.this, "标题不能为空");
		}
	}

	private void initViews() {
		contentInput = (EditText) findViewById(R.id.et_content);
		emailInput = (EditText) findViewById(R.id.et_email);
		phoneInput = (EditText) findViewById(R.id.et_number);
		titleView = (TextView) findViewById(R.id.head_title);
		nameInput = (EditText) findViewById(R.id.et_name);
		backButton = (ImageButton) findViewById(R.id.back_btn);
		contentTitle = (TextView) findViewById(R.id.et_content_title);
		submitButton = (Button) findViewById(R.id.head_Submit);
		// The shared header's submit button is hidden by default in the layout and shown here.
		submitButton.setVisibility(View.VISIBLE);

		// Prefills from the application's user info, which needs app to be set already, as
		// onCreate does before initViews.
		nameInput.setText(app.getUserInfo().getName());
		phoneInput.setText(app.getUserInfo().getPhone());

		if (!isSuggestion) {
			titleView.setText(R.string.add_complaint);
		} else {
			titleView.setText(R.string.add_suggest);
		}

		submitButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
	}

	/**
	 * Created during field initialisation with this activity, and the same instance is attached to
	 * both the submit and back buttons.
	 */
	private View.OnClickListener clickListener = new AddComplaintClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_complaint);
		app = (MySemirApplication) getApplication();
		// initDialog must run before initViews because it sets isSuggestion, which initViews uses
		// to pick the title.
		initDialog();
		initViews();
	}
}
