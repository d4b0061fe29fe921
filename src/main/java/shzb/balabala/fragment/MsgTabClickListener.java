/*
 * Turns a click on the msg_sale_info_bt, msg_market_info_bt or msg_goods_info_bt button into
 * selectTab with 1, 2 or 3, in that order; clicks from any other view are ignored.
 */
package shzb.balabala.fragment;

import android.view.View;

import shzb.balabala.R;

/**
 * 消息分栏的点击事件监听
 */
class MsgTabClickListener implements android.view.View.OnClickListener {

    final MsgMainPageFragment2 fragment;

    MsgTabClickListener(MsgMainPageFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg_sale_info_bt:
                fragment.selectTab(1);
                break;
            case R.id.msg_market_info_bt:
                fragment.selectTab(2);
                break;
            case R.id.msg_goods_info_bt:
                fragment.selectTab(3);
                break;
            default:
                break;
        }

    }
}
