package com.astuetz.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one tab per page, a click selects that page, and an indicator line
 * under the current tab follows the pager as it scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
	/**
	 * Listener that also hears the pager's events, set through setOnPageChangeListener.
	 */
	ViewPager.OnPageChangeListener delegatePageListener;
	/**
	 * Holds the tabs, one per page.
	 */
	LinearLayout tabsContainer;
	ViewPager pager;
	/**
	 * Page the strip is at and how far (0..1) it is scrolled toward the next one.
	 */
	int currentPosition;
	float currentPositionOffset;

	private final Paint indicatorPaint = new Paint();
	private final int indicatorHeight;
	private final int tabPadding;
	private final int scrollOffset;
	private int lastScrollX;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		indicatorHeight = (int) (3 * density);
		tabPadding = (int) (20 * density);
		scrollOffset = (int) (50 * density);
		indicatorPaint.setColor(0xFF3385CC);
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Builds one tab per page of the pager's adapter (its icon when the adapter implements
	 * IconTabProvider, else its page title) and follows the pager from now on.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		PageListener listener = new PageListener();
		listener.strip = this;
		pager.setOnPageChangeListener(listener);

		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int position = 0; position < adapter.getCount(); position++) {
			View tab;
			if (adapter instanceof IconTabProvider) {
				ImageButton button = new ImageButton(getContext());
				button.setImageResource(((IconTabProvider) adapter).getPageIconResId(position));
				tab = button;
			} else {
				TextView text = new TextView(getContext());
				text.setText(adapter.getPageTitle(position));
				text.setGravity(Gravity.CENTER);
				text.setSingleLine();
				tab = text;
			}
			tab.setFocusable(true);
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setOnClickListener(new TabClickListener(this, position));
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		currentPosition = pager.getCurrentItem();
		currentPositionOffset = 0f;
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		delegatePageListener = listener;
	}

	/**
	 * Scrolls so the tab at position, moved on by offset pixels, stays in view, leaving some of
	 * the tab before it visible.
	 */
	void scrollToChild(int position, int offset) {
		if (tabsContainer.getChildCount() == 0) {
			return;
		}
		int x = tabsContainer.getChildAt(position).getLeft() + offset;
		if (position > 0 || offset > 0) {
			x -= scrollOffset;
		}
		if (x != lastScrollX) {
			lastScrollX = x;
			scrollTo(x, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabsContainer.getChildCount() == 0) {
			return;
		}
		View tab = tabsContainer.getChildAt(currentPosition);
		float left = tab.getLeft();
		float right = tab.getRight();
		if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
			right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
		}
		int height = getHeight();
		canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
	}
}
