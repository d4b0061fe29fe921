/*
 * A vertical container that stacks a top panel, the wrapped scrolling view and a bottom panel,
 * with negative padding hiding both panels. While a finger drags past an end of the wrapped view,
 * the container scrolls itself to reveal one panel. Touches go through onInterceptTouchEvent and
 * onTouchEvent to startPull, which picks the direction and decides whether a drag begins.
 * pullEvent then scrolls and switches between the pull and release states by a height threshold.
 * Lifting in the release state moves to REFRESHING, which holds the panel open and calls the
 * listener; the caller ends it with onRefreshComplete.
 */
package com.ixnemex.android.ui.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 可下拉刷新、上拉加载的容器：顶部加载布局、被包裹的视图、底部加载布局自上而下排列，
 * 负的上下内边距把两个加载布局藏在边界外，拉动时滚动本布局把它们露出来。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * LoadingLayout uses these values as indexes into its four-entry label array, so they must
	 * stay within 0..3.
	 */
	static final int RESET = 0;
	static final int PULL_TO_REFRESH = 1;
	static final int RELEASE_TO_REFRESH = 2;
	static final int REFRESHING = 3;

	/** 手指移动距离与布局滚动距离之比 */
	private static final float FRICTION = 2.0f;
	/** 加载布局没有高度时用的刷新门槛（dp） */
	private static final int DEFAULT_THRESHOLD_DP = 60;

	private T refreshableView;
	/**
	 * Package-visible so subclasses can add views next to the wrapped view, as the list subclass
	 * does with its empty view.
	 */
	FrameLayout refreshableViewWrapper;
	private LoadingLayout headerLayout;
	private LoadingLayout footerLayout;

	/**
	 * DISABLED makes both touch handlers return false at once.
	 */
	private Mode mode = Mode.PULL_FROM_START;
	/** 当前拉动的方向：PULL_FROM_START 或 PULL_FROM_END */
	private Mode currentMode = Mode.PULL_FROM_START;
	private int state = RESET;
	/**
	 * True from the move that first passes the slop until lift, cancel or reset. While it is true,
	 * each move scrolls directly.
	 */
	private boolean isBeingDragged;
	private float initialX;
	private float initialY;
	private int touchSlop;
	private OnRefreshListener2<T> onRefreshListener;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/** 创建被包裹的视图 */
	protected abstract T createRefreshableView(Context context);

	/** 被包裹的视图已在顶部，可以下拉 */
	protected abstract boolean isReadyForPullStart();

	/** 被包裹的视图已在底部，可以上拉 */
	protected abstract boolean isReadyForPullEnd();

	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// The abstract factory runs from the constructor, before any subclass field initializers
		// have run.
		refreshableView = createRefreshableView(context);
		refreshableViewWrapper = new FrameLayout(context);
		refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		headerLayout = new LoadingLayout(context, true);
		footerLayout = new LoadingLayout(context, false);
		addView(headerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Zero height with weight 1 gives the wrapped view all the height left over after the two
		// panels.
		addView(refreshableViewWrapper, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(footerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener = listener;
	}

	public final LoadingLayoutProxy getLoadingLayoutProxy() {
		return getLoadingLayoutProxy(true, true);
	}

	/**
	 * With both flags false, the proxy holds no panels and its setters do nothing.
	 */
	public final LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		if (includeStart && includeEnd) {
			return new LoadingLayoutProxy(headerLayout, footerLayout);
		} else if (includeStart) {
			return new LoadingLayoutProxy(headerLayout);
		} else if (includeEnd) {
			return new LoadingLayoutProxy(footerLayout);
		}
		return new LoadingLayoutProxy();
	}

	/**
	 * 刷新结束：文字与位置复位
	 */
	public final void onRefreshComplete() {
		// Acts only on an active refresh. In any other state the call does nothing, so a drag in
		// progress is not cut short.
		if (state == REFRESHING) {
			setState(RESET);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 负的内边距正好等于两个加载布局的高度，使它们平时在边界之外
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		// The panels are measured with unspecified height to get their natural height. For
		// example, 80 px each gives padding of -80 at the top and -80 at the bottom.
		headerLayout.measure(widthMeasureSpec, unspecified);
		footerLayout.measure(widthMeasureSpec, unspecified);
		int top = -headerLayout.getMeasuredHeight();
		int bottom = -footerLayout.getMeasuredHeight();
		// Padding is applied only when it differs, so setPadding is not called again on every
		// measure pass.
		if (getPaddingTop() != top || getPaddingBottom() != bottom) {
			setPadding(getPaddingLeft(), top, getPaddingRight(), bottom);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While refreshing or disabled, every touch is left to the wrapped view.
		if (mode == Mode.DISABLED || state == REFRESHING) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The down event is recorded but not taken, so the child still gets taps and normal
			// scrolls.
			touchDown(event);
			return false;
		case MotionEvent.ACTION_MOVE:
			// Once a drag has started, the rest of the gesture is taken from the child and arrives
			// in onTouchEvent.
			return isBeingDragged || startPull(event);
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mode == Mode.DISABLED || state == REFRESHING) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// 没有子视图接收按下事件时（如列表为空），由这里接着判断是否拉动
			touchDown(event);
			// Claims the gesture only if a pull is possible in an allowed direction. Returning
			// false on down means the rest of the gesture is not delivered here.
			return (mode.permitsPullFromStart() && isReadyForPullStart())
					|| (mode.permitsPullFromEnd() && isReadyForPullEnd());
		case MotionEvent.ACTION_MOVE:
			if (isBeingDragged) {
				pullEvent(event.getY());
				return true;
			}
			return startPull(event);
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (isBeingDragged) {
				isBeingDragged = false;
				// Lifting past the threshold starts the refresh; otherwise the panels snap back.
				// Cancel is handled the same way as lift.
				setState(state == RELEASE_TO_REFRESH ? REFRESHING : RESET);
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	/** 手指按下：从这里算起移动距离 */
	private void touchDown(MotionEvent event) {
		initialX = event.getX();
		initialY = event.getY();
		isBeingDragged = false;
	}

	/**
	 * 竖直移动超过 touch slop，且视图已在对应的一端时开始拉动
	 */
	private boolean startPull(MotionEvent event) {
		float dx = event.getX() - initialX;
		float dy = event.getY() - initialY;
		boolean ready;
		// The sign of dy sets the direction: a downward move pulls from the start. A dy of exactly
		// zero counts as a pull from the end.
		if (dy > 0) {
			currentMode = Mode.PULL_FROM_START;
			ready = mode.permitsPullFromStart() && isReadyForPullStart();
		} else {
			currentMode = Mode.PULL_FROM_END;
			ready = mode.permitsPullFromEnd() && isReadyForPullEnd();
		}
		if (!ready) {
			// 视图还在滚动，到达一端后从当前位置算起
			initialX = event.getX();
			initialY = event.getY();
			return false;
		}
		// The drag needs vertical travel beyond the slop that is also larger than the horizontal
		// travel. With a slop of 16, dy 20 and dx 5 starts a drag, but dy 20 and dx 25 does not.
		if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
			return false;
		}
		isBeingDragged = true;
		pullEvent(event.getY());
		return true;
	}

	private void pullEvent(float y) {
		int scroll;
		if (currentMode == Mode.PULL_FROM_START) {
			// Pulling from the start gives a negative scroll, which reveals the header: a 120 px
			// drag down gives min(-120, 0) / 2 = -60. The clamp stops a reverse move from
			// scrolling the other way.
			scroll = Math.round(Math.min(initialY - y, 0) / FRICTION);
		} else {
			scroll = Math.round(Math.max(initialY - y, 0) / FRICTION);
		}
		scrollTo(0, scroll);
		// With an 80 px panel, a scroll of -60 stays PULL_TO_REFRESH, and -80 or beyond becomes
		// RELEASE_TO_REFRESH.
		int newState = Math.abs(scroll) >= getThreshold() ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
		// The panel text is changed only when the state crosses the threshold, not on every move.
		if (newState != state) {
			setState(newState);
		}
	}

	/** 当前方向加载布局的高度，为 0 时用默认值 */
	private int getThreshold() {
		LoadingLayout layout = currentMode == Mode.PULL_FROM_START ? headerLayout : footerLayout;
		// Uses the laid-out height, then the measured height, then 60 dp. At density 2 that
		// fallback is 120 px.
		int height = layout.getHeight() > 0 ? layout.getHeight() : layout.getMeasuredHeight();
		return height > 0 ? height
				: Math.round(DEFAULT_THRESHOLD_DP * getResources().getDisplayMetrics().density);
	}

	private void setState(int newState) {
		state = newState;
		// Chosen by currentMode, so the panel updated is the one on the side of the last drag.
		LoadingLayout layout = currentMode == Mode.PULL_FROM_START ? headerLayout : footerLayout;
		if (newState == RESET) {
			// RESET clears both panels and scrolls back to 0, which hides them behind the padding
			// again.
			isBeingDragged = false;
			headerLayout.setState(RESET);
			footerLayout.setState(RESET);
			scrollTo(0, 0);
		} else if (newState == REFRESHING) {
			layout.setState(REFRESHING);
			// Holds the panel open at threshold height. The state is already REFRESHING when the
			// listener runs, so touches are ignored until onRefreshComplete.
			scrollTo(0, currentMode == Mode.PULL_FROM_START ? -getThreshold() : getThreshold());
			if (onRefreshListener != null) {
				if (currentMode == Mode.PULL_FROM_START) {
					onRefreshListener.onPullDownToRefresh(this);
				} else {
					onRefreshListener.onPullUpToRefresh(this);
				}
			}
		} else {
			layout.setState(newState);
		}
	}

}
