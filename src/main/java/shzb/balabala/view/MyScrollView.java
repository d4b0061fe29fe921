/*
 * Scroll view that lets mainly horizontal drags reach its children, judged through the shared
 * isEnable flag.
 */
package shzb.balabala.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView{

	private GestureDetector gestureDetector = new GestureDetector(new ScrollGestureListener(this));
	boolean isEnable = true;   //是否改变控件竖直方向移动的属性
	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(ev.getAction() == MotionEvent.ACTION_UP){   //ACTION_UP 手指从屏幕上抬起
			isEnable = true;//当手指抬起的时候，重置该标志
		}
		// The detector is consulted only when the superclass would intercept, and it must then
		// report a vertical move.
		return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
	}

}
