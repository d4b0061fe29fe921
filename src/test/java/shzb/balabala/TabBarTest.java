/*
 * Checks the bottom tab bar: each of the four tabs shows exactly one page in the content area and
 * marks only its own button pressed, and coming back to home brings the badges up to date. shown
 * returns the titles of the visible pages followed by "|index" for each pressed button, so "首页|0"
 * means the home page is shown and only tab 0 is pressed.
 */
package shzb.balabala;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnemex.android.ui.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import shzb.balabala.activity.SemirTipActivity;
import shzb.balabala.fragment.activity.MainFragmentActivity;

public class TabBarTest extends AppTestBase {
	private static final int[] TABS = { R.id.tab_main, R.id.tab_inf, R.id.tab_suggest, R.id.tab_about };
	private static final int[] PRESSED = { R.drawable.tab_main_press, R.drawable.tab_inf_press,
			R.drawable.tab_suggest_press, R.drawable.tab_about_press };

	/** Title of the one page shown in the content area, and which tab buttons look pressed. */
	private static String shown(MainFragmentActivity main) {
		// Idles first so the fragment switches queued by clicks have run.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ViewGroup content = main.findViewById(R.id.center_content);
		String title = "";
		for (int i = 0; i < content.getChildCount(); i++) {
			View page = content.getChildAt(i);
			// Titles of all visible pages are joined, so two visible pages fail the equality
			// check.
			if (page.getVisibility() == View.VISIBLE) title += ((TextView) page.findViewById(R.id.head_title)).getText();
		}
		for (int t = 0; t < 4; t++) {
			int bg = shadowOf(main.findViewById(TABS[t]).getBackground()).getCreatedFromResId();
			// Every button drawn with its pressed drawable adds its index, so a stray pressed tab
			// shows up as an extra "|t".
			if (bg == PRESSED[t]) title += "|" + t;
		}
		return title;
	}

	@Test
	public void eachTabShowsItsPageAndMarksItsButton() {
		MainFragmentActivity main = signIn("zhangsan", "123456");
		assertEquals("首页|0", shown(main));
		// The about tab's title comes from a string resource; the others are fixed.
		String[] titles = { "消息", "投诉建议", main.getString(R.string.about_pingtai) };
		for (int t = 1; t < 4; t++) {
			main.findViewById(TABS[t]).performClick();
			assertEquals(titles[t - 1] + "|" + t, shown(main));
		}
		main.findViewById(R.id.tab_main).performClick();
		assertEquals("首页|0", shown(main));
	}

	@Test
	public void backToHomeSignsInAgainAndRefreshesTheBadges() throws Exception {
		MainFragmentActivity main = signIn("zhangsan", "123456");
		main.findViewById(R.id.tab_about).performClick();
		// Marks message 13 of kind 1 read on the server while the home page is not shown;
		// returning home must drop the sales badge from 5 to 4.
		call("readInfo.json?infoId=13&readType=1");
		main.findViewById(R.id.tab_main).performClick();
		waitFor("badges", () -> HomePageTest.badges(main).startsWith("4,"));
		assertEquals("4,2,2,3,2", HomePageTest.badges(main));
		// the session stays good: the tips list still loads
		main.findViewById(R.id.semir_tip).performClick();
		ListView list = ((PullToRefreshListView) startNext(main, SemirTipActivity.class)
				.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		// The list must hold at least one item beyond its header and footer views.
		waitFor("tips", () -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
	}
}
