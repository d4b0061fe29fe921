/*
 * Waits about one second off the main thread, then on the main thread refreshes the complaint list
 * adapter and ends the pull-to-refresh animation; it returns no data.
 */
package shzb.balabala.fragment;

import android.os.AsyncTask;

//下拉刷新
class LoadDataTask extends AsyncTask<Void, Void, String[]> {

    final ComplaintSuggestFragment fragment;

    LoadDataTask(ComplaintSuggestFragment fragment) {
        this.fragment = fragment;
    }

    protected void refreshList(String[] result) {

        fragment.adapter.notifyDataSetChanged();
        fragment.pullListView.onRefreshComplete();
        super.onPostExecute(result);
    }

    @Override
    protected String[] doInBackground(Void... params) {

        // Simulates a background job.
        try {
            // The sleep alone decides when the spinner stops, whether or not the list request has
            // answered.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }

        return null;
    }

    @Override
    protected void onPostExecute(String[] result) {
        refreshList(result);
    }

}
