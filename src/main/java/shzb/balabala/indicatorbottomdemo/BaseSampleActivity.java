/*
 * Declares the pager, its page indicator and the guide adapter as shared fields for subclasses to
 * fill in.
 */
package shzb.balabala.indicatorbottomdemo;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.PageIndicator;

public abstract class BaseSampleActivity extends FragmentActivity {
protected ViewPager pager;
protected PageIndicator indicator;
protected GuideFragmentAdapter adapter;
}
