/*
 * Click handler for the complaint detail screen's back and reply buttons.
 */
package shzb.balabala.activity;

import android.content.Intent;
import android.view.View;

import shzb.balabala.R;

/**
 * 投诉详情的监听器
 */
class ComplaintDetailClickListener implements android.view.View.OnClickListener {
	final ComplanintDetaiActivity activity;

	ComplaintDetailClickListener(ComplanintDetaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			// On back, the caller receives result code 100.
			activity.setResult(100);
			activity.finish();
			break;
		case R.id.head_Submit:

			// Opens the reply screen with the complaint id and markId. That screen's result
			// returns to the detail activity under REQUEST_REPLY.
			Intent intent = new Intent(activity, AddReplyActivity.class);

			intent.putExtra("infoId", activity.complaint.getId());

			intent.putExtra("markId", activity.markId);

			activity.startActivityForResult(intent, ComplanintDetaiActivity.REQUEST_REPLY);

			break;
		default:
			break;
		}
	}
}
