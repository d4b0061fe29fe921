/*
 * Lists notices in a pull-to-refresh list that loads from both ends. onCreate creates the backing
 * list before initViews, so the NoticeAdapter is built on that same list. It then reads the user,
 * prepares a progress dialog and requests the first load. loadNotices builds a GET request for
 * FinalHttp, and NoticeCallBack receives the reply along with the load type it was started with.
 * PullRefreshListener and ItemClickListener are each given this activity.
 */
package shzb.balabala.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnemex.android.ui.pulltorefresh.library.Mode;
import com.ixnemex.android.ui.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import shzb.balabala.R;
import shzb.balabala.adapter.NoticeAdapter;
import shzb.balabala.constants.ExtraKeys;
import shzb.balabala.mode.NoticeJson;
import shzb.balabala.mode.UserinfoJson;
import shzb.balabala.util.MySemirApplication;
import com.ixnemex.android.util.PrefsUtils;

/**
 * 软件提醒列表
 */
public class SemirTipActivity extends FinalActivity {

	@ViewInject(id = R.id.head_title)
	private TextView headTitle;

	@ViewInject(id = R.id.back_btn, click = "clickBack")
	private ImageButton backButton;

	@ViewInject(id = R.id.pull_refresh_list)
	PullToRefreshListView refreshList;

	private ListView listView;
	NoticeAdapter adapter;
	/**
	 * Shared with NoticeCallBack; initViews builds the adapter on this same list object.
	 */
	ArrayList<NoticeJson> notices;
	ProgressDialog progressDialog;
	private UserinfoJson userInfo;

	/**
	 * 解析view
	 */
	private void initViews() {
		headTitle.setText(getResources().getString(R.string.semri_tip));
		refreshList.setMode(Mode.BOTH);

		refreshList.getLoadingLayoutProxy(false, true).setPullLabel(getResources().getString(R.string.up_load_more));
		refreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getResources().getString(R.string.loading));
		refreshList.getLoadingLayoutProxy(false, true).setReleaseLabel(getResources().getString(R.string.sk_load));
		refreshList.setOnRefreshListener(new PullRefreshListener(this));

		listView = refreshList.getRefreshableView();
		adapter = new NoticeAdapter(this, notices);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	/**
	 * 载入notice
	 * 
	 * @param loadType
	 */

	public void loadNotices(int loadType) {
		FinalHttp fh = new FinalHttp();
		String date = "";
		// loadType 1 sends the time of the first notice and loadType 2 the time of the last.
		// Spaces become %20 so the time fits in the query string. Any other type, or an empty
		// list, sends an empty date.
		if (loadType == 1) {
			if (notices != null && !notices.isEmpty()) {
				date = notices.get(0).getCreateTime().replaceAll(" ", "%20");
			}
		} else if (loadType == 2) {
			if (notices != null && !notices.isEmpty()) {
				date = notices.get(notices.size() - 1).getCreateTime().replaceAll(" ", "%20");
			}
		}
		// The server receives loadType / 2 using integer division, so types 0 and 1 both send 0
		// and type 2 sends 1.
		String url = "http://apppic.example:8080/app/getNoticeList.json?userid="
				+ PrefsUtils.getString(this, ExtraKeys.userIdKey) + "&loadType=" + loadType / 2 + "&date=" + date + "&uuid="
				+ userInfo.getUuid();
		System.out.println("请求的结果为 " + url);
		fh.get(url, new NoticeCallBack(this, loadType));
	}

	/**
	 * 点击后退
	 * 
	 * @param view
	 */
	public void clickBack(View view) {
		if (view.getId() == backButton.getId()) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	/**
	 * 刷新view
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A RESULT_OK from request 123 empties the list and reloads from scratch with load type 0.
		if (requestCode == 123 && resultCode == RESULT_OK) {
			if (notices != null && !notices.isEmpty()) {
				notices.clear();
			}
			loadNotices(0);

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_semir_tip_main);
		notices = new ArrayList<NoticeJson>();
		initViews();
		// Read before the first loadNotices call, which needs the uuid for the query.
		userInfo = ((MySemirApplication) getApplication()).getUserInfo();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.setCanceledOnTouchOutside(false);
		loadNotices(0);
	}

}
