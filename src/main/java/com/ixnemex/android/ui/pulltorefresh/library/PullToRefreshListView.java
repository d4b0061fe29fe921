/*
 * A pull-to-refresh container around a ListView, deciding when the list sits at its top or bottom
 * so that a pull may begin. Both checks treat a missing or empty adapter, or a list with no
 * laid-out rows, as ready at either end.
 */
package com.ixnemex.android.ui.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的 ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		ListView listView = new ListView(context);
		// 列表固定带一个表头行，数据从第 1 行开始（条目点击用 position - 1）
		listView.addHeaderView(new FrameLayout(context), null, false);
		return listView;
	}

	/**
	 * 列表数据为空时显示 emptyView；它还没有父布局时放到列表所在的位置
	 */
	public final void setEmptyView(View emptyView) {
		// A view that already has a parent is only registered as the list's empty view; it is not
		// added again.
		if (emptyView.getParent() == null) {
			refreshableViewWrapper.addView(emptyView);
		}
		getRefreshableView().setEmptyView(emptyView);
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView listView = getRefreshableView();
		Adapter adapter = listView.getAdapter();
		if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
			return true;
		}
		// Position 0 is always the fixed blank header row. The list counts as at the top when that
		// row is visible and its top has not moved above the top padding.
		return listView.getFirstVisiblePosition() == 0
				&& listView.getChildAt(0).getTop() >= listView.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView listView = getRefreshableView();
		Adapter adapter = listView.getAdapter();
		if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
			return true;
		}
		View last = listView.getChildAt(listView.getChildCount() - 1);
		// getCount includes the header row. The list counts as at the bottom when the last
		// position is visible and its row ends within the bottom padding.
		return listView.getLastVisiblePosition() == listView.getCount() - 1
				&& last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
	}

}
