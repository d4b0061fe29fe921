/*
 * Handles the change-password reply by parsing the text into a ResultStatus. A code other than "0"
 * toasts the server's description. Code "0" opens LoginActivity with the extra "jump" set to
 * "modify". onStart does nothing, so the progress dialog is shown elsewhere; this callback only
 * dismisses it.
 */
package shzb.balabala.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import net.tsz.afinal.http.AjaxCallBack;

import shzb.balabala.R;
import shzb.balabala.mode.ResultStatus;
import com.ixnemex.android.util.ToastUtils;

/**
 * 修改密码回调
 */
class ModifyPasswordCallBack extends AjaxCallBack {

	final ModifyPassword activity;

	ModifyPasswordCallBack(ModifyPassword activity) {
		this.activity = activity;
	}

	public void handleResponse(String data) {

		System.out.println("修改密码返回的信息 : " + data);
		ResultStatus status;
		// A null parse result and a JSON parse failure both return before the dismiss at the end,
		// so in those two cases the progress dialog stays on screen.
		try {
			status = JSON.parseObject(data, ResultStatus.class);
			if (status == null) {
				return;
			}
		} catch (JSONException e) {
			ToastUtils.showLong(activity, activity.getString(R.string.parse_info));
			return;
		}
		if (!status.getStatus().getCode().equals("0")) {

			ToastUtils.showLong(activity, status.getStatus().getDesc());

		} else {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("jump", "modify");
			activity.startActivity(intent);
		}

		// Runs after either branch above, so both a rejected and an accepted change close the
		// dialog.
		activity.progressDialog.dismiss();
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		activity.progressDialog.dismiss();
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}

}
