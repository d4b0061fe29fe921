/*
 * Checks that the app runs under its own application class and that the launcher intent opens the
 * sign-in activity, which builds from that intent and shows its submit button; unlike the other
 * tests here, it does not extend AppTestBase.
 */
package shzb.balabala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shzb.balabala.activity.LoginActivity;
import shzb.balabala.util.MySemirApplication;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launcherIntentOpensSignIn() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(MySemirApplication.class, context.getClass());
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
		assertNotNull(activity.findViewById(R.id.btn_submit));
	}
}
