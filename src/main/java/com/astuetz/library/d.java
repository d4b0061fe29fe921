package com.astuetz.library;

import android.support.v4.view.ViewPager;

/**
 * Keeps the tab strip in step with the pager and passes page events on to the delegate listener.
 */
class d implements ViewPager.OnPageChangeListener {
	PagerSlidingTabStrip a;

	@Override
	public void onPageScrollStateChanged(int state) {
		// When scrolling settles, the strip is re-synced to the current page with zero offset,
		// before the delegate hears of it.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			a.b(a.g.getCurrentItem(), 0);
		}

		if (a.a != null) {
			a.a.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		a.i = position;
		a.j = positionOffset;

		// Pixel offset is the fraction times this tab's width: 0.5 across a 200 px tab gives 100.
		a.b(position, (int) (positionOffset * a.f.getChildAt(position).getWidth()));

		a.invalidate();

		if (a.a != null) {
			a.a.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (a.a != null) {
			a.a.onPageSelected(position);
		}
	}
}
