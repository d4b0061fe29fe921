/*
 * Pull handler for the message list. Each pull puts the current time from formatNow on the loading
 * label, then calls loadInfo with 1 for pull-down or 2 for pull-up, the same codes MsgListCallBack
 * reads as refresh and load-more.
 */
package shzb.balabala.fragment;

import android.widget.ListView;

import com.ixnemex.android.ui.pulltorefresh.library.OnRefreshListener2;
import com.ixnemex.android.ui.pulltorefresh.library.PullToRefreshBase;

/**
 * 实现刷新监听事件的接口
 */
class MsgRefreshListener implements OnRefreshListener2<ListView> {
    final MsgMainPageFragment2 fragment;

    MsgRefreshListener(MsgMainPageFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy()
                .setLastUpdatedLabel(fragment.formatNow());
        fragment.loadInfo(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy()
                .setLastUpdatedLabel(fragment.formatNow());

        fragment.loadInfo(2);
    }
}
