/*
 * Shows one notice passed in the launching intent under "Noctice". loadNotice shows a progress
 * dialog and, when the notice's unread mark is "0", asks ReadInfoLoader to mark it read with type
 * "4"; otherwise it shows the notice at once. The loader answers through onResult, which shows the
 * notice only when the result is 1. showNotice fills the text views and the image pager, hiding
 * the image area when the notice has no images.
 */
package shzb.balabala.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;

import shzb.balabala.R;
import shzb.balabala.constants.ExtraKeys;
import shzb.balabala.mode.NoticeJson;
import shzb.balabala.mode.Picture;
import shzb.balabala.mode.UserinfoJson;
import shzb.balabala.readinfo.ReadInfoListener;
import shzb.balabala.readinfo.ReadInfoLoader;
import shzb.balabala.util.MySemirApplication;
import shzb.balabala.view.MyViewPager;
import com.ixnemex.android.util.PrefsUtils;
import com.ixnemex.android.util.ToastUtils;

/**
 * 软件提示信息的详情
 */
public class SemirTipDetailActivity extends FinalActivity implements ReadInfoListener {

	@ViewInject(id = R.id.head_title)
	private TextView headTitle;

	@ViewInject(id = R.id.back_btn, click = "clickBack")
	private ImageButton backButton;

	@ViewInject(id = R.id.notice_title)
	private TextView noticeTitle;

	@ViewInject(id = R.id.notice_time)
	private TextView noticeTime;

	@ViewInject(id = R.id.notice_content)
	private TextView noticeContent;

	private NoticeJson notice;
	@ViewInject(id = R.id.tip_img_viewpager)
	private MyViewPager vPager;
	@ViewInject(id = R.id.view_pager_button_pic)
	private ViewGroup myButtonsLayout;
	@ViewInject(id = R.id.show_img_layout)
	private RelativeLayout sRelativeLayout;
	private FinalBitmap fb;
	/**
	 * Kept as a field so that onResult can dismiss it once the loader answers.
	 */
	private ProgressDialog dialog;

	/**
	 * 载入软件通知
	 */
	private void loadNotice() {
		dialog = new ProgressDialog(this);
		dialog.setMessage(getResources().getString(R.string.read_loading));
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			notice = (NoticeJson) extras.get("Noctice");
		}
		String flag = notice.getUnreadMark();
		UserinfoJson user = ((MySemirApplication) getApplication()).getUserInfo();
		// Unlike the message screen, no unread count is checked here; every notice flagged "0"
		// triggers the mark-as-read request.
		if (flag != null && flag.equals("0")) {
			ReadInfoLoader loader = new ReadInfoLoader();
			loader.setListener(this);
			loader.markAsRead(this, PrefsUtils.getString(this, ExtraKeys.userIdKey), notice.getId(),
					"4", user.getUuid());
		} else {
			dialog.dismiss();
			showNotice();
		}
	}

	/**
	 * 通知栏详情(软件提醒)
	 */
	private void showNotice() {

		/**
		 * 解析信息
		 */
		if (notice != null) {
			noticeTitle.setText(notice.getTitle());
			noticeTime.setText(notice.getCreateTime());
			noticeContent.setText(notice.getContent());
		}
		if (notice.getImageList() == null || notice.getImageList().isEmpty()) {
			sRelativeLayout.setVisibility(View.GONE);
		} else {
			fb = ((MySemirApplication) getApplication()).getFinalBitmap();
			List<String> pictures = new ArrayList<String>();
			for (Picture p : notice.getImageList()) {
				pictures.add(p.getImageName());
			}
			// The page count equals the image list size, and pictures holds the image names in the
			// same order.
			vPager.setMyPageAdapter(notice.getImageList().size());
			vPager.setPageChanger(fb, myButtonsLayout, pictures);
		}
	}

	@Override
	public void onResult(int result) {

		dialog.dismiss();
		if (result == 1) {
			showNotice();
		} else {
			// On failure only a toast is shown, and the text views keep what the layout gave them.
			ToastUtils.showShort(this, "读取内容异常！！！！");

		}

	}

	/**
	 * 点击后退值
	 * 
	 * @param view
	 */
	public void clickBack(View view) {
		// Bound through the click attribute on backButton's ViewInject; the id check limits the
		// action to that button.
		if (view.getId() == backButton.getId()) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_semir_tip_detail_main);
		headTitle.setText(getResources().getString(R.string.msg_detail_page));
		loadNotice();

	}

}
