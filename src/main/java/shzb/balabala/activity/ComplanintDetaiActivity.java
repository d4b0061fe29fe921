/*
 * Shows one complaint or suggestion, passed in as a serialized "info" extra, together with its
 * replies, and tells the server it was read. initData must run before initViews because it takes
 * the item, markId (default 1) and the reply list and builds the adapter that initViews attaches.
 * The reply button, through ComplaintDetailClickListener, leads to a reply screen. When that
 * screen returns RESULT_OK under REQUEST_REPLY, the reply text is added to the list on the device
 * without fetching again.
 */
package shzb.balabala.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import com.ixnemex.android.util.DateUtils2;
import com.ixnemex.android.util.PrefsUtils;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

import shzb.balabala.R;
import shzb.balabala.adapter.ComplaintBackAdapter;
import shzb.balabala.constants.ExtraKeys;
import shzb.balabala.mode.ComplaintBack;
import shzb.balabala.mode.ComplaintJson;
import shzb.balabala.util.MySemirApplication;

public class ComplanintDetaiActivity extends FinalActivity {
	/**
	 * Request code that onActivityResult checks before it treats a result as a new reply.
	 */
	static int REQUEST_REPLY = 100;

	private ImageButton backButton;
	private Button replyButton;
	private TextView timeView;
	private TextView contentView;
	private ListView listView;
	private ComplaintBackAdapter adapter;
	private List<ComplaintBack> comments;
	int markId;
	ComplaintJson complaint;
	@ViewInject(id = R.id.scrollview)
	ScrollView scrollView;
	private MySemirApplication app;

	private View.OnClickListener clickListener = new ComplaintDetailClickListener(this);

	private void postReadState(String url, int readType) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("userid", PrefsUtils.getString(ComplanintDetaiActivity.this, ExtraKeys.userIdKey));
		// readType is 5 when markId is 1 and 6 otherwise, as chosen in initViews.
		params.put("infoId", Integer.toString(complaint.getId()));
		params.put("readType", Integer.toString(readType));
		params.put("uuid",app.getUserInfo().getUuid());
		fh.post(url, params, new ComplaintDetailCallBack(this));

	}

	private void initData() {
		Intent intent = getIntent();
		complaint = (ComplaintJson) intent.getSerializableExtra("info");
		markId = intent.getIntExtra("markId",1);
		// The same list reference goes to the adapter, so appending to comments in
		// onActivityResult and calling setItems updates the shown replies.
		comments = complaint.getList();
		adapter = new ComplaintBackAdapter(ComplanintDetaiActivity.this,
				comments,app.getUserInfo().getId());
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back_btn);
		TextView titleView = (TextView) findViewById(R.id.head_title);
		listView = (ListView) findViewById(R.id.lv_detail_listview);

		replyButton = (Button) findViewById(R.id.head_Submit);
		replyButton.setText("回复");
		replyButton.setVisibility(View.VISIBLE);
		contentView = (TextView) findViewById(R.id.detail_content);
		timeView = (TextView) findViewById(R.id.detail_time);
		// The leading spaces indent the first line of the content text.
		contentView.setText("          " + complaint.getContent());
		timeView.setText(complaint.getCreateTime());
		listView = (ListView) findViewById(R.id.lv_detail_listview);
		// markId 1 is treated as a complaint; any other value is treated as a suggestion for both
		// the title and readType.
		if (markId == 1) {
			postReadState(
					"http://api.shop.example:8080/app/readInfo.json", 5);
			titleView.setText(R.string.complaint_detail_page);
		} else {
			titleView.setText(R.string.suggest_detail_page);
			postReadState(
					"http://api.shop.example:8080/app/readInfo.json", 6);
		}
		adapter.setItems(comments);
		listView.setAdapter(adapter);
		backButton.setOnClickListener(clickListener);
		replyButton.setOnClickListener(clickListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((resultCode == RESULT_OK) && (requestCode == REQUEST_REPLY)) {
			// data is read only under RESULT_OK and REQUEST_REPLY, so the reply screen must put a
			// "content" extra on its result.
			String content = data.getStringExtra("content");
			ComplaintBack comment = new ComplaintBack();
			comment.setUserId(app.getUserInfo().getId());
			comment.setContent(content);
			// The creation time is the device's current time in yyyy-MM-dd HH:mm:ss form, because
			// the new reply is built on the device.
			comment.setCreateTime(DateUtils2.formatToday("yyyy-MM-dd HH:mm:ss"));
			comments.add(comment);
			adapter.setItems(comments);
			// Posted with a 100 ms delay on a Handler created on the main thread, so the runnable
			// runs after this callback and the adapter update have finished.
			new Handler()
					.postDelayed(
							new ComplaintScrollRunnable(this),
							100L);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complaints_detail);
		app = (MySemirApplication)getApplication();
		// app is assigned first because initData passes the current user's id to the adapter.
		initData();
		initViews();
	}

}
