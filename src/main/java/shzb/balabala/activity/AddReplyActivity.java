/*
 * Posts a text reply to an existing complaint or suggestion. readIntent takes markId (default 2)
 * and infoId (default 0) from the launching intent. The shared AddReplyClickListener calls
 * requestSubmit, which rejects blank text with a toast and otherwise chooses an endpoint and posts
 * the reply. AddReplyCallBack receives the typed content together with this activity.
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

public class AddReplyActivity extends FinalActivity {

	/**
	 * 1 marks the target as a complaint; any other value, including the default 2, sends the id as
	 * suggestionsId.
	 */
	int markId;
	private Integer infoId;
	ProgressDialog progressDialog;

	private ImageButton backButton;

	EditText replyInput;
	private Button submitButton;
	
	private MySemirApplication app;

	private View.OnClickListener clickListener = new AddReplyClickListener(this);

	private void readIntent() {
		Intent intent = getIntent();
		markId = intent.getIntExtra("markId",2);
		infoId = intent.getIntExtra("infoId",0);
	}

	private void postReply(String url, String content) {
		FinalHttp fh = new FinalHttp();
		System.out.println(url + "=====");

		AjaxParams params = new AjaxParams();
		params.put("content", content);
		params.put("userid",
				PrefsUtils.getString(AddReplyActivity.this, ExtraKeys.userIdKey));
		params.put("name",
				PrefsUtils.getString(AddReplyActivity.this, ExtraKeys.userNameKey));
		// Email, phone and theme are sent empty because a reply carries only its content.
		params.put("email", "");
		params.put("phone", "");
		params.put("theme", "");
		params.put("isFeedback", "2");
		params.put("uuid", app.getUserInfo().getUuid());
		// Example: markId 1 with infoId 42 adds complaintId=42; markId 2 with the same id adds
		// suggestionsId=42 instead.
		if (markId ==1) {
			params.put("complaintId", infoId + "");
		} else {
			params.put("suggestionsId", infoId + "");	
		}
		fh.post(url, params, new AddReplyCallBack(this, content));
	}

	private void submitReply(String content, boolean isSuggestion) {
		if (!((content.trim().length() == 0) || (content.equals("")) || (content
				.length() < 1))) {
			// The endpoint follows the caller's isSuggestion flag, while the name of the id
			// parameter follows markId.
			if (isSuggestion) {
				postReply("http://api.shop.example:8080/app/saveSuggestions.json",
						content);
			} else {
				postReply(
						"http://api.shop.example:8080/app/saveComplaint.json",
						content);
			}
		} else {
			ToastUtils.showLong(AddReplyActivity.this, "回复内容不能为空");
		}
	}

	// 供点击监听调用，提交回复
	static void requestSubmit(AddReplyActivity activity, String content, boolean isSuggestion) {
		// Static entry point that lets the click listener reach the private submitReply.
		activity.submitReply(content, isSuggestion);
	}

	private void initViews() {

		replyInput = (EditText) findViewById(R.id.et_reply);
		TextView titleView = (TextView) findViewById(R.id.head_title);
		titleView.setText(R.string.reply);
		submitButton = (Button) findViewById(R.id.head_Submit);
		submitButton.setVisibility(View.VISIBLE);
		backButton = (ImageButton) findViewById(R.id.back_btn);
		backButton.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_reply);
		app = (MySemirApplication)getApplication();
		// readIntent runs before initViews so markId and infoId are in place before any click can
		// trigger a post.
		readIntent();
		initViews();
	}

}
