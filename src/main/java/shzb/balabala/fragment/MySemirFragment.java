/*
 * Settings screen with four rows: guide, change password, version check and logout. BaseFragment's
 * order fills the dialog, finds the rows, then binds them all to one ProfileClickListener.
 * checkVersion sends the installed version code to the server and lets VersionCheckCallBack handle
 * the reply. versionText and progressDialog are package-visible, so the listener and callback in
 * this package can reach them.
 */
package shzb.balabala.fragment;

import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.tsz.afinal.FinalHttp;

import com.ixnemex.android.util.AppVersion;

import shzb.balabala.R;
import shzb.balabala.base.BaseFragment;

public class MySemirFragment extends BaseFragment {

	private TextView titleView;
    private RelativeLayout newsGuide;
    private RelativeLayout modifyPassword;
    private RelativeLayout versionUpdate;
    private RelativeLayout logout;
    TextView versionText;
    ProgressDialog progressDialog;

	@Override
	public View inflateView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_mysemir, null);
	}

    @Override
    public void initData() {

		progressDialog = new ProgressDialog(getActivity());
		// getResources requires the fragment to be attached, which holds since initData runs from
		// onCreateView.
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.setCanceledOnTouchOutside(false);
    }
	
	@Override
	public void initViews(View view) {
		//titleView Titile
		titleView = (TextView) view.findViewById(R.id.head_title);
		titleView.setText(getActivity().getResources().getString(R.string.about_pingtai));
		
		//设定页面四个按钮的layout
		newsGuide = (RelativeLayout) view.findViewById(R.id.news_user_guid);
		modifyPassword = (RelativeLayout) view.findViewById(R.id.modify_password);
		versionUpdate = (RelativeLayout) view.findViewById(R.id.version_updata);
		logout = (RelativeLayout) view.findViewById(R.id.logout);
		
		versionText = (TextView) view.findViewById(R.id.show_version_updata);
	}
	
	@Override
	public void bindListeners() {
		//点击
		modifyPassword.setOnClickListener(clickListener);
		newsGuide.setOnClickListener(clickListener);
		versionUpdate.setOnClickListener(clickListener);
		logout.setOnClickListener(clickListener);
	}

	private View.OnClickListener clickListener = new ProfileClickListener(this);

	public void checkVersion() {
		FinalHttp fh = new FinalHttp(); 
		// Sends the app's version code from AppVersion with type fixed at 0; the reply goes to
		// VersionCheckCallBack.
		String url = "http://server.example:8080/app/getVersion.json?version="+AppVersion.getVersionCode(getActivity())+"&type="+0;  
		fh.get(url, new VersionCheckCallBack(this));
	}
}
