/*
 * Drives the shared strip from pager events: scrolling stores the page and fraction, scrolls the
 * strip and redraws its indicator, and going idle snaps the strip to the current page. Each event
 * is then passed to the strip's delegate, if one is set. The strip field must be set before the
 * pager sends events.
 */
package com.astuetz.library;

import android.support.v4.view.ViewPager;

/**
 * Keeps the tab strip in step with the pager and passes page events on to the delegate listener.
 */
class PageListener implements ViewPager.OnPageChangeListener {
	PagerSlidingTabStrip strip;

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			strip.scrollToChild(strip.pager.getCurrentItem(), 0);
		}

		if (strip.delegatePageListener != null) {
			strip.delegatePageListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		strip.currentPosition = position;
		strip.currentPositionOffset = positionOffset;

		// Fraction times tab width gives the pixel offset; for example, 0.5 over a 120 px tab
		// scrolls 60 px past that tab's left edge.
		strip.scrollToChild(position, (int) (positionOffset * strip.tabsContainer.getChildAt(position).getWidth()));

		strip.invalidate();

		if (strip.delegatePageListener != null) {
			strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (strip.delegatePageListener != null) {
			strip.delegatePageListener.onPageSelected(position);
		}
	}
}
