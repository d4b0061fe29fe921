/*
 * Tests the message lists: the three home buttons and the message tab, newest first, unread dots,
 * the empty state, reloading by pulling both ways, and opening a message marks it read and lowers
 * the badge. row draws positions through the adapter rather than reading laid-out children, so
 * rows beyond the screen can be read. The list helper returns the inner ListView once the widget
 * exists and holds the expected number of messages plus the header.
 */
package shzb.balabala;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.ixnemex.android.ui.pulltorefresh.library.PullToRefreshListView;

import shzb.balabala.activity.MsgDetailActivity;
import shzb.balabala.fragment.activity.MainFragmentActivity;
import shzb.balabala.readinfo.ReadInfoLoader;

public class MessagesTest extends AppTestBase {

	/** Row at a list position (0 is the header row) as the list's adapter draws it. */
	static View row(ListView list, int position) {
		// With null as the recycled view, the adapter builds a fresh row from its current data
		// each time.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static boolean dot(ListView list, int position) {
		return row(list, position).findViewById(R.id.img).getVisibility() == View.VISIBLE;
	}

	private ListView list(Activity activity, int count) {
		waitFor("list", () -> activity.findViewById(R.id.msg_input_list2) != null);
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.msg_input_list2)).getRefreshableView();
		// Position 0 is the header, so 10 messages give a count of 11.
		waitFor(count + " rows", () -> list.getCount() == count + 1);
		return list;
	}

	@Test
	public void homeButtonsOpenTheirKindNewestFirstWithDotsAndAnEmptyKindSaysSo() {
		MainFragmentActivity main = signIn("lisi", "654321");
		main.findViewById(R.id.sale_info).performClick();
		ListView list = list(main, 10);
		assertEquals("端午活动预告", text(row(list, 1), R.id.item_info_text));
		assertEquals("2024-05-13 09:12:00", text(row(list, 1), R.id.item_time_text));
		assertEquals("季中折扣方案", text(row(list, 2), R.id.item_info_text));
		// Only the newest sales message is unread.
		assertEquals(true, dot(list, 1));
		assertEquals(false, dot(list, 2));
		main.findViewById(R.id.tab_main).performClick();
		main.findViewById(R.id.matket_info).performClick();
		// The assertions below keep using the ListView obtained for the sales list and expect it
		// to hold the three market messages now.
		list(main, 3);
		assertEquals("竞品门店动态", text(row(list, 1), R.id.item_info_text));
		assertEquals("童装市场行情周报", text(row(list, 3), R.id.item_info_text));
		main.findViewById(R.id.tab_main).performClick();
		main.findViewById(R.id.goods_info).performClick();
		list(main, 0);
		// No goods messages: no rows, and the list's empty view is shown with its text.
		assertEquals("暂无数据", ((TextView) list.getEmptyView()).getText());
		assertEquals(true, list.getEmptyView().isShown());
	}

	@Test
	public void pullDownPutsNewerOnTopAndPullUpAppendsOlder() {
		MainFragmentActivity main = signIn("zhangsan", "123456");
		main.findViewById(R.id.tab_inf).performClick();
		ListView list = list(main, 10);
		View pullList = main.findViewById(R.id.msg_input_list2);
		// A newer sales message appears on the server only; the pull-down reload must put it at
		// position 1.
		server.publish("1", "七月新品发布");
		pull(pullList, 400);
		list(main, 11);
		assertEquals("七月新品发布", text(row(list, 1), R.id.item_info_text));
		// A long upward pull reaches the end of the list, so the next one loads older messages: 11
		// becomes 14, with the oldest at position 14.
		pull(pullList, -3000); // scrolls to the end
		pull(pullList, -400);
		list(main, 14);
		assertEquals("五一促销活动安排", text(row(list, 14), R.id.item_info_text));
	}

	@Test
	public void tapOpensThatMessageMarkedReadFirstTheBadgeDropsAndAFailedMarkSaysSo() throws Exception {
		MainFragmentActivity main = signIn("zhangsan", "123456");
		TextView badge = main.findViewById(R.id.sales_info_text);
		assertEquals("5", badge.getText().toString());
		main.findViewById(R.id.sale_info).performClick();
		ListView list = list(main, 10);
		list.performItemClick(row(list, 1), 1, 0);
		MsgDetailActivity detail = startNext(main, MsgDetailActivity.class);
		waitFor("detail", () -> text(detail.getWindow().getDecorView(), R.id.msg_title).equals("端午活动预告"));
		assertEquals("2024-05-13 09:12:00", text(detail.getWindow().getDecorView(), R.id.msg_time));
		assertEquals("端午活动预告：请各门店按通知执行，有问题联系区域经理。", text(detail.getWindow().getDecorView(), R.id.msg_content));
		assertEquals(3, ((ViewPager) detail.findViewById(R.id.msg_img_viewpager)).getAdapter().getCount());
		assertEquals(3, ((ViewGroup) detail.findViewById(R.id.view_pager_button_pic)).getChildCount());
		detail.findViewById(R.id.back_btn).performClick();
		// Passes the detail screen's result back with no data, which is how the list learns about
		// the read.
		shadowOf(main).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
		// The count stays at 11, so the row is updated in place: only its dot goes, and row 2
		// stays unread.
		waitFor("row 1 read", () -> list.getAdapter().getCount() == 11 && !dot(list, 1));
		assertEquals(true, dot(list, 2));

		// Invalidates this session, so opening row 2 fails and shows the failure title and toast.
		signInElsewhere("zhangsan", "123456");
		list.performItemClick(row(list, 2), 2, 0);
		MsgDetailActivity failed = startNext(main, MsgDetailActivity.class);
		waitFor("failure", () -> "读取内容异常！！！！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("读取内容失败！", text(failed.getWindow().getDecorView(), R.id.msg_title));
		// Even with no listener, a failed mark shows the loading_error toast.
		new ReadInfoLoader().markAsRead(main, "1", 12, "1", "ended"); // a loader with no listener
		waitFor("its failure", () -> main.getString(R.string.loading_error).equals(ShadowToast.getTextOfLatestToast()));
		main.findViewById(R.id.tab_main).performClick();
		// Only the first read succeeded, so the badge drops by one, from 5 to 4.
		waitFor("badge", () -> badge.getText().toString().equals("4"));
	}
}
