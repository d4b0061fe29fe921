/*
 * Click handler for the complaint form. The back button closes the screen. The submit button reads
 * the five text inputs, builds a new cancelable spinner dialog on the activity and passes
 * everything to validateAndSubmit.
 */
package shzb.balabala.activity;

import android.app.ProgressDialog;
import android.view.View;

import shzb.balabala.R;

class AddComplaintClickListener implements android.view.View.OnClickListener {

	final AddComplaintActivity activity;

	AddComplaintClickListener(AddComplaintActivity addComplaintActivity) {

		activity = addComplaintActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		  case R.id.back_btn:
			activity.finish();
			return;
			
		case R.id.head_Submit:
			//提交
			String content = activity.contentInput.getText().toString();

			String email = activity.emailInput.getText().toString();

			String phone = activity.phoneInput.getText().toString();

			String title = activity.contentTitle.getText().toString();

			String name = activity.nameInput.getText().toString();

			// The dialog must be assigned before submitting, because AddComplaintCallBack shows
			// and dismisses activity.progressDialog.
			activity.progressDialog = new ProgressDialog(activity);

			activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			activity.progressDialog.setMessage("正在提交.....");

			activity.progressDialog.setCancelable(true);

			// The isSuggestion flag goes through unchanged as the fourth argument; both branches
			// pass the same other values.
			if (!activity.isSuggestion) {

				activity.validateAndSubmit(content, email, phone, false, title, name);

			} else {

				activity.validateAndSubmit(content, email, phone, true, title, name);
			}
			break;
		default:
			
			return;
		}

	}

}
