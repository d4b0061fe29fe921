/*
 * Handles the reply to a message list request made by MsgMainPageFragment2. The load mode set at
 * construction decides whether the progress dialog shows and how new items join fragment.infoList:
 * 0 is the initial load, 1 pull-down and 2 pull-up. A status code of 2 shows a dialog that leads
 * to login, and any other code is treated as data. At the end the dialog, the adapter and the
 * refresh spinner are closed.
 */
package shzb.balabala.fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.ixnemex.android.util.DialogUtils;
import com.ixnemex.android.util.ToastUtils;

import net.tsz.afinal.http.AjaxCallBack;

import shzb.balabala.mode.InfomationResult;

/**
 * 加载数据的回调方法
 */
class MsgListCallBack extends AjaxCallBack {
    final MsgMainPageFragment2 fragment;
    private final int loadMode;

    MsgListCallBack(MsgMainPageFragment2 fragment, int loadMode) {
        this.fragment = fragment;
        this.loadMode = loadMode;
    }

    @Override
    public void onStart() {
        if (loadMode == 0) fragment.progressDialog.show();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {

        System.out.println("获取失败 》》》 " + strMsg);

        if (loadMode == 0) fragment.progressDialog.dismiss();
        fragment.adapter.notifyDataSetChanged();
        fragment.pullListView.onRefreshComplete();
    }

    public void handleResponse(String response) {
        System.out.println("返回的内容为 ： " + response);
        InfomationResult result = null;

        try {
            result = JSON.parseObject(response, InfomationResult.class);

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showLong(fragment.getActivity(), "解析出错！");
            if (fragment.progressDialog.isShowing()) fragment.progressDialog.dismiss();
            fragment.pullListView.onRefreshComplete();
            return;
        }

        // When parsing yields null, only the closing steps below run.
        if (result != null) {
            if (result.getStatus().getCode().equals("2")) {

                DialogUtils.showDialog(fragment.getActivity(), "提示",
                        result.getStatus().getDesc(),
                        new MsgLoginRedirectListener(this));
            } else {

                if (!result.getData().isEmpty()) {

                    // An empty list is replaced outright in any mode. Otherwise a pull-up appends
                    // and a pull-down prepends, so items [a, b] with a refresh reply [c] become
                    // [c, a, b]. An initial load onto a non-empty list adds nothing.
                    if (fragment.infoList == null || fragment.infoList.isEmpty()) {
                        fragment.infoList = result.getData();
                        fragment.adapter.setItems(fragment.infoList);
                    } else if (loadMode == 2)  // 上拉加载更多
                        fragment.infoList.addAll(result.getData());
                    else if (loadMode == 1)// 下拉刷新
                        fragment.infoList.addAll(0, result.getData());
                }
            }

        }
        if (loadMode == 0) fragment.progressDialog.dismiss();
        fragment.adapter.notifyDataSetChanged();
        fragment.pullListView.onRefreshComplete();


    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((String) o);
    }
}
