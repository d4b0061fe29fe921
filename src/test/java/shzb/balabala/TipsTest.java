/*
 * Drives the tips screen from the home page against the backend in the base class. The tests cover
 * the first page of tips, status flags and unread dots, pulls for newer and older pages, opening a
 * tip, the read mark lowering the home badge, and a reply the app cannot parse. Many steps run in
 * the background, so each check waits on a condition rather than asserting at once.
 */
package shzb.balabala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static shzb.balabala.MessagesTest.dot;
import static shzb.balabala.MessagesTest.row;
import static shzb.balabala.MessagesTest.text;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.ixnemex.android.ui.pulltorefresh.library.PullToRefreshListView;

import shzb.balabala.activity.SemirTipActivity;
import shzb.balabala.activity.SemirTipDetailActivity;
import shzb.balabala.fragment.activity.MainFragmentActivity;

public class TipsTest extends AppTestBase {

	/**
	 * The list holds one extra row at position 0 ahead of the tips, which is why it waits for
	 * count + 1 rows and why the first tip is row 1.
	 */
	private static ListView list(SemirTipActivity tips, int count) {
		ListView list = ((PullToRefreshListView) tips.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		waitFor(count + " tips", () -> list.getCount() == count + 1);
		return list;
	}

	/**
	 * Returns the drawable resource that the row's flag background was created from, so each
	 * status can be compared with the expected flag drawable.
	 */
	private static int flag(ListView list, int position) {
		return shadowOf(row(list, position).findViewById(R.id.item_about_img).getBackground()).getCreatedFromResId();
	}

	@Test
	public void tipsShowDotsAndStatusFlagsAndPullBothWays() {
		MainFragmentActivity main = signIn("zhangsan", "123456");
		main.findViewById(R.id.semir_tip).performClick();
		SemirTipActivity tips = startNext(main, SemirTipActivity.class);
		// Ten is one server page, so only the newest ten tips are loaded at first.
		ListView list = list(tips, 10);
		assertEquals("安全生产月活动", text(row(list, 1), R.id.item_about_text));
		assertEquals(R.drawable.flag_jinji, flag(list, 1));
		assertEquals(R.drawable.important_flag, flag(list, 2));
		assertEquals(R.drawable.flag_yiban, flag(list, 3));
		assertEquals(true, dot(list, 3));
		assertEquals(false, dot(list, 4));
		View pullList = tips.findViewById(R.id.pull_refresh_list);
		// Adds a notice dated now, so it is newer than every loaded tip and a downward pull should
		// bring it in at the top, pushing the former first tip to row 2.
		server.publish(null, "门店巡检通知");
		pull(pullList, 400);
		list(tips, 11);
		assertEquals("门店巡检通知", text(row(list, 1), R.id.item_about_text));
		assertEquals("安全生产月活动", text(row(list, 2), R.id.item_about_text));
		// The long upward pull only brings the list to its end. The short pull that follows asks
		// for older tips, which adds two and puts the oldest last, at row 13.
		pull(pullList, -3000); // scrolls to the end
		pull(pullList, -400);
		list(tips, 13);
		assertEquals("系统升级通知", text(row(list, 13), R.id.item_about_text));
	}

	@Test
	public void tapOpensThatTipMarkedReadFirstTheBadgeDropsAndAFailedMarkSaysSo() throws Exception {
		MainFragmentActivity main = signIn("zhangsan", "123456");
		TextView badge = main.findViewById(R.id.semir_tip_text);
		// The badge shows the unread notice count that the sign-in returned.
		assertEquals("3", badge.getText().toString());
		main.findViewById(R.id.semir_tip).performClick();
		SemirTipActivity tips = startNext(main, SemirTipActivity.class);
		ListView list = list(tips, 10);
		list.performItemClick(row(list, 1), 1, 0);
		SemirTipDetailActivity detail = startNext(tips, SemirTipDetailActivity.class);
		View page = detail.getWindow().getDecorView();
		waitFor("tip", () -> text(page, R.id.notice_title).equals("安全生产月活动"));
		assertEquals("2024-06-12 10:00:00", text(page, R.id.notice_time));
		assertEquals("安全生产月活动：请全体员工知悉并遵照执行。", text(page, R.id.notice_content));
		assertEquals(2, ((ViewPager) detail.findViewById(R.id.tip_img_viewpager)).getAdapter().getCount());
		assertEquals(2, ((ViewGroup) detail.findViewById(R.id.view_pager_button_pic)).getChildCount());
		detail.findViewById(R.id.back_btn).performClick();
		// The test hands the detail screen's result back to the tips screen itself, so the list
		// refreshes and the first tip's dot clears.
		shadowOf(tips).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
		waitFor("tip 1 read", () -> list.getAdapter().getCount() == 11 && !dot(list, 1));

		// Signing in elsewhere replaces the session id, so the next read mark from this screen is
		// refused as an expired session, and the detail screen shows the failure toast with an
		// empty title.
		signInElsewhere("zhangsan", "123456");
		list.performItemClick(row(list, 2), 2, 0);
		SemirTipDetailActivity failed = startNext(tips, SemirTipDetailActivity.class);
		waitFor("failure", () -> "读取内容异常！！！！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", text(failed.getWindow().getDecorView(), R.id.notice_title));
		tips.findViewById(R.id.back_btn).performClick();
		shadowOf(main).receiveResult(tips.getIntent(), shadowOf(tips).getResultCode(), null);
		// Only the first tip was marked read, so the badge drops from 3 to 2.
		waitFor("badge", () -> badge.getText().toString().equals("2"));
	}

	@Test
	public void aGarbledAnswerSaysSoAndEndsTheDialogAndThePull() {
		MainFragmentActivity main = signIn("zhangsan", "123456");
		// From here on the server answers this call with an HTML page and status 200, so the app
		// gets a reply it cannot parse.
		server.breakApi("getNoticeList");
		main.findViewById(R.id.semir_tip).performClick();
		SemirTipActivity tips = startNext(main, SemirTipActivity.class);
		waitFor("parse error", () -> "解析出错！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Clearing the toasts makes the later wait depend on a toast raised by the pull itself
		// rather than the first one.
		ShadowToast.reset();
		View pullList = tips.findViewById(R.id.pull_refresh_list);
		pull(pullList, 400);
		// A scroll offset of 0 shows that the pull header was put back after the failed load.
		waitFor("pull ends", () -> ShadowToast.getTextOfLatestToast() != null && pullList.getScrollY() == 0);
	}
}
