/*
 * Robolectric tests of the complaint detail screen: opening a row, the texts and replies it shows,
 * the read mark back on the list, and adding a reply. Each test opens the complaints tab through
 * ComplaintsTest helpers against fresh seed data. Rows are tapped, the requested activity is
 * started by hand with startNext, and results are polled with waitFor, because server answers
 * arrive on background threads.
 */
package shzb.balabala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnemex.android.ui.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import shzb.balabala.activity.AddReplyActivity;
import shzb.balabala.activity.ComplanintDetaiActivity;
import shzb.balabala.fragment.activity.MainFragmentActivity;

public class ComplaintDetailTest extends AppTestBase {

	/** Taps the list's row n (1 = first) and opens the detail it asks for. */
	static ComplanintDetaiActivity open(MainFragmentActivity main, int n) {
		ListView list = ((PullToRefreshListView) main.findViewById(R.id.listview)).getRefreshableView();
		// n is passed unchanged because list row 0 is the fixed blank header, so row 1 is the
		// first complaint.
		list.performItemClick(list.getChildAt(n), n, 0);
		// The click only records the intent; startNext builds the detail screen from it.
		return startNext(main, ComplanintDetaiActivity.class);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString().trim();
	}

	/** Replies as shown: "C" own icon or "R" staff icon, then the text. */
	static String replies(ComplanintDetaiActivity d) {
		ListView list = (ListView) d.findViewById(R.id.lv_detail_listview);
		StringBuilder s = new StringBuilder();
		// Only rows that are laid out as children are read, so replies scrolled off screen are not
		// included.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// The icon is identified by the resource id its drawable was created from, not by its
			// pixels.
			int icon = shadowOf(((ImageView) row.findViewById(R.id.img)).getDrawable()).getCreatedFromResId();
			// Any other icon shows as ?, so a wrong icon fails the equality checks.
			s.append(i > 0 ? "," : "").append(icon == R.drawable.complaint ? "C" : icon == R.drawable.reply ? "R" : "?")
					.append(text(row, R.id.detail_back_content));
		}
		return s.toString();
	}

	static void back(MainFragmentActivity main, ComplanintDetaiActivity d) {
		d.findViewById(R.id.back_btn).performClick();
		ComplaintsTest.returnTo(d, main);
	}

	@Test
	public void detailShowsTextTimeRepliesByWhoAndIsMarkedRead() {
		MainFragmentActivity main = ComplaintsTest.openTab(this);
		ComplanintDetaiActivity d = open(main, 1);
		assertEquals("吐槽详情", text(d.getWindow().getDecorView(), R.id.head_title));
		assertEquals("门店空调坏了三天，顾客投诉很热。", text(d.getWindow().getDecorView(), R.id.detail_content));
		assertEquals("2024-06-03 11:20:00", text(d.getWindow().getDecorView(), R.id.detail_time));
		// Replies load after the screen opens, so they are polled for until they match the seed
		// text.
		waitFor("replies", () -> replies(d).equals("R已安排维修人员明天上门。"));
		back(main, d);
		waitFor("complaint read", () -> ComplaintsTest.rows(main).equals("空调故障,货品破损"));

		// Switches to the suggestions list, which loads its own rows.
		main.findViewById(R.id.img_btn_suggest).performClick();
		// In rows output, a trailing * marks an unread row. The first suggestion has one before
		// its detail is visited and loses it afterwards.
		waitFor("suggestions", () -> ComplaintsTest.rows(main).equals("增加试衣间*,收银台位置"));
		ComplanintDetaiActivity s = open(main, 1);
		assertEquals("意见详情", text(s.getWindow().getDecorView(), R.id.head_title));
		// The user's own follow-up shows as C and the staff answer as R, in list order.
		waitFor("replies", () -> replies(s).equals("C尤其是周六下午。,R感谢建议，正在评估。"));
		back(main, s);
		waitFor("suggestion read", () -> ComplaintsTest.rows(main).equals("增加试衣间,收银台位置"));
	}

	@Test
	public void replyRefusedWhenEmptyElseSavedAndShownLast() throws Exception {
		MainFragmentActivity main = ComplaintsTest.openTab(this);
		ComplanintDetaiActivity d = open(main, 2);
		// The head submit button on the detail screen opens the add-reply screen.
		d.findViewById(R.id.head_Submit).performClick();
		AddReplyActivity r = startNext(d, AddReplyActivity.class);
		// Submitting with an empty field must show a toast and keep the screen open.
		r.findViewById(R.id.head_Submit).performClick();
		assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(r.isFinishing());
		((EditText) r.findViewById(R.id.et_reply)).setText("已补拍");
		r.findViewById(R.id.head_Submit).performClick();
		waitFor("reply saved", r::isFinishing);
		ComplaintsTest.returnTo(r, d);
		// Advances the main looper clock 100 ms so posts delayed after the return run before
		// polling starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// The new reply is appended after the existing staff reply and shown as the user's own.
		waitFor("reply shown last", () -> replies(d).endsWith("R已登记，下批补发。,C已补拍"));
		// Checks that the server stored the reply for complaint 2 from user 1, by querying it
		// directly.
		assertTrue(call("getComplaintList.json?x=").contains("\"complaintId\":2,\"userId\":1,\"content\":\"已补拍\""));

		// Built straight from an intent with the two extras, skipping the detail screen.
		AddReplyActivity gone = Robolectric.buildActivity(AddReplyActivity.class,
				new Intent().putExtra("markId", 1).putExtra("infoId", 99)).setup().get(); // no such complaint
		((EditText) gone.findViewById(R.id.et_reply)).setText("x");
		gone.findViewById(R.id.head_Submit).performClick();
		// The refusal comes back from the server, so the toast is polled for; the screen must then
		// stay open.
		waitFor("refused", () -> "该条记录不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(gone.isFinishing());
	}
}
