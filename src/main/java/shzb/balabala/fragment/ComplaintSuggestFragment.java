/*
 * Shows the complaint and suggestion lists in a pull-to-refresh list. Each request posts the
 * stored user id and the session uuid through FinalHttp, and the reply goes to
 * ComplaintListCallBack. listType (1 for complaints, 2 for suggestions) decides which list refresh
 * and loadMore ask for. The mode is 0 for a fresh load and 1 for loading more, and it is handed to
 * the callback with the list type. Clicks on the buttons and list rows go to separate listener
 * classes that hold this fragment.
 */
package shzb.balabala.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnemex.android.ui.pulltorefresh.library.Mode;
import com.ixnemex.android.ui.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.android.util.PrefsUtils;

import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

import shzb.balabala.R;
import shzb.balabala.adapter.ComplaintAdapter;
import shzb.balabala.base.BaseFragment;
import shzb.balabala.constants.ExtraKeys;
import shzb.balabala.mode.ComplaintJson;
import shzb.balabala.util.MySemirApplication;

@SuppressLint("UseSparseArrays")
public class ComplaintSuggestFragment extends BaseFragment{
	
	private TextView titleView;
	/**
	 * Set in inflateView, which BaseFragment calls before initData, so requestList can use it for
	 * the uuid.
	 */
	private MySemirApplication app;
	ProgressDialog progressDialog;
    List<ComplaintJson> complaints;
    List<ComplaintJson> suggestions;
    boolean isSuggestion = false;
    /**
     * 1 selects the complaint list and any other value the suggestion list; refresh and loadMore
     * read it.
     */
    int listType = 1;
    static int REQUEST_DETAIL = 200;
    
    ImageButton complaintsButton;
    ImageButton suggestButton;
    
    // 下拉刷新
 	@ViewInject(id = R.id.listview)
 	PullToRefreshListView pullListView;
 	private ListView listView;
 	ComplaintAdapter adapter;
 	
    private Button addButton;
    
    @Override
    public View inflateView(LayoutInflater inflater) {
    	View view = inflater.inflate(R.layout.complaints_suggest, null);
    	FinalActivity.initInjectedView(this, view);

		// Must be assigned here and not in initData, because initData already sends the first
		// request, which reads app.
		app = (MySemirApplication) getActivity().getApplication();
			
		return view;
    }
    
	@Override
	public void initData() {
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("加载数据中...");
		progressDialog.setCancelable(true);
		
		adapter = new ComplaintAdapter(getActivity(), complaints);

		// The first load asks for complaints (type 1) with mode 0, before the views are built; the
		// reply arrives later through the callback.
		requestList("http://server.example:8080/app/getComplaintList.json", 1, 0);

		isSuggestion = false;
	}
	
	@Override
	public void initViews(View view) {
		//titleView Title
		titleView = (TextView) view.findViewById(R.id.head_title);
		titleView.setText(getActivity().getString(R.string.suggest_page));
		
		addButton = (Button) view.findViewById(R.id.head_add);
		addButton.setVisibility(View.VISIBLE);

		complaintsButton = (ImageButton) view.findViewById(R.id.img_btn_complaints);
		suggestButton = (ImageButton) view.findViewById(R.id.img_btn_suggest);
		// 下拉刷新
		initPullToRefresh();
	}
	 
	//获得列表（post 方式）
	public void requestList(String url, int listType, int mode){
		FinalHttp fh = new FinalHttp();

		AjaxParams params = new AjaxParams();
		params.put("userid", PrefsUtils.getString(getActivity(), ExtraKeys.userIdKey));
		// Requires a logged-in user, because getUserInfo() is dereferenced without a check.
		params.put("uuid", app.getUserInfo().getUuid());

		// The callback gets this fragment plus mode and listType, so it can tell a refresh from a
		// page load and which list the reply belongs to.
		fh.post(url, params, new ComplaintListCallBack(this, mode, listType));
	}

	@Override
	public void bindListeners() {
		complaintsButton.setOnClickListener(clickListener);
		suggestButton.setOnClickListener(clickListener);
		// listView is only set inside initPullToRefresh, so this relies on initViews having run
		// first, which BaseFragment's ordering guarantees.
		listView.setOnItemClickListener(itemClickListener);
		addButton.setOnClickListener(clickListener);
	}
	
	private View.OnClickListener clickListener = new ComplaintSuggestClickListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new ComplaintItemClickListener(this);
	
	// 下拉刷新
	public void initPullToRefresh() {
		// BOTH enables pulling down to refresh and pulling up to load more; the labels set below
		// are for the bottom (pull-up) loading layout only.
		pullListView.setMode(Mode.BOTH);
		pullListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");
		pullListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		pullListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载");
		pullListView.setOnRefreshListener(new PullRefreshListener(this));
		// The inner ListView is taken from the pull-to-refresh wrapper, and the adapter and item
		// clicks are attached to it.
		listView = pullListView.getRefreshableView();

		adapter = new ComplaintAdapter(getActivity(), complaints);
		listView.setAdapter(adapter);
	}
	
	//pull up load
	public void loadMore() {
		// For example, with listType 2 this asks for the suggestion list with mode 1, so the
		// callback adds a page instead of replacing the list.
		if (listType == 1) {
			requestList("http://server.example:8080/app/getComplaintList.json", 1, 1);
		} else {
			requestList("http://server.example:8080/app/getSuggestionsList.json", 2, 1);
		}
	}
	
	public void refresh() {
		if (listType == 1) {
			requestList("http://server.example:8080/app/getComplaintList.json", 1, 0);
		} else {
			requestList("http://server.example:8080/app/getSuggestionsList.json", 2, 0);
		}
	}
}
