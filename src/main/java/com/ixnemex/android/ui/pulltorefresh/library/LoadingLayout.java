/*
 * A panel shown at the top (start) or bottom of a pull-to-refresh container, with an arrow, a
 * spinner, a status label and an optional sub-label, all inflated from one shared layout. The
 * container drives it through setState, passing the PullToRefreshBase state constants, which also
 * index the labels array. setLabel lets callers replace a label, and the shown text updates at
 * once if that state is current.
 */
package com.ixnemex.android.ui.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnemex.android.DrawableRes;
import com.ixnemex.android.LayoutRes;
import com.ixnemex.android.StringRes;
import com.ixnemex.android.IdRes;

/**
 * 顶部（下拉）或底部（上拉）的加载布局：箭头、进度、提示文字和上次更新时间
 */
class LoadingLayout extends FrameLayout {

	private final ImageView image;
	private final View progress;
	private final TextView text;
	private final TextView subText;
	/** 以 PullToRefreshBase 的状态为下标的提示文字 */
	private final CharSequence[] labels = new CharSequence[4];
	/**
	 * Starts at PULL_TO_REFRESH. RESET is never stored here, because setState maps it to
	 * PULL_TO_REFRESH.
	 */
	private int state = PullToRefreshBase.PULL_TO_REFRESH;

	LoadingLayout(Context context, boolean start) {
		super(context);
		LayoutInflater.from(context).inflate(LayoutRes.pull_to_refresh_header_vertical, this);
		image = (ImageView) findViewById(IdRes.pull_to_refresh_image);
		progress = findViewById(IdRes.pull_to_refresh_progress);
		text = (TextView) findViewById(IdRes.pull_to_refresh_text);
		subText = (TextView) findViewById(IdRes.pull_to_refresh_sub_text);
		image.setImageResource(DrawableRes.default_ptr_flip);
		// 底部布局的箭头朝上
		image.setRotation(start ? 0 : 180);
		// The start flag picks the top or bottom wording for each label. labels[RESET], index 0,
		// is left null.
		labels[PullToRefreshBase.PULL_TO_REFRESH] = context.getString(start ? StringRes.pull_to_refresh_pull_label
				: StringRes.pull_to_refresh_from_bottom_pull_label);
		labels[PullToRefreshBase.RELEASE_TO_REFRESH] = context.getString(start ? StringRes.pull_to_refresh_release_label
				: StringRes.pull_to_refresh_from_bottom_release_label);
		labels[PullToRefreshBase.REFRESHING] = context.getString(start ? StringRes.pull_to_refresh_refreshing_label
				: StringRes.pull_to_refresh_from_bottom_refreshing_label);
		// Called after all labels are filled, so the first text shown is the pull label.
		setState(PullToRefreshBase.RESET);
	}

	/**
	 * 显示某一状态的文字；复位时显示拉动的文字
	 */
	void setState(int newState) {
		// RESET maps to PULL_TO_REFRESH, so a reset panel reads as ready to be pulled again.
		state = newState == PullToRefreshBase.RESET ? PullToRefreshBase.PULL_TO_REFRESH : newState;
		text.setText(labels[state]);
		boolean refreshing = state == PullToRefreshBase.REFRESHING;
		// While refreshing, the arrow is INVISIBLE and still takes its place in the layout, and
		// the spinner shows. Otherwise the spinner is GONE.
		image.setVisibility(refreshing ? View.INVISIBLE : View.VISIBLE);
		progress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
	}

	void setLabel(int forState, CharSequence label) {
		labels[forState] = label;
		// The new label shows at once only if this panel is in that state. Otherwise it appears
		// when setState next reaches that state.
		if (state == forState) {
			text.setText(label);
		}
	}

	void setLastUpdatedLabel(CharSequence label) {
		subText.setText(label);
		// Null or empty text hides the sub-label entirely (GONE), so it takes no room.
		subText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
	}

}
