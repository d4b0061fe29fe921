/*
 * Template for this app's fragments that fixes the order of setup. onCreateView inflates, injects
 * annotated views, loads data, then finds views. onActivityCreated runs later and binds listeners,
 * so a subclass can rely on its views and data being ready there.
 */
package shzb.balabala.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.tsz.afinal.FinalActivity;

public abstract class BaseFragment extends Fragment {

    public abstract View inflateView(LayoutInflater inflater);

    public abstract void initViews(View v);
    
    public abstract void initData();

    public abstract void bindListeners();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater);
        FinalActivity.initInjectedView(this, view);
        // initData runs before initViews, so subclasses can create adapters and dialogs that
        // initViews then attaches.
        initData();
        initViews(view);
        return view;
    }
}
