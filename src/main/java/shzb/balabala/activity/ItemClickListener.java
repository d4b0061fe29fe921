/*
 * Opens the notice detail screen for a tapped row, passing the chosen notice under the "Noctice"
 * extra and expecting a result back.
 */
package shzb.balabala.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final SemirTipActivity activity;

	ItemClickListener(SemirTipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent intent = new Intent(activity, SemirTipDetailActivity.class);
		// Position is shifted down by one before indexing, e.g. row 1 sends notices.get(0).
		intent.putExtra("Noctice", activity.notices.get(position - 1));
		activity.startActivityForResult(intent, 123);
	}

}
