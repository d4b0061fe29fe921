package com.astuetz.library;

import android.view.View;

/**
 * Selects the pager page of the clicked tab.
 */
class b implements View.OnClickListener {
	/**
	 * Holds the tab index, so each click switches to that tab's own page.
	 */
	private final int             b;
	final PagerSlidingTabStrip a;

	b( PagerSlidingTabStrip strip, int position) {
		a=strip;
		this.b = position;
	}

	@Override
	public void onClick(View v) {
		a.g.setCurrentItem(b);
	}
}
