package shzb.balabala.activity;

import android.widget.ScrollView;

class ComplaintScrollRunnable implements Runnable {

	final ComplanintDetaiActivity activity;

	ComplaintScrollRunnable(ComplanintDetaiActivity actv) {
		activity = actv;
	}

	@Override
	public void run() {

		activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);

	}
}
