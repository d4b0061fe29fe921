/*
 * Handles the server reply to a complaint submission. onStart shows the activity's progress
 * dialog, and both success and failure dismiss it. The reply text is parsed into a ResultStatus,
 * and its code picks the outcome: "0" sets result 400 and closes the screen, "2" shows a dialog
 * whose button leads to login through ComplaintLoginListener, and any other code toasts the
 * server's description.
 */
package shzb.balabala.activity;

import com.alibaba.fastjson.JSON;

import net.tsz.afinal.http.AjaxCallBack;

import shzb.balabala.mode.ResultStatus;
import com.ixnemex.android.util.DialogUtils;
import com.ixnemex.android.util.ToastUtils;

class AddComplaintCallBack extends AjaxCallBack {

	/**
	 * Read by ComplaintLoginListener, which uses it to start login and finish this screen.
	 */
	final AddComplaintActivity activity;

	AddComplaintCallBack(AddComplaintActivity addComplaintActivity) {

		activity = addComplaintActivity;
	}

	public void handleResponse(String t) {

		activity.progressDialog.dismiss();

		ResultStatus status = JSON.parseObject(t, ResultStatus.class);

		System.out.println(status.getStatus().getCode() + "=====+++++++");

		if (status.getStatus().getCode().equals("0")) {

			activity.setResult(400);

			activity.finish();

		} else if (status.getStatus().getCode().equals("2")) {

			DialogUtils.showDialog(activity, "提示", status.getStatus().getDesc(), new ComplaintLoginListener(this));

		} else {

			ToastUtils.showLong(activity, status.getStatus().getDesc());

		}

	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {

		activity.progressDialog.dismiss();

		ToastUtils.showLong(activity, "添加投诉失败！");

	}

	@Override
	public void onStart() {

		activity.progressDialog.show();
	}

	@Override
	public void onSuccess(Object t) {

		handleResponse((String) t);

	}
}
