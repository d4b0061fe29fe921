/*
 * Builds one guide page: a drawable shown as the image background and, when requested, a continue
 * button that finishes the host activity. newInstance sets both values, and the saved-state bundle
 * carries them across recreation.
 */
package shzb.balabala.indicatorbottomdemo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import shzb.balabala.R;

/**
 * 引导fragment
 *
 */
public final class GuideFragment extends Fragment {
	private boolean showButton;
	private int imageResId;

	/**
	 * The fields are set directly rather than through arguments, so a recreated instance gets them
	 * back only from onSaveInstanceState.
	 */
	public static GuideFragment newInstance(int imageResId, boolean showButton) {
		final GuideFragment fragment = new GuideFragment();
		fragment.imageResId = imageResId;
		fragment.showButton = showButton;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Values are restored only when the content key is present; otherwise those from
		// newInstance stay.
		if (savedInstanceState != null
				&& savedInstanceState.containsKey("TestFragment:Content")) {
			imageResId = savedInstanceState.getInt("TestFragment:Content");
			showButton = savedInstanceState.getBoolean("TestFragment:View");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.indicatorbottom_custom_fragment, null);
		ImageView image = (ImageView) v.findViewById(R.id.custom_image_view);
		image.setBackgroundResource(imageResId);
		// The button is made visible and wired only when showButton is true; otherwise it keeps
		// the visibility set in the layout.
		if (showButton) {
			Button button = (Button) v.findViewById(R.id.custom_go_on);
			button.setVisibility(View.VISIBLE);
			button.setOnClickListener(new ContinueClickListener(this));
		}
		return v;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("TestFragment:Content", imageResId);
		outState.putBoolean("TestFragment:View", showButton);
	}
}
