package com.ixnemex.android.ui.pulltorefresh.library;

import android.view.View;

/**
 * 下拉刷新与上拉加载的回调
 */
public interface OnRefreshListener2<V extends View> {

	/** 在顶部下拉并松开后调用 */
	public void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

	/** 在底部上拉并松开后调用 */
	public void onPullUpToRefresh(PullToRefreshBase<V> refreshView);

}
