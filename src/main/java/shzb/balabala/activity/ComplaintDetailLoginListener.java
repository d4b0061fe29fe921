/*
 * Dialog button handler that ComplaintDetailCallBack uses for code "2". It starts LoginActivity,
 * cancels the dialog, then finishes the detail screen so it is not left behind login.
 */
package shzb.balabala.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ComplaintDetailLoginListener implements android.content.DialogInterface.OnClickListener {

	final ComplaintDetailCallBack callBack;

	ComplaintDetailLoginListener(ComplaintDetailCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Intent intent = new Intent(callBack.activity, LoginActivity.class);

		callBack.activity.startActivity(intent);

		dialog.cancel();

		callBack.activity.finish();

	}

	
}
