/*
 * Image pager that builds its own page views. setMyPageAdapter creates one center-cropped
 * ImageView per page and hands the list to the adapter. setPageChanger attaches a listener that
 * draws indicator dots and loads images into those same views.
 */
package shzb.balabala.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import shzb.balabala.adapter.MyViewPagerAdapter;

public class MyViewPager extends ViewPager{


	private ArrayList<ImageView> imageViews;
	private MyViewPagerAdapter adapter;
	private Context context;

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	

	public void createImageViews(int size){
		imageViews =new ArrayList<ImageView>();
		
		
		for (int i=0; i<size; i++){
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews.add(imageView);
		}
		
	}
	/**
	 * Call this after setMyPageAdapter, because the listener sizes its indicators from imageViews
	 * when it is constructed and a null list fails.
	 */
	public void setPageChanger(FinalBitmap finalBitmap,ViewGroup layout,List<String> imageUrls){
		this.setOnPageChangeListener(new MyViewPagerChanger(context, layout,finalBitmap,imageViews,imageUrls));
	}
	public ArrayList<ImageView> getImageViews(){
		return imageViews;
	}
	
	public void setMyPageAdapter(int imageNum){
		createImageViews(imageNum);
		adapter = new MyViewPagerAdapter(imageViews);
		this.setAdapter(adapter);
	}
}
