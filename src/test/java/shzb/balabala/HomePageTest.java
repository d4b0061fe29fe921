/*
 * Checks the main screen's home page: the unread badges, the picture carousel and its indicator
 * dots, refilling the page when the application has lost its signed-in user, and where each
 * section button leads. badges reads the five badges in a fixed order (sales, market, goods, tip,
 * suggestion) as one comma-separated string. A badge that isn't visible reads "hidden", so a zero
 * count appears as "hidden" in the expected strings.
 */
package shzb.balabala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import shzb.balabala.activity.SemirTipActivity;
import shzb.balabala.fragment.ComplaintSuggestFragment;
import shzb.balabala.fragment.MsgMainPageFragment2;
import shzb.balabala.fragment.activity.MainFragmentActivity;
import shzb.balabala.util.MySemirApplication;
import shzb.balabala.view.MyViewPager;

public class HomePageTest extends AppTestBase {

	private static String badge(MainFragmentActivity main, int layout, int text) {
		View badge = main.findViewById(layout);
		// Any badge not VISIBLE reads "hidden" instead of its text, which may be stale.
		return badge.getVisibility() == View.VISIBLE ? ((TextView) main.findViewById(text)).getText().toString() : "hidden";
	}

	static String badges(MainFragmentActivity main) {
		return badge(main, R.id.sales_info_layout, R.id.sales_info_text) + ","
				+ badge(main, R.id.market_info_layout, R.id.market_info_text) + ","
				+ badge(main, R.id.goods_info_layout, R.id.goods_info_text) + ","
				+ badge(main, R.id.semir_tip_layout, R.id.semir_tip_text) + ","
				+ badge(main, R.id.suggest_layout, R.id.suggest_text);
	}

	private static int dotResId(ViewGroup dots, int i) {
		// Dots are compared by the drawable resource their background was created from, which
		// tells focused from unfocused.
		return shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId();
	}

	@Test
	public void badgesShowTheUnreadCountsAndHideZeros() {
		assertEquals("5,2,2,3,2", badges(signIn("zhangsan", "123456")));
		// The second account has no unread market or goods items, so those badges are hidden.
		assertEquals("1,hidden,hidden,1,1", badges(signIn("lisi", "654321")));
	}

	@Test
	public void carouselHasOnePageAndDotPerPictureAndTheDotFollows() {
		MainFragmentActivity main = signIn("zhangsan", "123456");
		MyViewPager pager = main.findViewById(R.id.pic_change_category);
		ViewGroup dots = main.findViewById(R.id.view_pager_button_pic);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		// The dots are checked only after every picture has a drawable.
		waitFor("pictures", () -> pager.getImageViews().stream().allMatch(v -> v.getDrawable() != null));
		assertEquals(R.drawable.page_indicator_focused, dotResId(dots, 0));
		// Moving to page 2 must move the focus from dot 0 to dot 2.
		pager.setCurrentItem(2);
		assertEquals(R.drawable.page_indicator_unfocused, dotResId(dots, 0));
		assertEquals(R.drawable.page_indicator_focused, dotResId(dots, 2));
	}

	@Test
	public void withoutTheUserInTheAppTheHomePageOpensAndFillsInWhenShownAgain() {
		MySemirApplication app = (MySemirApplication) signIn("zhangsan", "123456").getApplication();
		app.setUserInfo(null); // as after the system restarted the process on the main screen
		// A fresh main screen built with no user in the application must still open.
		MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		main.findViewById(R.id.tab_about).performClick();
		// Leaving for another tab and returning makes the page load again; the badges then match
		// the first account's counts.
		main.findViewById(R.id.tab_main).performClick();
		waitFor("badges", () -> badges(main).equals("5,2,2,3,2"));
	}

	private static Fragment lastAdded(MainFragmentActivity main) {
		// Idles the main looper so the fragment transaction queued by the click runs before the
		// lookup.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return main.getSupportFragmentManager().findFragmentById(R.id.center_content);
	}

	@Test
	public void theFiveButtonsOpenTheirScreens() {
		MainFragmentActivity main = signIn("zhangsan", "123456");
		int[] buttons = { R.id.sale_info, R.id.matket_info, R.id.goods_info };
		// Buttons 1 to 3 open the same message fragment, each with currentType equal to its kind,
		// and it must be visible.
		for (int kind = 1; kind <= 3; kind++) {
			main.findViewById(buttons[kind - 1]).performClick();
			MsgMainPageFragment2 messages = (MsgMainPageFragment2) lastAdded(main);
			assertEquals(kind, messages.currentType);
			assertFalse(messages.isHidden());
		}
		main.findViewById(R.id.suggest).performClick();
		assertEquals(ComplaintSuggestFragment.class, lastAdded(main).getClass());
		main.findViewById(R.id.semir_tip).performClick();
		// The tip button opens a separate activity rather than a fragment.
		startNext(main, SemirTipActivity.class);
	}
}
