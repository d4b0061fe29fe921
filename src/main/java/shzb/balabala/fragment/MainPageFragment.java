/*
 * Home screen that shows an image pager and five entry tiles, each with an unread-count badge. The
 * counts and images come from the user info held by the application object, which initData reads.
 * initViews then finds the views, fills the badges and sets up the pager in that order. Tile
 * clicks go to MainPageClickListener, which can call switchTab. login posts credentials and hands
 * the reply to UserInfoCallBack, and refreshBadges redraws the badges from the current userInfo.
 */
package shzb.balabala.fragment;

import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import shzb.balabala.R;
import shzb.balabala.base.BaseFragment;
import shzb.balabala.fragment.activity.MainFragmentActivity;
import shzb.balabala.mode.UserinfoJson;
import shzb.balabala.util.MySemirApplication;
import shzb.balabala.view.MyViewPager;

public class MainPageFragment extends BaseFragment {

	private MySemirApplication app;
    private TextView titleView;
    
    private RelativeLayout saleInfo;
    private RelativeLayout marketInfo;
    private RelativeLayout goodsInfo;
    private RelativeLayout semirTip;
    private RelativeLayout suggest;

	private MyViewPager picViewPager;
    
    private ViewGroup pagerButtons;

	private RelativeLayout salesInfoLayout;
	private RelativeLayout marketInfoLayout;
	private RelativeLayout goodsInfoLayout;
	private RelativeLayout semirTipLayout;
	private RelativeLayout suggestLayout;

	private TextView salesInfoText;
	private TextView marketInfoText;
	private TextView goodsInfoText;
	private TextView semirTipText;
	private TextView suggestText;

    /**
     * Defaults to 5 pages and is replaced by the number of images when user info exists.
     */
    private int pageCount = 5;
    ProgressDialog progressDialog;
    
	private FinalBitmap finalBitmap;
	
	/**
	 * Package-visible and read by updateUnreadBadges, so a callback in the package can replace it
	 * before calling refreshBadges.
	 */
	UserinfoJson userInfo;
	private Map<String, Integer> unreadCounts;

	@Override
	public View inflateView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_main_page, null);
	}
	 
	@Override
	public void initData() {
		app = (MySemirApplication) getActivity().getApplication();
		finalBitmap = app.getFinalBitmap();
		userInfo =  app.getUserInfo();
		if(userInfo != null){
		    // For example, with three images in the user info the pager is built with 3 pages;
		    // with no user info the default 5 stays.
		    pageCount = userInfo.getImages().size();
		}
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("重新加载中...");
		// Not cancelable, so the user cannot dismiss it while a reload is in progress.
		progressDialog.setCancelable(false);  
	}
	
	private void updateUnreadBadges() {
		// Does nothing when there is no user info or no unread map, so the badges keep their
		// layout defaults.
		if(userInfo != null && userInfo.getUnread()!=null){
			unreadCounts=userInfo.getUnread();
			
			// Each of the five keys must be in the map, because its Integer is unboxed for the
			// comparison. A count of 0 or less clears the text and hides the badge; for example
			// item1 = 4 shows "4".
			if(unreadCounts.get("item1")>0) {
				salesInfoText.setText(String.valueOf(unreadCounts.get("item1")));
				salesInfoLayout.setVisibility(View.VISIBLE);
			} else {
				salesInfoText.setText("");
				// INVISIBLE rather than GONE keeps the badge's space in the layout, so the tiles
				// do not shift.
				salesInfoLayout.setVisibility(View.INVISIBLE);
			}
			
			if(unreadCounts.get("item2")>0) {
				marketInfoText.setText(String.valueOf(unreadCounts.get("item2")));
				marketInfoLayout.setVisibility(View.VISIBLE);
			} else {
				marketInfoText.setText("");
				marketInfoLayout.setVisibility(View.INVISIBLE);
			}
			
			if(unreadCounts.get("item3")>0) {
				goodsInfoText.setText(String.valueOf(unreadCounts.get("item3")));
				goodsInfoLayout.setVisibility(View.VISIBLE);
			} else {
				goodsInfoText.setText("");
				goodsInfoLayout.setVisibility(View.INVISIBLE);
			}
			
			if(unreadCounts.get("item4")>0) {
				semirTipText.setText(String.valueOf(unreadCounts.get("item4")));
				semirTipLayout.setVisibility(View.VISIBLE);
			} else {
				semirTipText.setText("");
				semirTipLayout.setVisibility(View.INVISIBLE);
			}
			
			if(unreadCounts.get("item5")>0) {
				suggestText.setText(String.valueOf(unreadCounts.get("item5")));
				suggestLayout.setVisibility(View.VISIBLE);
			} else {
				suggestText.setText("");
				suggestLayout.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	public void switchTab(int code) {
		((MainFragmentActivity) getActivity()).showFragmentForCode(code);
	}

	@Override
	public void initViews(View view) {
		//titleView Title
		titleView = (TextView) view.findViewById(R.id.head_title);
		titleView.setText(getActivity().getString(R.string.main_page));
		
		//每个button的layout
        saleInfo=(RelativeLayout)view.findViewById(R.id.sale_info);
        marketInfo=(RelativeLayout)view.findViewById(R.id.matket_info);
        goodsInfo=(RelativeLayout)view.findViewById(R.id.goods_info);
        semirTip=(RelativeLayout)view.findViewById(R.id.semir_tip);
        suggest=(RelativeLayout)view.findViewById(R.id.suggest);

		//未读信息的背景
		salesInfoLayout=(RelativeLayout)view.findViewById(R.id.sales_info_layout);
		marketInfoLayout=(RelativeLayout)view.findViewById(R.id.market_info_layout);
		goodsInfoLayout=(RelativeLayout)view.findViewById(R.id.goods_info_layout);
		semirTipLayout=(RelativeLayout)view.findViewById(R.id.semir_tip_layout);
		suggestLayout=(RelativeLayout)view.findViewById(R.id.suggest_layout);

		//未读信息的数量
		salesInfoText=(TextView)view.findViewById(R.id.sales_info_text);
		marketInfoText=(TextView)view.findViewById(R.id.market_info_text);
		goodsInfoText=(TextView)view.findViewById(R.id.goods_info_text);
		semirTipText=(TextView)view.findViewById(R.id.semir_tip_text);
		suggestText=(TextView)view.findViewById(R.id.suggest_text);

		// Must run after all badge views above are found, because it writes to them directly.
		updateUnreadBadges();

		//配图
		picViewPager =(MyViewPager)view.findViewById(R.id.pic_change_category);
		pagerButtons =(ViewGroup)view.findViewById(R.id.view_pager_button_pic);
		
		picViewPager.setMyPageAdapter(pageCount);
		// With no user info the pager gets null images while keeping the default page count.
		picViewPager.setPageChanger(finalBitmap, pagerButtons, userInfo != null ? userInfo.getImages() : null);
        
	}
	
//	登录接口（用户名、密码）
	public void login(String username, String password){
		FinalHttp fh = new FinalHttp();
		
		AjaxParams params = new AjaxParams();
		params.put("username", username);
		params.put("password", password);
		// The token and equipment type are sent empty; the reply goes to UserInfoCallBack, which
		// holds this fragment.
		params.put("tokentid", "");
		params.put("equipmenttype", "");
		fh.post("http://server.example:8080/app/login.json", params, new UserInfoCallBack(this));
	}
	
	@Override
	public void bindListeners() {
		// Runs from onActivityCreated, after initViews has found these tiles; all five share one
		// listener that tells them apart.
		saleInfo.setOnClickListener(clickListener);
		marketInfo.setOnClickListener(clickListener);
		goodsInfo.setOnClickListener(clickListener);
		semirTip.setOnClickListener(clickListener);
		suggest.setOnClickListener(clickListener);
	}

	//点击
	private View.OnClickListener clickListener = new MainPageClickListener(this);
	
	/**
	 * Public entry point that redraws the badges from whatever userInfo currently holds.
	 */
	public void refreshBadges() {
		updateUnreadBadges();
	}
}
