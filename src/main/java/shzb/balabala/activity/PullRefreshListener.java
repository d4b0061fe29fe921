/*
 * Pull-to-refresh handler for the notice list: either direction stamps the header with the current
 * date and time, then asks the activity for more notices.
 */
package shzb.balabala.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

class PullRefreshListener implements com.ixnemex.android.ui.pulltorefresh.library.OnRefreshListener2<ListView> {

	final SemirTipActivity activity;

	PullRefreshListener(SemirTipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(com.ixnemex.android.ui.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {

		// Abbreviated date and time, shown as the last-updated label.
		String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Pull-down passes 1, the value NoticeCallBack treats as prepend; pull-up passes 2, which
		// appends.
		activity.loadNotices(1);
	}

	@Override
	public void onPullUpToRefresh(com.ixnemex.android.ui.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {

		String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		activity.loadNotices(2);
	}

}
