/*
 * Supplies a pager with one guide fragment per drawable in imageResIds, four in all, and gives an
 * indicator the same drawables as icons.
 */
package shzb.balabala.indicatorbottomdemo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

import shzb.balabala.R;

/**
 * 新功能介绍Adapter
 *
 */
public class GuideFragmentAdapter extends FragmentPagerAdapter implements
        IconPagerAdapter {
    protected static final int[] imageResIds = new int[] {
        R.drawable.perm_group1,
        R.drawable.perm_group2,
        R.drawable.perm_group3,
        R.drawable.perm_group4
    };
    /**
     * Fixed at 4, the table length, when the adapter is built.
     */
    private int count = imageResIds.length;
    public GuideFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int getIconResId(int index) {
        // The modulo keeps any non-negative index in range: index 5 gives imageResIds[1].
        return imageResIds[index % imageResIds.length];
    }

    @Override
	public Fragment getItem(int position) {
        System.out.println("position is "+position);
		// Only position 3, the last one, gets the continue button.
		return position==imageResIds.length-1?
				GuideFragment.newInstance(
						imageResIds[position % imageResIds.length], true) :
            GuideFragment.newInstance(
            		imageResIds[position % imageResIds.length], false);
	}


}
