/*
 * Checks the app's side of the push service: binding at sign-in, handing the push user id to the
 * backend, unbinding, how message and notification-click broadcasts are logged and where they
 * lead, and the screen that shows pushed text. push sends a broadcast only to this app's package
 * and idles the main looper so the receiver has run before the assertions. Binding state, the id
 * and the static logText all live in PushPrefs.
 */
package shzb.balabala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shzb.balabala.activity.LoginActivity;
import shzb.balabala.activity.ShowInfo;
import shzb.balabala.baidupush.PushPrefs;
import shzb.balabala.fragment.activity.MainFragmentActivity;

public class PushTest extends AppTestBase {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Delivers a broadcast of the push service to the app, as the service sends it. */
	private void push(Intent intent) {
		// Setting the package limits delivery to this app's receivers; idling runs them at once.
		app.sendBroadcast(intent.setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void signInBindsAndLoginSendsThePushUserIdUntilUnbound() {
		signIn("zhangsan", "123456");
		assertTrue(PushPrefs.isBound(app));
		String pushUser = PushPrefs.getBaiduUserId(app);
		assertFalse(pushUser.isEmpty());
		// The backend must hold the same push id for the user who signed in.
		assertEquals(pushUser, server.tokentid("zhangsan"));
		// Still bound but with no id: building the sign-in screen again must bind afresh and get
		// the same id back.
		PushPrefs.setBaiduUserId(app, ""); // bound without an id: sign-in binds afresh
		Robolectric.buildActivity(LoginActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(PushPrefs.isBound(app));
		assertEquals(pushUser, PushPrefs.getBaiduUserId(app));
		// Stopping the push work unbinds, which clears the bound flag.
		PushManager.stopWork(app);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(PushPrefs.isBound(app));
	}

	@Test
	public void pushIsLoggedAndOpensSignInOnlyWhenTheMainScreenIsNotRunning() {
		// Marks the main screen as not running, so the message push below has to open sign-in with
		// the logged text as its content extra.
		MainFragmentActivity.appRunning = "NO"; // a fresh process
		push(new Intent(PushManager.ACTION_MESSAGE).putExtra(PushManager.EXTRA_MESSAGE_STRING, "今晚盘点"));
		assertTrue(PushPrefs.logText.contains("message=\"今晚盘点\""));
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getStringExtra("content").contains("message=\"今晚盘点\""));
		// The sign-in screen must start from that intent.
		Robolectric.buildActivity(LoginActivity.class, open).setup();

		signIn("zhangsan", "123456");
		push(new Intent(PushManager.ACTION_NOTIFICATION_CLICK).putExtra(PushManager.EXTRA_NOTIFICATION_TITLE, "通知")
				.putExtra(PushManager.EXTRA_NOTIFICATION_CONTENT, "闭店"));
		// With the main screen running after sign-in, a notification click is only logged and
		// opens nothing.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(PushPrefs.logText.contains("title=\"通知\" description=\"闭店\""));
	}

	@Test
	public void showInfoShowsItsTextAndBackGoesToTheMainScreen() {
		MainFragmentActivity main = signIn("zhangsan", "123456");
		ShowInfo info = Robolectric.buildActivity(ShowInfo.class, new Intent(app, ShowInfo.class).putExtra("content", "闭店通知"))
				.setup().get();
		assertEquals("闭店通知", ((TextView) info.findViewById(R.id.show_push_info)).getText().toString());
		// Back finishes the info screen and starts the main screen.
		info.onBackPressed();
		assertTrue(info.isFinishing());
		startNext(info, MainFragmentActivity.class);
	}
}
