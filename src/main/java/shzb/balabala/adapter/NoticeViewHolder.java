/*
 * Caches the unread icon, status flag, title and time views of one notice row for NoticeAdapter.
 */
package shzb.balabala.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NoticeViewHolder {

	public ImageView unreadIcon;
	public ImageView statusIcon;
	public TextView titleText;
	public TextView timeText;

	final NoticeAdapter adapter;

	NoticeViewHolder(NoticeAdapter adapter) {
		this.adapter = adapter;
	}
}
