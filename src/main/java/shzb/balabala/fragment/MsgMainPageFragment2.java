/*
 * Paged message list with three tabs that select the message type sent to the server. loadInfo
 * builds a GET request from the stored user id, the type, a load direction and a timestamp taken
 * from the first or last item in infoList. The reply goes to MsgListCallBack with the operation
 * type. Pull gestures go to MsgRefreshListener and tab taps to MsgTabClickListener; both call back
 * into loadInfo or selectTab. infoList is shared with the adapter, so clearing it empties the
 * view.
 */
package shzb.balabala.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnemex.android.ui.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.android.util.PrefsUtils;

import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;

import shzb.balabala.R;
import shzb.balabala.adapter.InformationAdapter;
import shzb.balabala.base.BaseFragment;
import shzb.balabala.constants.ExtraKeys;
import shzb.balabala.mode.InfomationJson;
import shzb.balabala.mode.UserinfoJson;
import shzb.balabala.util.MySemirApplication;

@SuppressLint({ "ValidFragment", "UseSparseArrays" })
public class MsgMainPageFragment2 extends BaseFragment {

	PullToRefreshListView pullListView;

	private ListView listView;
	
	ArrayList<InfomationJson> infoList;
	
	InformationAdapter adapter;
	private TextView titleView;
	private ImageButton saleButton; 
	private ImageButton marketButton;
	private ImageButton goodsButton;

	// Starts at 1, so selectTab(1) on first show changes nothing: it neither highlights a tab nor
	// loads, and bindListeners then does the first load.
	public int currentType = 1;
	public int tabType = 0;
	String infoType;
	
	ProgressDialog progressDialog;
	private UserinfoJson userInfo;
	
	// The tab to open is passed in when the fragment is created.
	public MsgMainPageFragment2(int tabType){
		super();
		this.tabType = tabType;
	}

//	point:格式化时间
	final String formatNow() {
		// Formats the current time with date and time, abbreviated, in the device's locale.
		int flags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL;
		return DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), flags);
	}
	
	@Override
	public View inflateView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_msg_put2, null);
	}

    @Override
    public void initData() {
    	    	
    	userInfo = ((MySemirApplication) getActivity().getApplication()).getUserInfo();
    	
    	// The adapter is built on this same list, so later changes to infoList show up through the
    	// adapter.
    	infoList = new ArrayList<InfomationJson>();
		
		//默认信息类型
		infoType = "1";  
		
		adapter = new InformationAdapter(getActivity(), infoList);

		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getActivity().getResources().getString(R.string.loading));
		progressDialog.setCanceledOnTouchOutside(false);
    }

	//operationType 1:以第一条的时间请求  2:以最后一条的时间加载更多  其他:首次加载
	public synchronized void loadInfo(int operationType){
		FinalHttp fh = new FinalHttp(); 
		String loadType = "0";
		String createTime = "";
		
		// Only operation 2 (load more) sends loadType 1; refresh and first load both send 0.
		if (operationType == 2) {
			loadType = "1";
		} else {
			loadType = "0";
		}
		
		// With an empty list no timestamp is sent, so a refresh or load-more on an empty list
		// sends an empty date parameter.
		if (operationType == 1) {
			if (infoList != null && !infoList.isEmpty()) {
				// Each space becomes %20 because the value is concatenated into the query string
				// without other encoding.
				createTime = infoList.get(0).getCreateTime().replaceAll(" ", "%20");
			}
		} else if (operationType == 2) {
			if (infoList != null && !infoList.isEmpty()) {
				createTime = infoList.get(infoList.size() - 1).getCreateTime().replaceAll(" ", "%20");
			}
		}
		
		String userId = PrefsUtils.getString(getActivity(), ExtraKeys.userIdKey);
		
		// userInfo must be non-null here, since its uuid is read without a check.
		String url = "http://server.example:8080/app/getInfomationList.json?userid="+userId+"&loadType="+loadType+"&infoType="+infoType+"&date="+createTime+ "&uuid=" + userInfo.getUuid();
		System.out.println("请求的Url 为  "+url);
		fh.get(url, new MsgListCallBack(this, operationType));

	}
	
	@Override
	public void initViews(View view) {
		
		//滑动ListView设定 START
		pullListView = (PullToRefreshListView) view.findViewById(R.id.msg_input_list2);
        pullListView.setMode(com.ixnemex.android.ui.pulltorefresh.library.Mode.BOTH);
        pullListView.getLoadingLayoutProxy(false, true).setPullLabel(getActivity().getResources().getString(R.string.up_load_more));
        pullListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getActivity().getResources().getString(R.string.loading));
        pullListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getActivity().getResources().getString(R.string.sk_load));
		listView = pullListView.getRefreshableView();
		//滑动ListView设定 END

		//titleView Title
		titleView = (TextView) view.findViewById(R.id.head_title);
		titleView.setText(getActivity().getString(R.string.info_page));
		
		//MenuTab Button 3
		saleButton = (ImageButton) view.findViewById(R.id.msg_sale_info_bt);
		marketButton = (ImageButton) view.findViewById(R.id.msg_market_info_bt);
		goodsButton = (ImageButton) view.findViewById(R.id.msg_goods_info_bt);
		// If tabType differs from currentType, this already switches the tab, clears the list and
		// starts a load; bindListeners then starts another load.
		selectTab(tabType);
		listView.setAdapter(adapter);

	}
	
	@Override
	public void bindListeners() {
		//按钮点击的Listener 
		saleButton.setOnClickListener(clickListener);
		marketButton.setOnClickListener(clickListener);
		goodsButton.setOnClickListener(clickListener);
		// The first load runs here, after the listeners are attached.
		loadInfo(0);
		
		//上拉加载下拉刷新的Listener
		pullListView.setOnRefreshListener(new MsgRefreshListener(this));

		// Shown by the pull list whenever the adapter is empty, including while the first load is
		// still pending.
		TextView noData = new TextView(getActivity());
		noData.setText("暂无数据");
		noData.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		noData.setGravity(Gravity.CENTER);
		pullListView.setEmptyView(noData);
		
		//列表项点击的Listener
        listView.setOnItemClickListener(itemClickListener);
	}
	
	private View.OnClickListener clickListener = new MsgTabClickListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new MsgItemClickListener(this);
	/**
	 * 切换显示的信息（1，2，3）
	 */
	public void selectTab(int code) {
		// Tapping the tab that is already selected does nothing, so no reload happens.
		if (currentType != code) {
			resetTabs();
			currentType = code;
			switch (code) {
			case 1:
				saleButton.setBackgroundResource(R.drawable.msg_sale_press);
				break;
			case 2:
				marketButton.setBackgroundResource(R.drawable.msg_market_press);
				break;

			case 3:
				goodsButton.setBackgroundResource(R.drawable.msg_goods_press);
				break;
			default:
				break;
			}
	        // The tab code becomes the infoType query value, for example tab 3 sends infoType=3.
	        infoType = String.valueOf(currentType);
	        if (infoList != null) {
				// The list is cleared before the new type's first page is requested.
				infoList.clear();
				}
	        loadInfo(0);
			//要访问网络
		} 
	
	}
	
	public void resetTabs() {
		saleButton.setBackgroundResource(R.drawable.msg_sale_normal);
		marketButton.setBackgroundResource(R.drawable.msg_market_normal);
		goodsButton.setBackgroundResource(R.drawable.msg_goods_normal);
	}
	
	// Drops all items and starts again with a first load of the current type.
	public void reload() {
		if (infoList != null) {
			infoList.clear();
		}
		loadInfo(0);
	}
	
}
