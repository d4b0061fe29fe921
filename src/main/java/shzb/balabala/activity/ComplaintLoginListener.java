/*
 * Dialog button handler that AddComplaintCallBack uses for code "2". It starts LoginActivity,
 * cancels the dialog and finishes the complaint form, dropping what was typed.
 */
package shzb.balabala.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ComplaintLoginListener implements android.content.DialogInterface.OnClickListener {

	final AddComplaintCallBack callBack;

	ComplaintLoginListener(AddComplaintCallBack callBack) {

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
