/*
 * Covers the profile tab's rows: the user guide, changing the password and logging out. profile
 * switches to the tab and idles the main looper so its row views exist before the click. The
 * password test runs a table of inputs in which each rejected case must add one toast; the valid
 * case goes back to sign-in with the stored password cleared and the new one in force. The logout
 * test runs once without and once with the remember box.
 */
package shzb.balabala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;

import com.ixnemex.android.util.PrefsUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import shzb.balabala.activity.LoginActivity;
import shzb.balabala.activity.ModifyPassword;
import shzb.balabala.constants.ExtraKeys;
import shzb.balabala.fragment.activity.MainFragmentActivity;
import shzb.balabala.indicatorbottomdemo.GuideCirclesActivity;

public class ProfileTest extends AppTestBase {
	/** Opens the profile tab of the main screen and clicks one of its rows. */
	static void profile(MainFragmentActivity main, int row) {
		main.findViewById(R.id.tab_about).performClick();
		// The tab's fragment is attached only after queued main-thread work runs; without this the
		// row lookup finds nothing.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(row).performClick();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	@Test
	public void guideHasFourPagesAndOnlyTheLastContinuesOut() {
		MainFragmentActivity main = signIn("zhangsan", "123456");
		profile(main, R.id.news_user_guid);
		GuideCirclesActivity guide = startNext(main, GuideCirclesActivity.class);
		ViewPager pager = guide.findViewById(R.id.pager);
		CirclePageIndicator indicator = guide.findViewById(R.id.indicator);
		assertEquals(4, pager.getAdapter().getCount());
		View button = null;
		for (int page = 0; page < 4; page++) {
			pager.setCurrentItem(page, false);
			// Idling lets the indicator catch up with the page change before its private
			// mCurrentPage is read by reflection.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(page, (int) ReflectionHelpers.getField(indicator, "mCurrentPage"));
			// FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", which
			// finds each page's own button.
			button = guide.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page)
					.getView().findViewById(R.id.custom_go_on);
			// The continue button is visible only on page 3, the last one.
			assertEquals(page == 3, button.getVisibility() == View.VISIBLE);
		}
		// After the loop, button is page 3's; clicking it must finish the guide.
		button.performClick();
		assertTrue(guide.isFinishing());
	}

	@Test
	public void changePasswordChecksInputsThenChangesItOnTheServer() {
		MainFragmentActivity main = signIn("zhangsan", "123456");
		profile(main, R.id.modify_password);
		ModifyPassword modify = startNext(main, ModifyPassword.class);
		// Each row gives the current password, new, repeat and the expected toast; null marks the
		// valid change, which shows no toast.
		String[][] cases = { { "", "a1", "a1", "请先输入当前密码" }, { "123456", "", "a1", "请先输入新密码" },
				{ "123456", "a1", "", "请再输入一遍新密码" }, { "123456", "a1", "a2", "两次输入的密码不一致" },
				{ "999999", "a1", "a1", "原密码错误" }, { "123456", "a1", "a1", null } };
		for (String[] c : cases) {
			type(modify, R.id.current_password, c[0]);
			type(modify, R.id.news_password, c[1]);
			type(modify, R.id.sure_news_password, c[2]);
			// Counting toasts before the click detects a new toast even when its text matches the
			// previous one.
			int toasts = ShadowToast.shownToastCount();
			modify.findViewById(R.id.head_Submit).performClick();
			if (c[3] != null) {
				waitFor(c[3], () -> ShadowToast.shownToastCount() > toasts);
				assertEquals(c[3], ShadowToast.getTextOfLatestToast());
			}
		}
		// a check that let its request through would have added a toast or changed the password
		waitFor("sign-in", () -> shadowOf(modify).peekNextStartedActivity() != null);
		// Each of the five rejected cases added one toast, so the valid change added none.
		assertEquals(5, ShadowToast.shownToastCount());
		LoginActivity login = startNext(modify, LoginActivity.class);
		// The sign-in screen is opened with jump set to "modify", the name kept, the remember box
		// off, and the saved password empty.
		assertEquals("modify", login.getIntent().getStringExtra("jump"));
		assertEquals("zhangsan", ((EditText) login.findViewById(R.id.user_name_input)).getText().toString());
		assertFalse(((CheckBox) login.findViewById(R.id.remeber_password)).isChecked());
		assertEquals("", PrefsUtils.getString(login, ExtraKeys.userPasswordKey));
		type(login, R.id.user_password_input, "123456");
		login.findViewById(R.id.btn_submit).performClick();
		// The old password is now refused; signing in with the new one must succeed.
		waitFor("refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		signIn("zhangsan", "a1");
	}

	@Test
	public void logoutKeepsThePasswordOnlyWhenRemembered() {
		// Each pass signs in afresh, first without and then with the remember box.
		for (boolean remember : new boolean[] { false, true }) {
			LoginActivity login = submitSignIn("lisi", "654321", remember);
			waitFor("sign-in", login::isFinishing);
			MainFragmentActivity main = startNext(login, MainFragmentActivity.class);
			profile(main, R.id.logout);
			// Logout finishes the main screen and opens sign-in with the name filled in; the
			// password and the box are kept only when remembered.
			assertTrue(main.isFinishing());
			LoginActivity out = startNext(main, LoginActivity.class);
			assertEquals("lisi", ((EditText) out.findViewById(R.id.user_name_input)).getText().toString());
			assertEquals(remember ? "654321" : "",
					((EditText) out.findViewById(R.id.user_password_input)).getText().toString());
			assertEquals(remember, ((CheckBox) out.findViewById(R.id.remeber_password)).isChecked());
		}
	}
}
