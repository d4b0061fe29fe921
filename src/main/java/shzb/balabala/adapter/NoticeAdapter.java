/*
 * Binds notices to list rows with an unread icon, a status flag, a title and a creation time,
 * reusing row views through a NoticeViewHolder stored in each view's tag.
 */
package shzb.balabala.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import com.ixnemex.android.adapter.ListBaseAdapter;

import shzb.balabala.R;
import shzb.balabala.mode.NoticeJson;

public class NoticeAdapter extends ListBaseAdapter {

	public NoticeAdapter(Context context) {
		super(context);
	}

	public NoticeAdapter(Context context, ArrayList<NoticeJson> items) {
		this(context);
		this.items = items;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		NoticeViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_about, null);
			holder = new NoticeViewHolder(this);
			holder.unreadIcon = (ImageView) convertView.findViewById(R.id.img);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.item_about_img);
			holder.titleText = (TextView) convertView.findViewById(R.id.item_about_text);
			holder.timeText = (TextView) convertView.findViewById(R.id.item_time_text);

			convertView.setTag(holder);
		} else {
			holder = (NoticeViewHolder) convertView.getTag();
		}

		NoticeJson noticeJson = (NoticeJson) this.items.get(position);
		// Unread mark "0" shows the icon and any other value hides it, the reverse test of
		// InformationAdapter but with the same result for "0" and "1".
		if (noticeJson.getUnreadMark().equals("0")) {
			holder.unreadIcon.setVisibility(View.VISIBLE);
		} else {
			holder.unreadIcon.setVisibility(View.INVISIBLE);
		}
		// Status "0", "1" and "2" each pick a flag drawable; any other value sets nothing, so a
		// recycled row keeps the flag of the item it showed before.
		if (noticeJson.getStatus().equals("0")) {
			holder.statusIcon.setBackgroundResource(R.drawable.flag_yiban);
		} else if (noticeJson.getStatus().equals("1")) {
			holder.statusIcon.setBackgroundResource(R.drawable.important_flag);
		} else if (noticeJson.getStatus().equals("2")) {
			holder.statusIcon.setBackgroundResource(R.drawable.flag_jinji);
		}
		holder.titleText.setText(noticeJson.getTitle());
		holder.timeText.setText(noticeJson.getCreateTime());
		return convertView;
	}

}
