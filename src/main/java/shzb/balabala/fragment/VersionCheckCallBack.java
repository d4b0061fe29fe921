/*
 * Handles the version check request of MySemirFragment, with a progress dialog shown while it
 * runs. The reply is parsed as a ResultStatus, and code 1 marks an update. The status description
 * of that reply serves as the package URL for a confirm dialog built from DownloadConfirmListener
 * and DialogCancelListener. Any other code sets the text to say the app is current.
 */
package shzb.balabala.fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.ixnemex.android.util.DialogUtils;
import com.ixnemex.android.util.ToastUtils;

import net.tsz.afinal.http.AjaxCallBack;

import shzb.balabala.R;
import shzb.balabala.mode.ResultStatus;

/**
 * 检测版本更新的请求
 */
class VersionCheckCallBack extends AjaxCallBack {
    final MySemirFragment fragment;

    VersionCheckCallBack(MySemirFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.progressDialog.show();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);

        fragment.progressDialog.dismiss();
    }

    public void handleResponse(String response) {

        System.out.println("获取到的内容为 ： " + response);
        ResultStatus result;
        try {
            result = JSON.parseObject(response, ResultStatus.class);
        } catch (JSONException e) {
            ToastUtils.showLong(fragment.getActivity(), fragment.getString(R.string.parse_info));
            fragment.progressDialog.dismiss();
            return;
        }
        //检测到新版本
        if (result.getStatus().getCode().equals("1")) {
            // The confirm dialog opens before the progress dialog is dismissed below; both
            // branches that follow a successful parse end with that dismiss.
            fragment.versionText.setText("检测到可用版本更新");

            final String apkUrl = result.getStatus().getDesc();
            DialogUtils.showConfirmDialog(fragment.getActivity(), "软件更新",
                    "检测到最新版本，是否立即更新？",
                    new DownloadConfirmListener(this, apkUrl), new DialogCancelListener(this));
        } else
            fragment.versionText.setText("当前已是最新版本");

        fragment.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(Object response) {
        handleResponse((String) response);
    }
}
