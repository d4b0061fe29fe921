/*
 * Handles the reply to a mark-as-read request started by ReadInfoLoader and reports 1 or 0 to the
 * loader's listener. A reply counts as success only when it parses as ResultStatus and its status
 * code is the string "0". Parse errors, a null result, any other code and network failure all
 * report 0, all but the null case with a toast.
 */
package shzb.balabala.readinfo;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.ixnemex.android.util.ToastUtils;

import net.tsz.afinal.http.AjaxCallBack;

import shzb.balabala.R;
import shzb.balabala.mode.ResultStatus;

class ReadInfoCallback extends AjaxCallBack {

	private final Context context;
	/**
	 * The listener is read from the owner when the result is reported, so a listener set after the
	 * request starts is still used.
	 */
	final ReadInfoLoader owner;

	ReadInfoCallback(ReadInfoLoader owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	public void handleResponse(String data) {
		System.out.println("标记的 is " + data);
		ResultStatus status = null;
		
		try {
			status = JSON.parseObject(data, ResultStatus.class);
		} catch (JSONException e) {
			ToastUtils.showLong(context, context.getResources().getString(R.string.parse_info));
			report(0);
			return;
		}

		if (status == null) {
			report(0);
			return;
		}

		if (!status.getStatus().getCode().equals("0")) {
			ToastUtils.showLong(context, context.getResources().getString(R.string.loading_error));
			report(0);
			return;
		}
		// 返回正确，标为已读
		report(1);
		System.out.println("标记成功！！！");
	}

	// 通知加载器的监听者（没有设置时不通知）
	private void report(int result) {
		if (owner.listener != null) {
			owner.listener.onResult(result);
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		ToastUtils.showLong(context, context.getResources().getString(R.string.loading_error));
		report(0);
	}

	@Override
	public void onSuccess(Object t) {
		// The response body is expected as a String, because it is cast before parsing.
		handleResponse((String) t);
	}
}
