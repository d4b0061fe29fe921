/*
 * Handles the server reply to posting a reply, parsing the text into a ResultStatus. Code "0"
 * returns RESULT_OK with the submitted text under the "content" extra and finishes the screen.
 * Code "2" shows a dialog that leads to login through ReplyLoginListener, and other codes toast
 * the server's description. No progress dialog is shown or dismissed here.
 */
package shzb.balabala.activity;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;

import net.tsz.afinal.http.AjaxCallBack;

import shzb.balabala.mode.ResultStatus;
import com.ixnemex.android.util.DialogUtils;
import com.ixnemex.android.util.ToastUtils;

class AddReplyCallBack extends AjaxCallBack {

	final AddReplyActivity activity;

	/**
	 * Kept so that a successful post can hand the typed text back to the caller.
	 */
	private final String content;

	AddReplyCallBack(AddReplyActivity addreplyactivity, String replyContent) {

		activity = addreplyactivity;

		content = replyContent;
	}

	public void handleResponse(String data) {

		ResultStatus status = JSON.parseObject(data, ResultStatus.class);

		if (status.getStatus().getCode().equals("2")) {

			DialogUtils.showDialog(activity, "提示", status.getStatus().getDesc(), new ReplyLoginListener(this));

		} else if (status.getStatus().getCode().equals("0")) {
			Intent intent = new Intent();
			intent.putExtra("content", content);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			ToastUtils.showLong(activity, status.getStatus().getDesc());
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		ToastUtils.showLong(activity, "添加投诉失败！");

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}

}
