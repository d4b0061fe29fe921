/*
 * Drives the complaints-and-suggestions tab of the main screen: the two lists and switching
 * between them, reloading by pulling either way, the add form's required fields, saving, and the
 * failure toasts once the server is stopped. rows turns the on-screen list into one
 * comma-separated string of row themes, with "*" where the unread dot shows, so each check
 * compares a single string. openTab and openAdd bring up the tab and the add form. save submits
 * the form and passes its result back to the main activity, and only after that does the list show
 * the new row.
 */
package shzb.balabala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnemex.android.ui.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import shzb.balabala.activity.AddComplaintActivity;
import shzb.balabala.fragment.activity.MainFragmentActivity;

public class ComplaintsTest extends AppTestBase {
	/**
	 * Order matters: index f here pairs with messages[f] in the validation test, so title,
	 * content, email, phone and name must stay in this order.
	 */
	static final int[] fields = { R.id.et_content_title, R.id.et_content, R.id.et_email, R.id.et_number, R.id.et_name };

	/** Signs in as zhangsan and opens the suggestions tab; waits for his complaints. */
	static MainFragmentActivity openTab(AppTestBase test) {
		MainFragmentActivity main = test.signIn("zhangsan", "123456");
		main.findViewById(R.id.tab_suggest).performClick();
		// Holds only once the complaints have loaded: the first row is unread and starred, the
		// second is read.
		waitFor("complaints", () -> rows(main).equals("空调故障*,货品破损"));
		return main;
	}

	/** The list's rows as shown: theme, "*" when the unread dot shows. */
	static String rows(MainFragmentActivity main) {
		// The pull-to-refresh widget wraps the real ListView; its children are the laid-out rows.
		ListView list = ((PullToRefreshListView) main.findViewById(R.id.listview)).getRefreshableView();
		StringBuilder s = new StringBuilder();
		// Child 0 is left out, so only children from index 1 are read, and only rows currently
		// laid out count, not the adapter's full data.
		for (int i = 1; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// The comma goes before every row but the first, so two rows give "空调故障*,货品破损" with no
			// trailing comma.
			s.append(i > 1 ? "," : "").append(((TextView) row.findViewById(R.id.tv_content)).getText())
					.append(row.findViewById(R.id.img).getVisibility() == View.VISIBLE ? "*" : "");
		}
		return s.toString();
	}

	/** Hands the result the finished activity set back to the one that started it. */
	static void returnTo(Activity from, Activity to) {
		// Pops the request recorded on the starting activity so the result carries its request
		// code; with no pending request the intent lookup fails.
		ShadowActivity s = shadowOf(to);
		s.receiveResult(s.getNextStartedActivityForResult().intent, shadowOf(from).getResultCode(),
				shadowOf(from).getResultIntent());
	}

	@Test
	public void listsSwitchPullToReloadAndAddOpensTheShownKind() throws Exception {
		MainFragmentActivity main = openTab(this);
		AddComplaintActivity add = openAdd(main);
		assertEquals("我要吐槽", ((TextView) add.findViewById(R.id.head_title)).getText().toString());

		// Switching kinds clears the rows; the suggestions arrive later.
		main.findViewById(R.id.img_btn_suggest).performClick();
		ListView list = ((PullToRefreshListView) main.findViewById(R.id.listview)).getRefreshableView();
		list.performItemClick(list.getChildAt(1), 1, 0); // a complaint row, tapped before the suggestions arrive
		// A tap on the stale row while the switch is loading must not open anything.
		assertNull(shadowOf(main).getNextStartedActivity());
		waitFor("suggestions", () -> rows(main).equals("增加试衣间*,收银台位置"));
		View pull = main.findViewById(R.id.listview);
		// Marks suggestion 1 read on the server, so only a real reload can clear its dot.
		call("readInfo.json?readType=6&infoId=1");
		pull(pull, 300);
		waitFor("pull down reload", () -> rows(main).equals("增加试衣间,收银台位置") && pull.getScrollY() == 0);
		// Adds a suggestion on the server; the pull-up reload below must bring it in at the head
		// of the list.
		call("saveSuggestions.json?isFeedback=0&theme=T1&content=C1");
		pull(pull, -300);
		waitFor("pull up reload", () -> rows(main).startsWith("T1,增加试衣间") && pull.getScrollY() == 0);
		add = openAdd(main);
		// The add form now takes the kind currently shown, so its title differs from the complaint
		// one checked above.
		assertEquals("我要提意见", ((TextView) add.findViewById(R.id.head_title)).getText().toString());
	}

	AddComplaintActivity openAdd(MainFragmentActivity main) {
		((View) main.findViewById(R.id.listview).getParent()).findViewById(R.id.head_add).performClick();
		return startNext(main, AddComplaintActivity.class);
	}

	static void save(MainFragmentActivity main, AddComplaintActivity add) {
		add.findViewById(R.id.head_Submit).performClick();
		// The form finishes only on a successful save; its result is passed back only after that.
		waitFor("saved", add::isFinishing);
		returnTo(add, main);
	}

	static void type(AddComplaintActivity add, int id, String text) {
		((EditText) add.findViewById(id)).setText(text);
	}

	@Test
	public void addNeedsAllFiveFieldsThenSavesAndListShowsIt() {
		MainFragmentActivity main = openTab(this);
		AddComplaintActivity add = openAdd(main);
		View submit = add.findViewById(R.id.head_Submit);
		String[] messages = { "标题不能为空", "内容不能为空", "邮箱不能为空", "电话不能为空", "姓名不能为空" };
		// In pass i, field i holds a single space and the other fields hold "x0".."x4". A
		// blank-looking field therefore counts as empty, and only its own message is shown.
		for (int i = 0; i < 5; i++) {
			for (int f = 0; f < 5; f++) {
				type(add, fields[f], f == i ? " " : "x" + f);
			}
			submit.performClick();
			assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
		}
		// The last pass left the name as a space; filling it completes all five fields, with "x0"
		// as the title.
		type(add, R.id.et_name, "张三");
		save(main, add);
		// The saved complaint comes first and has no unread star.
		waitFor("list shows it", () -> rows(main).equals("x0,空调故障*,货品破损"));

		main.findViewById(R.id.img_btn_suggest).performClick();
		waitFor("suggestions", () -> rows(main).equals("增加试衣间*,收银台位置"));
		add = openAdd(main);
		for (int f = 0; f < 5; f++) {
			type(add, fields[f], "y" + f);
		}
		save(main, add);
		// A suggestion saved from the suggestions list heads that list, and the complaint saved
		// earlier does not appear in it.
		waitFor("list shows it", () -> rows(main).equals("y0,增加试衣间*,收银台位置"));
	}

	@Test
	public void failedCallsShowTheirMessage() {
		MainFragmentActivity main = openTab(this);
		AddComplaintActivity add = openAdd(main);
		// From here on, every request the open screens make fails: the pull reload and then the
		// save.
		server.stop();
		View pull = main.findViewById(R.id.listview);
		pull(pull, 300);
		waitFor("list failure", () -> "查询数据失败！".equals(ShadowToast.getTextOfLatestToast()) && pull.getScrollY() == 0);
		for (int f = 0; f < 5; f++) {
			type(add, fields[f], "z");
		}
		add.findViewById(R.id.head_Submit).performClick();
		waitFor("save failure", () -> "添加投诉失败！".equals(ShadowToast.getTextOfLatestToast()));
		// A failed save keeps the form open so the input is not lost.
		assertFalse(add.isFinishing());
	}
}
