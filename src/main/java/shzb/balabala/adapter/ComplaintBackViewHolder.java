/*
 * Caches the icon and two text views of one reply row so ComplaintBackAdapter binds without
 * repeated lookups.
 */
package shzb.balabala.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ComplaintBackViewHolder {

	public ImageView replyIcon;
	public TextView contentText;
	public TextView timeText;

	final ComplaintBackAdapter adapter;

	ComplaintBackViewHolder(ComplaintBackAdapter adapter) {
		this.adapter = adapter;
	}
}
