/*
 * Binds complaint entries to rows of the complaint list, reusing recycled row views through a
 * ComplaintViewHolder kept in each view's tag.
 */
package shzb.balabala.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import com.ixnemex.android.adapter.ListBaseAdapter;

import shzb.balabala.R;
import shzb.balabala.mode.ComplaintJson;

public class ComplaintAdapter extends ListBaseAdapter {

	public ComplaintAdapter(Context context) {
		super(context);
	}

	public ComplaintAdapter(Context context, List<ComplaintJson> items) {
		this(context);
		this.items = items;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ComplaintViewHolder holder = null;
		// Only a new row inflates the layout and looks up its child views; recycled rows get them
		// back from the tag, avoiding findViewById on every scroll.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_complaints_suggest, null);
			holder = new ComplaintViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.img);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ComplaintViewHolder) convertView.getTag();
		}

		ComplaintJson complaintJson = (ComplaintJson) this.items.get(position);
		// Unread mark 1 hides the icon and any other value shows it; both branches set visibility
		// so a recycled row never keeps the previous item's state.
		if (complaintJson.getUnreadMark() == 1) {
			holder.icon.setVisibility(View.INVISIBLE);
		} else {
			holder.icon.setVisibility(View.VISIBLE);
		}
		holder.contentText.setText(complaintJson.getTheme());
		holder.timeText.setText(complaintJson.getCreateTime());
		return convertView;
	}

}
