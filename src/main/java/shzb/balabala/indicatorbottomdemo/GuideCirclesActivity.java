/*
 * Shows the guide pages in a ViewPager, with a circle indicator attached to the same pager.
 */
package shzb.balabala.indicatorbottomdemo;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import shzb.balabala.R;

public class GuideCirclesActivity extends BaseSampleActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.indicatorbottom_simple_circles);
		adapter = new GuideFragmentAdapter(getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		// The adapter is set before the indicator is attached, so the indicator finds the pager's
		// pages when it binds.
		pager.setAdapter(adapter);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
	}
}
