/*
 * Closes the activity that hosts the given guide fragment when its button is clicked.
 */
package shzb.balabala.indicatorbottomdemo;

import android.view.View;

class ContinueClickListener implements View.OnClickListener {
	final GuideFragment fragment;

	ContinueClickListener(GuideFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}

}
