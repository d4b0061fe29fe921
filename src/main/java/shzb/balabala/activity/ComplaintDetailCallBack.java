/*
 * Server callback for the complaint detail screen. It reacts only when the parsed ResultStatus has
 * code "2", showing a dialog whose button sends the user to login through
 * ComplaintDetailLoginListener. Other codes, and the start and failure events, have no visible
 * effect.
 */
package shzb.balabala.activity;

import com.alibaba.fastjson.JSON;

import net.tsz.afinal.http.AjaxCallBack;

import shzb.balabala.mode.ResultStatus;
import com.ixnemex.android.util.DialogUtils;

class ComplaintDetailCallBack extends AjaxCallBack {
	final ComplanintDetaiActivity activity;

	ComplaintDetailCallBack(ComplanintDetaiActivity activity) {
		this.activity = activity;
	}

	public void handleResponse(String t) {

		ResultStatus status = JSON.parseObject(t, ResultStatus.class);

		if (status.getStatus().getCode().equals("2")) {

			DialogUtils.showDialog(activity, "提示", status.getStatus().getDesc(), new ComplaintDetailLoginListener(this));

		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}
}
