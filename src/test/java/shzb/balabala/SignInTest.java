/*
 * Tests the sign-in screen: the remember box decides whether the next start fills in the password,
 * a successful sign-in stores the user in the application and in preferences, a server refusal
 * keeps the screen open, and empty fields or no network are caught before any request.
 * signInThenNextForm signs in, builds a new sign-in screen and returns its name, password and box
 * as "name,password,checked".
 */
package shzb.balabala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixnemex.android.util.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shzb.balabala.activity.LoginActivity;
import shzb.balabala.constants.ExtraKeys;
import shzb.balabala.util.MySemirApplication;

public class SignInTest extends AppTestBase {

	/** Signs in with the remember box as given, then opens the sign-in screen anew: name, password, box. */
	private String signInThenNextForm(boolean remember) {
		LoginActivity login = submitSignIn("zhangsan", "123456", remember);
		waitFor("sign-in", login::isFinishing);
		// A new instance shows only what the previous sign-in saved.
		LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
		return ((EditText) next.findViewById(R.id.user_name_input)).getText() + ","
				+ ((EditText) next.findViewById(R.id.user_password_input)).getText() + ","
				+ ((CheckBox) next.findViewById(R.id.remeber_password)).isChecked();
	}

	@Test
	public void signInKeepsTheUserAndTheNextStartFillsThePasswordOnlyWhenRemembered() {
		assertEquals("zhangsan,123456,true", signInThenNextForm(true));
		MySemirApplication app = (MySemirApplication) org.robolectric.RuntimeEnvironment.getApplication();
		assertEquals("张三", app.getUserInfo().getName());
		// The first account's unread map holds 5 under "item1", as the home page's first badge
		// shows for that account.
		assertEquals(5, (int) app.getUserInfo().getUnread().get("item1"));
		assertEquals("1", PrefsUtils.getString(app, ExtraKeys.userIdKey));
		// The false pass runs after the true one and clears the saved password, though the name
		// stays.
		assertEquals("zhangsan,,false", signInThenNextForm(false));
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndStays() {
		LoginActivity login = submitSignIn("zhangsan", "000000", false);
		// The toast text comes from the server's answer; the screen neither finishes nor starts
		// anything.
		waitFor("answer", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void emptyFieldsAndNoNetworkSendNothing() {
		// A name of only a space counts as empty.
		submitSignIn(" ", "123456", false);
		assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
		submitSignIn("zhangsan", "", false);
		assertEquals("用户密码不能为空！", ShadowToast.getTextOfLatestToast());
		Context app = org.robolectric.RuntimeEnvironment.getApplication();
		// A null active network makes the app see no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		submitSignIn("zhangsan", "123456", false);
		assertEquals("链接网络失败，请检查网络！", ShadowToast.getTextOfLatestToast());
		// No dialog was shown, which the test takes as proof that no request started.
		assertNull("no request started", ShadowDialog.getLatestDialog());
	}
}
