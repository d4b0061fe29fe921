/*
 * Each tab gets its own listener holding its index. A click moves the strip's pager to that page,
 * and the pager's own events then update the strip.
 */
package com.astuetz.library;

import android.view.View;

/**
 * Selects the pager page of the clicked tab.
 */
class TabClickListener implements View.OnClickListener {
	private final int             position;
	final PagerSlidingTabStrip strip;

	TabClickListener( PagerSlidingTabStrip strip, int position) {
		this.strip=strip;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		strip.pager.setCurrentItem(position);
	}
}
