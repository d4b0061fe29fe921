/*
 * Caches the icon and text views of one complaint row for reuse by ComplaintAdapter.
 */
package shzb.balabala.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ComplaintViewHolder {

	public ImageView icon;
	public TextView contentText;
	public TextView timeText;

	final ComplaintAdapter adapter;

	ComplaintViewHolder(ComplaintAdapter adapter) {
		this.adapter = adapter;
	}
}
