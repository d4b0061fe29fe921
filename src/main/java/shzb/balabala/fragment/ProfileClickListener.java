/*
 * Dispatches clicks on the profile page. The guide and change-password rows open their screens,
 * and the update row calls the fragment's checkVersion.
 */
package shzb.balabala.fragment;

import android.content.Intent;
import android.view.View;

import shzb.balabala.R;
import shzb.balabala.activity.LoginActivity;
import shzb.balabala.activity.ModifyPassword;
import shzb.balabala.indicatorbottomdemo.GuideCirclesActivity;

/**
 * 个人中心的点击事件
 */
class ProfileClickListener implements android.view.View.OnClickListener {
    final MySemirFragment fragment;

    ProfileClickListener(MySemirFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_user_guid://消息指引
                fragment.startActivity(new Intent(fragment.getActivity(), GuideCirclesActivity.class));
                break;
            case R.id.version_updata: // 软件更新
                fragment.checkVersion();
                break;
            case R.id.modify_password: //修改密码
                fragment.getActivity().startActivity(new Intent(fragment.getActivity(), ModifyPassword.class));
                break;
            case R.id.logout:
                Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
                // Log-out opens LoginActivity with jump set to logcut and finishes the host
                // activity, so the profile screen is closed.
                intent.putExtra("jump", "logcut");
                fragment.getActivity().startActivity(intent);
                fragment.getActivity().finish();
                break;

            default:
                break;
        }
    }
}
