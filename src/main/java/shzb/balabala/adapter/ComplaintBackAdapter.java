/*
 * Binds the replies of one complaint thread to list rows, choosing an icon by whether each reply
 * was written by the current user. The user id comes from the three-argument constructor; the
 * one-argument constructor leaves it at 0.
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
import shzb.balabala.mode.ComplaintBack;

public class ComplaintBackAdapter extends ListBaseAdapter {

	public ComplaintBackAdapter(Context context) {
		super(context);
	}

	public ComplaintBackAdapter(Context context, List<ComplaintBack> items, int selfUserId) {
		this(context);
		this.items = items;
		this.selfUserId = selfUserId;
	}

	private int selfUserId;

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ComplaintBackViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_complaints_detail, null);
			holder = new ComplaintBackViewHolder(this);
			holder.replyIcon = (ImageView) convertView.findViewById(R.id.img);
			holder.contentText = (TextView) convertView.findViewById(R.id.detail_back_content);
			holder.timeText = (TextView) convertView.findViewById(R.id.detail_back_time);
			convertView.setTag(holder);
		} else {
			holder = (ComplaintBackViewHolder) convertView.getTag();
		}

		ComplaintBack backJson = (ComplaintBack) this.items.get(position);
		System.out.println("selfid is " + selfUserId);
		System.out.println("backJson.getId is " + backJson.getUserId());
		// The null check must come first because comparing the id with the int selfUserId unboxes
		// it; a missing id falls back to the reply icon.
		if (backJson.getUserId() != null) {
			// Matching ids, e.g. selfUserId 7 and userId 7, mark the user's own message with the
			// complaint icon; any other id gets the reply icon.
			if (selfUserId == backJson.getUserId()) {
				holder.replyIcon.setImageResource(R.drawable.complaint);
			} else {
				holder.replyIcon.setImageResource(R.drawable.reply);
			}
		} else {
			System.out.println("getUserId 为空！！！！");
			holder.replyIcon.setImageResource(R.drawable.reply);
		}
		// Leading spaces indent the text; a null time appears as the text "null" because of the
		// string concatenation.
		holder.contentText.setText("          " + backJson.getContent());
		holder.timeText.setText(backJson.getCreateTime() + "");
		return convertView;
	}
}
