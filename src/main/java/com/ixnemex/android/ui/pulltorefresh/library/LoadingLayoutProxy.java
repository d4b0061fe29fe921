/*
 * Passes each label change to every panel it was built with, so one call can retitle the top
 * panel, the bottom panel or both. Built with no panels, each setter does nothing.
 */
package com.ixnemex.android.ui.pulltorefresh.library;

/**
 * 同时设置一个或两个加载布局（顶部、底部）的文字
 */
public class LoadingLayoutProxy {

	private final LoadingLayout[] layouts;

	LoadingLayoutProxy(LoadingLayout... layouts) {
		this.layouts = layouts;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		for (LoadingLayout layout : layouts) {
			layout.setLastUpdatedLabel(label);
		}
	}

	public void setPullLabel(CharSequence label) {
		// On each panel, setLabel changes the visible text at once only if that panel is currently
		// in the pull state.
		for (LoadingLayout layout : layouts) {
			layout.setLabel(PullToRefreshBase.PULL_TO_REFRESH, label);
		}
	}

	public void setReleaseLabel(CharSequence label) {
		for (LoadingLayout layout : layouts) {
			layout.setLabel(PullToRefreshBase.RELEASE_TO_REFRESH, label);
		}
	}

	public void setRefreshingLabel(CharSequence label) {
		for (LoadingLayout layout : layouts) {
			layout.setLabel(PullToRefreshBase.REFRESHING, label);
		}
	}

}
