package shzb.balabala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import shzb.balabala.activity.LoginActivity;
import shzb.balabala.fragment.activity.MainFragmentActivity;
import shzb.balabala.util.MySemirApplication;

/** Each test gets a fresh backend replacement (seed data) on 127.0.0.1:8080. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected BackendServer server;

	@Before
	public void startBackend() {
		server = BackendServer.start(8080);
	}

	@After
	public void stopBackend() {
		server.stop();
	}

	/** Runs the main looper until the condition holds (HTTP answers arrive from background threads). */
	protected static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Opens the sign-in screen, fills in its form as given and submits it. */
	protected static LoginActivity submitSignIn(String name, String password, boolean remember) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.user_name_input)).setText(name);
		((EditText) login.findViewById(R.id.user_password_input)).setText(password);
		((CheckBox) login.findViewById(R.id.remeber_password)).setChecked(remember);
		login.findViewById(R.id.btn_submit).performClick();
		return login;
	}

	/** Signs in through the sign-in screen as a user does and returns the main screen it opens. */
	protected MainFragmentActivity signIn(String name, String password) {
		LoginActivity login = submitSignIn(name, password, false);
		waitFor("sign-in", login::isFinishing);
		return startNext(login, MainFragmentActivity.class);
	}

	/** Starts the activity that the given one asked to start, as the system would. */
	protected static <T extends Activity> T startNext(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertTrue("expected " + type.getSimpleName() + " but got " + next,
				next != null && type.getName().equals(next.getComponent().getClassName()));
		ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
		return controller.get();
	}

	/** Drags a finger dy pixels over the view in 20 px steps and lifts it. */
	protected static void pull(View v, int dy) {
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int d = 20; d <= Math.abs(dy); d += 20) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + d, MotionEvent.ACTION_MOVE, x, y + Integer.signum(dy) * d, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + Math.abs(dy) + 20, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	/** Calls the server directly as user 1 with the app's session, as another device would, and returns its answer. */
	protected static String call(String query) throws Exception {
		String uuid = ((MySemirApplication) RuntimeEnvironment.getApplication()).getUserInfo().getUuid();
		try (InputStream in = new URL("http://api.shop.example:8080/app/" + query + "&userid=1&uuid=" + uuid).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** Signs the user in on another phone, which ends this one's session. */
	protected static void signInElsewhere(String name, String password) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.shop.example:8080/app/login.json?username=" + name
				+ "&password=" + password + "&equipmenttype=1").openConnection();
		c.setRequestMethod("POST");
		assertEquals(200, c.getResponseCode());
	}
}
