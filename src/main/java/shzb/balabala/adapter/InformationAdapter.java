/*
 * Binds information entries to list rows, showing a title, a creation time and an icon whose
 * visibility follows the unread mark; row views are reused through an InformationViewHolder in the
 * view tag.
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
import shzb.balabala.mode.InfomationJson;

public class InformationAdapter extends ListBaseAdapter {

	public InformationAdapter(Context context, List<InfomationJson> items) {
		super(context);
		this.items = items;
	}

	/**
	 * Holds the entry bound by the latest getItemView call and is overwritten on each call.
	 */
	private InfomationJson currentItem;

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {

		InformationViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_info, null);
			holder = new InformationViewHolder(this);
			holder.unreadIcon = (ImageView) convertView.findViewById(R.id.img);
			holder.titleText = (TextView) convertView.findViewById(R.id.item_info_text);
			holder.timeText = (TextView) convertView.findViewById(R.id.item_time_text);
			convertView.setTag(holder);
		} else {
			holder = (InformationViewHolder) convertView.getTag();
		}
		currentItem = (InfomationJson) this.items.get(position);

		// Unlike the complaint list, the mark here is a string: "1" hides the icon, anything else
		// shows it.
		if (currentItem.getUnreadMark().equals("1")) {
			holder.unreadIcon.setVisibility(View.INVISIBLE);
		} else {
			holder.unreadIcon.setVisibility(View.VISIBLE);
		}
		holder.titleText.setText(currentItem.getTitle());
		holder.timeText.setText(currentItem.getCreateTime());
		return convertView;
	}
}
