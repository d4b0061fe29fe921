/*
 * Pull handler for the complaint and suggestion list. Each pull writes the current date and time,
 * abbreviated, on the loading label. It then requests the list the fragment is showing, complaints
 * when listType is 1 and suggestions otherwise, with load mode 1 for pull-down or 2 for pull-up,
 * and starts a LoadDataTask.
 */
package shzb.balabala.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.ixnemex.android.ui.pulltorefresh.library.OnRefreshListener2;
import com.ixnemex.android.ui.pulltorefresh.library.PullToRefreshBase;

//上拉下拉监听事件
class PullRefreshListener implements OnRefreshListener2<ListView> {
    final ComplaintSuggestFragment fragment;

    PullRefreshListener(ComplaintSuggestFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(fragment.getActivity(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy()
                .setLastUpdatedLabel(label);
        // 下拉刷新数据

        if (fragment.listType == 1)
            fragment.requestList("http://apppic.example:8080/app/getComplaintList.json", 1, 1);
        else
            fragment.requestList("http://apppic.example:8080/app/getSuggestionsList.json", 2, 1);

        // ComplaintListCallBack does not end the refresh after a successful reply, so this task
        // stops the spinner about a second later; after a failed request the callback stops it
        // too.
        new LoadDataTask(fragment).execute();
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        String label = DateUtils.formatDateTime(fragment.getActivity(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy()
                .setLastUpdatedLabel(label);
        // 加载更多数据

        if (fragment.listType == 1) fragment.requestList("http://apppic.example:8080/app/getComplaintList.json", 1, 2);
        else fragment.requestList("http://apppic.example:8080/app/getSuggestionsList.json", 2, 2);

        // Same timed stop of the spinner as in the pull-down case.
        new LoadDataTask(fragment)
                .execute();

    }

}
