/*
 * Which pull directions a pull-to-refresh container allows. BOTH passes both checks below, and
 * DISABLED passes neither.
 */
package com.ixnemex.android.ui.pulltorefresh.library;

/**
 * 允许的拉动方向
 */
public enum Mode {

	/** 不可拉动刷新 */
	DISABLED,
	/** 只可在顶部下拉 */
	PULL_FROM_START,
	/** 只可在底部上拉 */
	PULL_FROM_END,
	/** 顶部下拉和底部上拉均可 */
	BOTH;

	boolean permitsPullFromStart() {
		return this == PULL_FROM_START || this == BOTH;
	}

	boolean permitsPullFromEnd() {
		return this == PULL_FROM_END || this == BOTH;
	}

}
