/*
 * Serves a fixed list of ImageViews as ViewPager pages, each view being its own page key.
 */
package shzb.balabala.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class MyViewPagerAdapter extends PagerAdapter {
	private ArrayList<ImageView> images;

	/**
	 * Leaves images null, so getCount needs the list constructor to have been used.
	 */
	public MyViewPagerAdapter() {
	}

	public MyViewPagerAdapter(ArrayList<ImageView> images) {
		this.images = images;
	}

	/**
	 * PagerAdapter的固定写法
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	/**
	 * 初始化item布局<br>
	 * 一般都用addView
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view itself is returned as the key, which is why isViewFromObject compares by
		// identity.
		container.addView(images.get(position), 0);
		return images.get(position);
	}

	/**
	 * 对于超出缓存数的资源，进行释放
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(images.get(position));
	}

}
