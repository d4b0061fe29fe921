/*
 * Shows one message passed in the launching intent under "info", with its type under "readType".
 * loadInfo shows a progress dialog and then either asks ReadInfoLoader to mark the message read or
 * shows it at once. The loader answers through onResult, which shows the message only when the
 * result is 1 and otherwise reports a failure. showInfo fills the title, time and content, and
 * feeds the image names to the view pager or hides the image area when there are none.
 */
package shzb.balabala.activity;

import android.annotation.SuppressLint;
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
import shzb.balabala.mode.InfomationJson;
import shzb.balabala.mode.Picture;
import shzb.balabala.mode.UserinfoJson;
import shzb.balabala.readinfo.ReadInfoListener;
import shzb.balabala.readinfo.ReadInfoLoader;
import shzb.balabala.util.ItemCodeMapper;
import shzb.balabala.util.MySemirApplication;
import shzb.balabala.view.MyViewPager;
import com.ixnemex.android.util.PrefsUtils;
import com.ixnemex.android.util.ToastUtils;

/**
 * 消息详情界面
 */
@SuppressLint("ValidFragment")
public class MsgDetailActivity extends FinalActivity implements ReadInfoListener {
	@ViewInject(id = R.id.back_btn)
	private ImageButton backButton;
	@ViewInject(id = R.id.msg_title)
	private TextView msgTitle;
	@ViewInject(id = R.id.head_title)
	private TextView headTitle;
	@ViewInject(id = R.id.msg_time)
	private TextView msgTime;
	@ViewInject(id = R.id.msg_content)
	private TextView msgContent;
	/**
	 * Set from the intent extras in loadInfo and read again by showInfo, so showInfo depends on
	 * loadInfo having filled it.
	 */
	private InfomationJson info;
	private String readType;
	@ViewInject(id = R.id.msg_img_viewpager)
	private MyViewPager vPager;
	@ViewInject(id = R.id.view_pager_button_pic)
	private ViewGroup myButtonsLayout;
	@ViewInject(id = R.id.show_img_layout)
	private RelativeLayout sRelativeLayout;
	private FinalBitmap fb;
	private ProgressDialog dialog;
	/**
	 * 设置监听器
	 */
	private View.OnClickListener clickListener = new MsgDetailClickListener(this);

	/**
	 * 读取消息信息
	 */
	public void loadInfo() {
		// Kept in a field because onResult, called later by the loader, has to dismiss it.
		dialog = new ProgressDialog(this);
		dialog.setMessage(getResources().getString(R.string.read_loading));
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// activity通信
		Bundle extras = getIntent().getExtras();
		// Without extras there is nothing to show: the title reports the failure, the dialog
		// closes and no read request is made.
		if (extras != null) {
			info = (InfomationJson) extras.getSerializable("info");
			readType = extras.getString("readType");

		} else {
			ToastUtils.showShort(this, "返回内容异常！！！！");
			msgTitle.setText("读取内容失败！");
			dialog.dismiss();
			return;
		}

		String flag = info.getUnreadMark();

		UserinfoJson user = ((MySemirApplication) getApplication()).getUserInfo();
		// The mark-as-read request is sent only when the message is flagged "0" and the user's
		// unread count for this type is above zero. The type string is mapped with ItemCodeMapper
		// to the key of the unread map. With a count of 0, a flagged message is shown directly.
		if (flag != null && flag.equals("0") && user.getUnread().get(ItemCodeMapper.mapCodeToItem(readType)) > 0) {
			ReadInfoLoader loader = new ReadInfoLoader();
			loader.setListener(this);

			loader.markAsRead(this, PrefsUtils.getString(this, ExtraKeys.userIdKey), info.getId(), readType,
					user.getUuid());
		} else {
			dialog.dismiss();
			showInfo();
		}
	}

	@Override
	public void onResult(int result) {
		dialog.dismiss();
		if (result == 1) {
			showInfo();
		} else {
			ToastUtils.showShort(this, "读取内容异常！！！！");
			msgTitle.setText("读取内容失败！");
		}

	}

	/**
	 * 显示内容
	 */
	public void showInfo() {
		msgTitle.setText(info.getTitle());
		msgTime.setText(info.getCreateTime());
		msgContent.setText(info.getContent());
		if (info.getImageList() == null || info.getImageList().isEmpty()) {
			sRelativeLayout.setVisibility(View.GONE);
		} else {
			fb = ((MySemirApplication) getApplication()).getFinalBitmap();
			List<String> pictures = new ArrayList<String>();
			for (Picture p : info.getImageList()) {
				pictures.add(p.getImageName());
			}
			// The page count comes from the image list size, matching the pictures list built
			// above in the same order.
			vPager.setMyPageAdapter(info.getImageList().size());
			vPager.setPageChanger(fb, myButtonsLayout, pictures);
		}
	}

	public void bindListeners() {
		backButton.setOnClickListener(this.clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_msg_detail);
		headTitle.setText(getString(R.string.msg_detail_page));
		loadInfo();
		bindListeners();
	}

}
