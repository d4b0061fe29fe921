/*
 * Handles clicks on the four bottom tab buttons of MainFragmentActivity, reading and writing the
 * activity's package-visible fields directly. A click on the tab already selected is ignored.
 * Otherwise the handler records the new tab number, creates that tab's fragment on first use
 * through its fragmentInited slot, then highlights the tab and switches fragments.
 */
package shzb.balabala.fragment.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import shzb.balabala.R;
import shzb.balabala.fragment.ComplaintSuggestFragment;
import shzb.balabala.fragment.MainPageFragment;
import shzb.balabala.fragment.MsgMainPageFragment2;
import shzb.balabala.fragment.MySemirFragment;

/**
 * 事件处理
 * 
 */
class TabClickListener implements View.OnClickListener {
	final MainFragmentActivity activity;
	/**
	 * The fragment chosen by the latest click, kept as a field between clicks.
	 */
	Fragment selectedFragment;

	TabClickListener(MainFragmentActivity activity) {
		this.activity = activity;
		this.selectedFragment = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_main:
			// Returning early skips both the highlight and the fragment switch.
			if (activity.selectedTab != 1) {
				activity.selectedTab = 1;
				// The main page fragment always exists from initTabs. Re-entering the tab logs in
				// again with the stored name and password.
				selectedFragment = activity.mainPageFragment;
				((MainPageFragment) selectedFragment).login(activity.loginName, activity.loginPassword);
			} else
				return;
			break;
		case R.id.tab_inf:
			if (activity.selectedTab != 2) {
				activity.selectedTab = 2;
				// Slot 1 belongs to the messages tab; a fragment created here opens on its first
				// sub tab.
				if (!activity.fragmentInited[activity.selectedTab - 1]) {
					activity.msgFragment = new MsgMainPageFragment2(1);
					activity.fragmentInited[activity.selectedTab - 1] = true;
				}
				selectedFragment = activity.msgFragment;
			} else
				return;
			break;
		case R.id.tab_suggest:
			if (activity.selectedTab != 3) {
				activity.selectedTab = 3;
				if (!activity.fragmentInited[activity.selectedTab - 1]) {
					activity.complaintFragment = new ComplaintSuggestFragment();
					activity.fragmentInited[activity.selectedTab - 1] = true;
				}
				selectedFragment = activity.complaintFragment;
			} else
				return;
			break;
		case R.id.tab_about:
			if (activity.selectedTab != 4) {
				activity.selectedTab = 4;
				if (!activity.fragmentInited[activity.selectedTab - 1]) {
					activity.aboutFragment = new MySemirFragment();
					activity.fragmentInited[activity.selectedTab - 1] = true;
				}
				selectedFragment = activity.aboutFragment;
			} else
				return;
			break;
		}
		// The highlight is applied before the fragment switch, in the same order switchToTab uses.
		activity.selectTab(activity.selectedTab);
		if (selectedFragment != null)
			activity.switchFragment(activity.currentFragment, selectedFragment);
	}
}
