/*
 * Page-change listener for the image pager that keeps one indicator dot per page view and loads
 * each image URL into the matching view. The constructor adds the dots to the given layout, with
 * the first one marked focused, then starts the image loads. onPageSelected moves the focused mark
 * to the new page.
 */
package shzb.balabala.view;

import android.content.Context;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import shzb.balabala.R;

public class MyViewPagerChanger implements OnPageChangeListener{

	private ViewGroup bgLayout;
	private ImageView[] indicators;
	private Context context;
	private ArrayList<String> imageUrls;
	private ArrayList<ImageView> imageViews;
	private FinalBitmap finalBitmap;
	public MyViewPagerChanger(){
		
	}
	public MyViewPagerChanger(Context context,ViewGroup layout, FinalBitmap finalBitmap, ArrayList<ImageView> imageViews,List<String> imageUrls) {
		
		this.context =  context;
		this.bgLayout = layout;
		// The list must really be an ArrayList, or this cast throws ClassCastException.
		this.imageUrls = (ArrayList<String>) imageUrls;
	  	this.imageViews = imageViews;
	  	this.finalBitmap = finalBitmap;
		createIndicators(); // create indicator
		loadImages(); // load default images
	}
	
	private void createIndicators(){
		
		/* 创建指示器 */
		indicators = new ImageView[imageViews.size()];// 数组的长度就是有图片的张数
		   for (int i = 0; i <imageViews.size(); i++){
		    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
		      LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		    // Dots are spaced 10 pixels from the left and 5 from the top.
		    layoutParams.setMargins(10, 5, 0, 0);
		    
		    ImageView indicatorView = new ImageView(context);	
		    indicatorView.setLayoutParams(new RelativeLayout.LayoutParams(15,15));
		    indicators[i] = indicatorView;
		    if (i == 0)
		    {
		    	indicators[i].setBackgroundResource(R.drawable.page_indicator_focused); 
		    
		    } else {
		    	indicators[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
		    	
		    }
		    bgLayout.addView(indicators[i], layoutParams);
		        // 创建点进行显示
		
		   }
	}
	private void loadImages() {
		if (imageUrls==null||imageUrls.isEmpty()){
			System.out.println("Arraylist 为空！！！");
			return;
		}
		
		// URL i loads into view i, so there must be at least as many views as URLs; with 3 URLs
		// and 2 views, get(2) throws IndexOutOfBoundsException.
		for (int i=0;i<imageUrls.size();i ++){
			finalBitmap.display(imageViews.get(i), "http://images.shop.example:8080/kids/"+imageUrls.get(i));
		}

	}
	
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		//当滚动时
		
	}

	@Override
	public void onPageSelected(int index) {
		//页面跳转时
		
		indicators[index].setBackgroundResource(R.drawable.page_indicator_focused);
		for (int i = 0; i < imageViews.size(); i++) {
			if (index != i) {
				indicators[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
				
		   
			}
		 
		}
	}

}
