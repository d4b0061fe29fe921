/*
 * Handles the server reply to a complaint or suggestion list request. The fragment builds one per
 * request with a load mode and a list type. The progress dialog shows only for an initial load. A
 * status code of 0 replaces the matching list on the fragment and hands it to the adapter, and a
 * status code of 2 shows the server's message with a button that leads to login.
 */
package shzb.balabala.fragment;

import com.alibaba.fastjson.JSON;
import com.ixnemex.android.util.DialogUtils;
import com.ixnemex.android.util.ToastUtils;

import net.tsz.afinal.http.AjaxCallBack;

import shzb.balabala.mode.ComplaintResult;

/**
 * 请求列表的回调方法
 */
class ComplaintListCallBack extends AjaxCallBack {

    final ComplaintSuggestFragment fragment;
    private final int loadMode;//加载模式 , 0,初始加载，1刷新，2加载跟多
    /**
     * Fixed when the request is made, so a late reply fills the list it was asked for even if the
     * user has switched tabs since.
     */
    private final int listType;

    ComplaintListCallBack(ComplaintSuggestFragment fragment, int loadMode, int listType) {
        this.fragment = fragment;
        this.loadMode = loadMode;
        this.listType = listType;
    }

    @Override
    public void onStart() {
        if (loadMode == 0) fragment.progressDialog.show();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {

        if (loadMode == 0) fragment.progressDialog.dismiss();
        ToastUtils.showLong(fragment.getActivity(), "查询数据失败！");
        fragment.adapter.notifyDataSetChanged();
        fragment.pullListView.onRefreshComplete();
    }

    /**
     * Any status code other than 0 or 2 leaves the lists unchanged and shows nothing. A successful
     * reply replaces the list whatever the load mode. The pull-to-refresh spinner is not stopped
     * here.
     */
    public void handleResponse(String response) {
        try {
            fragment.progressDialog.dismiss();
            ComplaintResult result = JSON.parseObject(response, ComplaintResult.class);

            if (result.getStatus().getCode().equals("0"))//请求成功
            {
                if (listType == 1) {
                    fragment.complaints = result.getData();
                    fragment.adapter.setItems(fragment.complaints);
                } else {
                    fragment.suggestions = result.getData();
                    fragment.adapter.setItems(fragment.suggestions);
                }
            } else if (result.getStatus().getCode().equals("2")) {

                DialogUtils.showDialog(fragment.getActivity(), "提示", result.getStatus().getDesc(),
                        new ComplaintLoginRedirectListener(this));
            }
        } catch (Exception e) {

            e.printStackTrace();
            ToastUtils.showLong(fragment.getActivity(), "解析出错！");
            if (fragment.progressDialog.isShowing()) fragment.progressDialog.dismiss();
        }

    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((String) o);
    }
}
