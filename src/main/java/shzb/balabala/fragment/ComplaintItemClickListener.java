/*
 * Opens the detail screen for a tapped row of the complaint or suggestion list. It reads the
 * fragment's listType to pick the list the row belongs to. It passes that item and the list type
 * to ComplanintDetaiActivity, and starts it for a result under the fragment's REQUEST_DETAIL code
 * so the host activity gets the reply.
 */
package shzb.balabala.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import shzb.balabala.activity.ComplanintDetaiActivity;
import shzb.balabala.mode.ComplaintJson;

/**
 * 列表item点击监听器
 */
class ComplaintItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final ComplaintSuggestFragment fragment;

    ComplaintItemClickListener(ComplaintSuggestFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 刚切换列表、新列表还没返回时，点到的是上一个列表的行
        List<ComplaintJson> shown = fragment.listType == 1 ? fragment.complaints : fragment.suggestions;
        // Rows sit one place after item indexes, so position 3 reads item 2. With 5 items,
        // position 5 reads item 4 and position 6 returns here.
        if (shown == null || position > shown.size()) {
            return;
        }

        if (fragment.listType == 1) {

            Intent intent = new Intent(fragment.getActivity(), ComplanintDetaiActivity.class);
            intent.putExtra("info", fragment.complaints.get(position - 1));
            intent.putExtra("markId", fragment.listType);
            fragment.getActivity().startActivityForResult(intent, ComplaintSuggestFragment.REQUEST_DETAIL);

        } else {

            Intent intent = new Intent(fragment.getActivity(), ComplanintDetaiActivity.class);
            intent.putExtra("info", fragment.suggestions.get(position - 1));
            intent.putExtra("markId", fragment.listType);
            fragment.getActivity().startActivityForResult(intent, ComplaintSuggestFragment.REQUEST_DETAIL);

        }

    }
}
