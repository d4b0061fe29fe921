/*
 * Checks that a tab strip bound to a three-page pager builds one titled tab per page, moves its
 * indicator between tabs while the pager is dragged, and selects a page when its tab is clicked.
 * The pager's events reach a listener that is registered on the strip, and that listener records
 * them as strings. The assertions then check those strings.
 */
package shzb.balabala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.library.PagerSlidingTabStrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabStripTest {
	@Test
	public void tabsFollowThePagerAndAClickSelectsItsPage() {
		// Only create() runs here, so nothing is laid out until the activity is made visible
		// further down.
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
		Activity activity = controller.get();
		ViewPager pager = new ViewPager(activity);
		pager.setAdapter(new PagerAdapter() {
			public int getCount() {
				return 3;
			}

			public CharSequence getPageTitle(int position) {
				return "第" + position + "页";
			}

			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			public Object instantiateItem(ViewGroup container, int position) {
				View page = new View(activity);
				container.addView(page);
				return page;
			}

			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		PagerSlidingTabStrip strip = new PagerSlidingTabStrip(activity);
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		// -1 is MATCH_PARENT: the strip is full width and 100 px high, and the pager's zero height
		// with weight 1 gives it the rest of the column.
		root.addView(strip, new LinearLayout.LayoutParams(-1, 100));
		root.addView(pager, new LinearLayout.LayoutParams(-1, 0, 1f));
		activity.setContentView(root);
		strip.setViewPager(pager);
		List<String> heard = new ArrayList<>();
		// Registered on the strip rather than the pager, so these calls can only arrive through
		// the strip after setViewPager has bound the two.
		strip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			public void onPageScrolled(int position, float offset, int pixels) {
				heard.add("scrolled " + position);
			}

			public void onPageSelected(int position) {
				heard.add("selected " + position);
			}
		});
		// Making the activity visible lays out the views, which gives the tabs and the pager the
		// non-zero positions and widths that the drag and the bounds checks below depend on.
		controller.start().resume().visible();

		ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
		assertEquals(3, tabs.getChildCount());
		assertEquals("第1页", ((TextView) tabs.getChildAt(1)).getText().toString());

		pager.beginFakeDrag();
		// A leftward drag of half a page leaves page 0 as the current position with an offset of
		// about 0.5 toward page 1.
		pager.fakeDragBy(-pager.getWidth() / 2f);
		float[] indicator = new float[2];
		// The canvas keeps the left and right edges of each drawRect call, each call overwriting
		// the last. The test expects them strictly between the two tabs' edges: with tab 0 at
		// 0..100 and tab 1 at 100..200, a half-page offset gives about 50..150.
		strip.draw(new Canvas(Bitmap.createBitmap(strip.getWidth(), strip.getHeight(), Bitmap.Config.ARGB_8888)) {
			public void drawRect(float left, float top, float right, float bottom, Paint paint) {
				indicator[0] = left;
				indicator[1] = right;
			}
		});
		pager.endFakeDrag();
		assertTrue(heard.contains("scrolled 0"));
		View first = tabs.getChildAt(0), second = tabs.getChildAt(1);
		assertTrue(first.getLeft() < indicator[0] && indicator[0] < second.getLeft());
		assertTrue(first.getRight() < indicator[1] && indicator[1] < second.getRight());

		// Clicking the third tab must move the pager to page 2, and the strip must pass that
		// selection on to the listener.
		tabs.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertTrue(heard.contains("selected 2"));
	}
}
