/*
 * Handles the user info request of MainPageFragment, with a progress dialog shown while it runs. A
 * status code of 0 stores the returned data in userInfo and calls refreshBadges. A parse error
 * shows the parse_info message, and other codes and failures only close the dialog.
 */
package shzb.balabala.fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.ixnemex.android.util.ToastUtils;

import net.tsz.afinal.http.AjaxCallBack;

import shzb.balabala.R;
import shzb.balabala.mode.UserinfoResult;

/**
 * 用户信息的请求回调
 */
class UserInfoCallBack extends AjaxCallBack {
    final MainPageFragment fragment;

    UserInfoCallBack(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.progressDialog.show();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {

        fragment.progressDialog.dismiss();
    }

    public void handleResponse(String response) {
        System.out.println("获取成功的内容为 : " + response);
        UserinfoResult result = null;

        try {
            result = JSON.parseObject(response, UserinfoResult.class);
        } catch (JSONException e) {
            ToastUtils.showLong(fragment.getActivity(), fragment.getString(R.string.parse_info));
            fragment.progressDialog.dismiss();
            return;
        }
        // The result is checked for null before its status is read; any code but 0 leaves userInfo
        // as it was.
        if (result != null && result.getStatus().getCode().equals("0")) {
            fragment.userInfo = result.getData();
            fragment.refreshBadges();

        }

        fragment.progressDialog.dismiss();

    }

    @Override
    public void onSuccess(Object o) {

        handleResponse((String) o);
    }
}
