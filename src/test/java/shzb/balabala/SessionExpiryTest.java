/*
 * Checks what happens after the same account signs in on another device: the next list request,
 * from the message tab or from the tip screen, must bring up the expiry dialog, and its positive
 * button must finish that screen and open sign-in. dialogLeadsToSignIn waits for the dialog,
 * matches its message, presses the button and expects sign-in to start from the screen given.
 */
package shzb.balabala;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import shzb.balabala.activity.LoginActivity;
import shzb.balabala.activity.SemirTipActivity;
import shzb.balabala.fragment.activity.MainFragmentActivity;

public class SessionExpiryTest extends AppTestBase {

	/** Waits for the expiry dialog, checks its message, presses its button: sign-in opens in place of the screen. */
	private static void dialogLeadsToSignIn(Activity screen) {
		// getMessage returns a CharSequence, so it goes through String.valueOf before comparing.
		waitFor("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null && "您的账号已在其他设备登录，请重新登录"
				.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("button", screen::isFinishing);
		startNext(screen, LoginActivity.class);
	}

	@Test
	public void messageListAfterSignInElsewhereLeadsToSignIn() throws Exception {
		MainFragmentActivity main = signIn("zhangsan", "123456");
		signInElsewhere("zhangsan", "123456");
		main.findViewById(R.id.tab_inf).performClick();
		dialogLeadsToSignIn(main);
	}

	@Test
	public void tipListAfterSignInElsewhereLeadsToSignIn() throws Exception {
		MainFragmentActivity main = signIn("zhangsan", "123456");
		signInElsewhere("zhangsan", "123456");
		main.findViewById(R.id.semir_tip).performClick();
		// Here the dialog belongs to the tip screen, so that activity is the one that has to
		// finish.
		dialogLeadsToSignIn(startNext(main, SemirTipActivity.class));
	}
}
