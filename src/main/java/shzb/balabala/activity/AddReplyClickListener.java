/*
 * Click handler for the reply screen. Back closes the screen. Submit builds a cancelable spinner
 * dialog on the activity, reads the reply text and calls AddReplyActivity.requestSubmit.
 */
package shzb.balabala.activity;

import android.app.ProgressDialog;
import android.view.View;

import shzb.balabala.R;

/**
*设置 回复监听器
*/
class AddReplyClickListener implements android.view.View.OnClickListener {

	final AddReplyActivity activity;

	AddReplyClickListener(AddReplyActivity addReplyActivity) {

		activity = addReplyActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		  case R.id.back_btn:
			activity.finish();

			break;
		case R.id.head_Submit:
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			activity.progressDialog.setMessage("正在提交.....");
			activity.progressDialog.setCancelable(true);
			String content = activity.replyInput.getText().toString();
			// A markId of 1 passes false as the third argument; every other markId passes true.
			if (activity.markId == 1) {
				AddReplyActivity.requestSubmit(activity, content, false);
			} else {
				AddReplyActivity.requestSubmit(activity, content, true);

			}
			break;
		default:
			break;
		}
	}

}
