/*
 * Gesture callback that records in isEnable whether a drag is mainly vertical.
 */
package shzb.balabala.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener{
	
	final MyScrollView scrollView;
	ScrollGestureListener(MyScrollView scrollView){
		this.scrollView = scrollView;
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		/* 移动时是否横向移动 */
		if(scrollView.isEnable){
			// With distanceX 12 and distanceY 3 the flag turns false, and it stays false until
			// finger-up resets it.
			if( Math.abs(distanceY ) < Math.abs(distanceX))
				scrollView.isEnable = false;//横向移动为主，不改变滚动控件竖直方向的移动
			else
				scrollView.isEnable = true;//竖直移动为主

		}
		return scrollView.isEnable;
	}
}
