/*
 * Runs a four-tab main screen: four image buttons along the bottom choose which fragment fills the
 * center_content container. Tabs are numbered 1 to 4, and fragmentInited[tab-1] records whether
 * that tab's fragment has been created. Each fragment is created once, on first use, and is then
 * hidden and shown rather than replaced, so its state survives tab changes. Tab clicks go through
 * TabClickListener and page codes go through showFragmentForCode; both end in switchFragment plus
 * selectTab. Results from started activities refresh the matching fragment, and the login name and
 * password from preferences are reused to log in again.
 */
package shzb.balabala.fragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ixnemex.android.util.PrefsUtils;

import shzb.balabala.R;
import shzb.balabala.constants.ExtraKeys;
import shzb.balabala.fragment.ComplaintSuggestFragment;
import shzb.balabala.fragment.MainPageFragment;
import shzb.balabala.fragment.MsgMainPageFragment2;

/**
 * 主页面
 */
public class MainFragmentActivity extends FragmentActivity {
	//主页面是否已创建且未销毁
	public static String appRunning = "NO";
	/**
	 * Bottom tab buttons. They stay null until initTabs looks them up, so selectTab and
	 * resetTabBackgrounds must not run before it.
	 */
	private ImageButton mainTab, infoTab, suggestTab,aboutTab;
	/**
	 * Indexed by tab number minus one: slot 0 main, 1 messages, 2 complaints, 3 about. It is
	 * allocated in onCreate before initTabs writes slot 0.
	 */
	boolean[] fragmentInited;
	/**
	 * currentFragment is the one now visible; the others keep their instances once created so they
	 * can be shown again.
	 */
	Fragment currentFragment, mainPageFragment, msgFragment, complaintFragment,
			aboutFragment;
	/**
	 * Read from preferences at the end of onCreate and passed to MainPageFragment.login.
	 */
	String loginName,loginPassword;
	private final int tabCount = 4;
	/**
	 * Tab number 1 to 4 now selected, and 0 only before initTabs runs. TabClickListener reads and
	 * writes it directly.
	 */
	int selectedTab = 0;//record current selected
	/**
	 * Time in ms of the last back press that showed the exit toast; 0 means there has been none
	 * yet.
	 */
	private long lastBackPressTime = 0;
	/**
	 * Built during field initialization, before onCreate. It keeps the activity and reads the tab
	 * fields only when a click arrives.
	 */
	private View.OnClickListener tabClickListener = new TabClickListener(this);
	
	/**
	 * 绑定事件
	 */
	private void bindTabListeners() {
		// One shared listener serves all four buttons and tells them apart by view id.
		mainTab.setOnClickListener(this.tabClickListener);
		suggestTab.setOnClickListener(this.tabClickListener);
		infoTab.setOnClickListener(this.tabClickListener);
		aboutTab.setOnClickListener(this.tabClickListener);
	}

	/**
	 * 初始化，首页显示
	 */
	private void initTabs() {
		mainTab = (ImageButton) this.findViewById(R.id.tab_main);
		infoTab = (ImageButton) this.findViewById(R.id.tab_inf);
		suggestTab = (ImageButton) this.findViewById(R.id.tab_suggest);
		aboutTab = (ImageButton) this.findViewById(R.id.tab_about);
		// Only the backgrounds change here, so tab 1 can be highlighted before its fragment
		// exists.
		this.selectTab(1);// 1:mainPageFragment selected
		mainPageFragment = new MainPageFragment();
		currentFragment = mainPageFragment;
		// Slot 0 is marked at once, so later tab clicks never create the main page fragment again.
		fragmentInited[0] = true;
		// The first fragment goes in with replace; every later switch in this class adds, hides or
		// shows instead.
		this.getSupportFragmentManager().beginTransaction()
				.replace(R.id.center_content, currentFragment).commit();
	}

	/**
	 * 选择tab
	 *
	 * @param tabIndex tab序号，从1开始
	 */
	final void selectTab(int tabIndex) {
		// The number is stored even when it falls outside 1 to 4; such a value resets all
		// backgrounds and highlights none.
		this.selectedTab = tabIndex;
		// All four return to their normal image first, so only the chosen tab keeps the pressed
		// one.
		this.resetTabBackgrounds();
		switch (tabIndex) {
		case 1:
			mainTab.setBackgroundResource(R.drawable.tab_main_press);
			break;
		case 2:
			infoTab.setBackgroundResource(R.drawable.tab_inf_press);
			break;
		case 3:
			suggestTab.setBackgroundResource(R.drawable.tab_suggest_press);
			break;
		case 4:
			aboutTab.setBackgroundResource(R.drawable.tab_about_press);
			break;
		default:
			break;
		}
	}

	/**
	 * 重置选择tab背景
	 */
	private void resetTabBackgrounds() {
		this.mainTab.setBackgroundResource(R.drawable.tab_main_normal);
		this.infoTab.setBackgroundResource(R.drawable.tab_inf_normal);
		this.suggestTab.setBackgroundResource(R.drawable.tab_suggest_normal);
		this.aboutTab.setBackgroundResource(R.drawable.tab_about_normal);

	}

	/**
	 * 按代码切换页面：3 为投诉建议页，21/22/23 为消息页的第1/2/3个子tab
	 *
	 * @param code 页面代码
	 */
	public void showFragmentForCode(int code) {
		// Stays null for any code other than 3, 21, 22 or 23, and then nothing switches.
		Fragment nextFragment = null;
		switch (code) {
		case 3:
			// suggest fragment
			selectedTab = 3;
			// A first visit creates the fragment; a later visit keeps the instance and asks it to
			// load more instead.
			if (!fragmentInited[selectedTab - 1]) {
				complaintFragment = new ComplaintSuggestFragment();
				fragmentInited[selectedTab - 1] = true;
			} else
				((ComplaintSuggestFragment) complaintFragment).loadMore();
			nextFragment = complaintFragment;
			break;
		// Example: the first code 22 builds MsgMainPageFragment2(2); a later code 22 keeps that
		// instance and calls selectTab(2) on it. Codes 21 and 23 work the same way with 1 and 3.
		case 21:
			// inf fragment
			selectedTab = 2;
			if (!fragmentInited[selectedTab - 1]) {
				msgFragment = new MsgMainPageFragment2(1);
				fragmentInited[selectedTab - 1] = true;
			} else
				((MsgMainPageFragment2) msgFragment).selectTab(1);
			nextFragment = msgFragment;
			break;
		case 22:
			// inf fragment
			selectedTab = 2;
			if (!fragmentInited[selectedTab - 1]) {
				msgFragment = new MsgMainPageFragment2(2);
				fragmentInited[selectedTab - 1] = true;
			} else
				((MsgMainPageFragment2) msgFragment).selectTab(2);
			nextFragment = msgFragment;
			break;
		case 23:
			// inf fragment
			selectedTab = 2;
			if (!fragmentInited[selectedTab - 1]) {
				msgFragment = new MsgMainPageFragment2(3);
				fragmentInited[selectedTab - 1] = true;
			} else
				((MsgMainPageFragment2) msgFragment).selectTab(3);
			nextFragment = msgFragment;
			break;
		}
		if (nextFragment != null)
			//switch to relative tab and fragment
			this.switchToTab(nextFragment, selectedTab);
	}

	/**
	 * 切换到指定fragment并选中对应tab
	 *
	 * @param nextFragment the target fragment
	 * @param tabIndex tab序号，从1开始
	 */
	public void switchToTab(Fragment nextFragment, int tabIndex) {
		// Swaps the fragment first and then updates the highlight; currentFragment is passed in as
		// the one to hide.
		switchFragment(currentFragment, nextFragment);
		selectTab(tabIndex);
	}

	/**
	 * switch between fragments from, to.
	 *
	 * @param from the source view
	 * @param to the target view
	 */
	public void switchFragment(Fragment from, Fragment to) {
		// A request for the fragment already shown does nothing, so no transaction is committed.
		if (currentFragment != to) {
			// Updated before the commit, so later calls see the new fragment as current.
			currentFragment = to;
			// A fragment is added to the container only the first time; after that it is only
			// hidden or shown, which keeps its views and data.
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			// if was not added, then add
			if (!to.isAdded())
				transaction.hide(from).add(R.id.center_content, to).commit();
			// show
			else
				transaction.hide(from).show(to).commit();
		}
	}

	/**
	 * get result from sub activity or warning,inform
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both codes are written to standard output before dispatch.
		System.out.println("resultCode " + resultCode);
		System.out.println("requestCode " + requestCode);
		// Request codes 200, 300, 666 and 777 all differ, so at most one of these branches runs
		// for a result.
		if (resultCode == 100 && requestCode == 200)
			// refresh ComplaintSuggestFragment
			((ComplaintSuggestFragment) complaintFragment).loadMore();
		if (resultCode == 400 && requestCode == 300)
			// refresh ComplaintSuggestFragment
			((ComplaintSuggestFragment) complaintFragment).refresh();
		if (resultCode == RESULT_OK && requestCode == 666)
			// reload data
			((MsgMainPageFragment2) msgFragment).reload();
		// Uses the name and password read in onCreate. They are not re-read here.
		if(resultCode == RESULT_OK && requestCode == 777){
			// login again
			((MainPageFragment) mainPageFragment).login(this.loginName, this.loginPassword);
		}
	}

	// <BackPressed>=================================================
	/**
	 * 两秒内连按两次返回键则结束进程退出
	 */
	@Override
	public void onBackPressed() {
		// Example: a press 1000 ms after the toast press exits, while a press 3500 ms after it
		// only shows the toast again and restarts the window. The very first press always shows
		// the toast because lastBackPressTime starts at 0.
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			Toast.makeText(getApplicationContext(),
					"再按一次退出程序", Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			// Ends the whole process instead of finishing the activity, so onDestroy does not run.
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

	// <onCreate>===================================================
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_fragment);
		// Has to exist before initTabs, which marks slot 0.
		fragmentInited = new boolean[tabCount];
		appRunning = "YES";
		for (int index = 0; index < tabCount; index++) {
			fragmentInited[index] = false;
		}
		// initTabs must come before bindTabListeners, because the buttons are null until initTabs
		// finds them.
		initTabs();
		bindTabListeners();
		// Stored for the login calls made on re-entering the main tab and on result code 777.
		loginName=PrefsUtils.getString(this, ExtraKeys.userNameKey);
		loginPassword=PrefsUtils.getString(this, ExtraKeys.userPasswordKey);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * destroy
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so the static flag shows the main page is gone.
		appRunning = "NO";
	}

}
