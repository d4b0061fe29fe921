/*
 * Handles the HTTP reply for a notice list request and merges it into the activity's notices,
 * adapter and refresh view. loadType selects the behaviour: 0 shows and later dismisses the
 * progress dialog, 1 prepends new data, 2 appends it. Both exits of handleResponse, and onFailure,
 * end the pull-to-refresh animation.
 */
package shzb.balabala.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.ixnemex.android.util.DialogUtils;
import com.ixnemex.android.util.ToastUtils;

import net.tsz.afinal.http.AjaxCallBack;

import shzb.balabala.mode.NoticeResult;

class NoticeCallBack extends AjaxCallBack {

	final SemirTipActivity activity;
	private final int loadType;

	NoticeCallBack(final SemirTipActivity activity, final int loadType) {
		this.activity = activity;
		this.loadType = loadType;
	}

	public void handleResponse(String data) {

		System.out.println("返回的内容为 ： " + data);

		NoticeResult result = null;
		try {
			result = JSON.parseObject(data, NoticeResult.class);
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.showLong(activity, "解析出错！");
			// A parse error returns early with the list untouched, so the progress dialog has to
			// be dismissed here as well.
			if (loadType == 0) {
				activity.progressDialog.dismiss();
			}
			activity.refreshList.onRefreshComplete();
			return;
		}
		if (result != null) {
			// Status code "2" shows the server message in a dialog whose button redirects to
			// login; the list is left as it was.
			if (result.getStatus().getCode().equals("2")) {

				DialogUtils.showDialog(activity, "提示", result.getStatus().getDesc(), new LoginRedirectListener(this));
			} else {
				if (result.getData() != null) {
					// A missing or empty list is replaced by the new data whatever loadType is; a
					// non-empty list changes only for types 1 and 2.
					if ((activity.notices == null || activity.notices.isEmpty())) {
						activity.notices = result.getData();
						activity.adapter.setItems(activity.notices);
					} else {
						if (loadType == 2) {
							activity.notices.addAll(result.getData());
						} else if (loadType == 1) {
							activity.notices.addAll(0, result.getData());
						}
					}
				}
			}
		}

		// 如果是第一次加载则消除进度条显示
		if (loadType == 0) {
			activity.progressDialog.dismiss();
		}
		activity.adapter.notifyDataSetChanged();
		activity.refreshList.onRefreshComplete();
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {

		System.out.println("获取失败 》》》 " + strMsg);
		// 如果是第一次加载则消除进度条显示
		if (loadType == 0) {
			activity.progressDialog.dismiss();
		}
		activity.refreshList.onRefreshComplete();
	}

	@Override
	public void onStart() {

		if (loadType == 0) {
			activity.progressDialog.show();
		}
	}

	@Override
	public void onSuccess(Object t) {

		handleResponse((String) t);
	}
}
