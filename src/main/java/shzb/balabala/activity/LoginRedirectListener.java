/*
 * Dialog button handler that sends the user to the login screen and closes the notice screen
 * behind it.
 */
package shzb.balabala.activity;

import android.content.DialogInterface;
import android.content.Intent;

class LoginRedirectListener implements DialogInterface.OnClickListener {

	final NoticeCallBack callback;

	LoginRedirectListener(NoticeCallBack callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Intent intent = new Intent(this.callback.activity, LoginActivity.class);
		this.callback.activity.startActivity(intent);
		dialog.cancel();
		// Finishing here keeps back from login from returning to this screen.
		this.callback.activity.finish();
	}
}
