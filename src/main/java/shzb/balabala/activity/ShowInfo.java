/*
 * Shows a push message's text from the intent's "content" extra. It first loads the saved push log
 * into PushPrefs.logText and prints it. Pressing back finishes this screen and starts
 * MainFragmentActivity, so back always leads to the main screen.
 */
package shzb.balabala.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import shzb.balabala.R;
import shzb.balabala.baidupush.PushPrefs;
import shzb.balabala.fragment.activity.MainFragmentActivity;

/**
 * 显示推送的界面
 * 
 */
public class ShowInfo extends FinalActivity {
	@ViewInject(id = R.id.show_push_info)
	TextView pushInfoView;

	@Override
	public void onBackPressed() {
		finish();
		startActivity(new Intent(this, MainFragmentActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_push_info);
		PushPrefs.logText = PushPrefs.getLogText(getApplicationContext());
		System.out.println("得到的信息为 ：  " + getIntent().getAction());
		System.out.println(" Utils.logStringCache" + PushPrefs.logText);
		pushInfoView.setText(getIntent().getExtras().getString("content"));

	}
}
