/*
 * Click handler for the message detail screen. The back button returns RESULT_OK to the caller and
 * closes the screen; other views are ignored.
 */
package shzb.balabala.activity;

import android.app.Activity;
import android.view.View;

import shzb.balabala.R;

/**
 * 消息界面的点击动作
 */
class MsgDetailClickListener implements android.view.View.OnClickListener {
	final MsgDetailActivity activity;

	MsgDetailClickListener(MsgDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		default:
			break;
		}
	}

}
