/*
 * Caches the unread icon, title and time views of one information row for InformationAdapter.
 */
package shzb.balabala.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class InformationViewHolder {

	public ImageView unreadIcon;
	public TextView titleText;
	public TextView timeText;

	final InformationAdapter adapter;

	InformationViewHolder(InformationAdapter adapter) {
		this.adapter = adapter;
	}
}
