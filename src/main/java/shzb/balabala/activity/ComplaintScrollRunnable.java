/*
 * Scrolls the complaint detail screen's ScrollView to its bottom; as a Runnable it can be posted
 * to run later.
 */
package shzb.balabala.activity;

import android.widget.ScrollView;

class ComplaintScrollRunnable implements Runnable {

	final ComplanintDetaiActivity activity;

	ComplaintScrollRunnable(ComplanintDetaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);

	}
}
