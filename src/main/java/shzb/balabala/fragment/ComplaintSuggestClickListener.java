/*
 * Handles the complaint and suggestion tab buttons and the add button of the complaint screen. A
 * tab click swaps the two button backgrounds, empties the list held for that tab, and requests it
 * again with load mode 0 so the progress dialog shows. It then records the tab in listType and
 * isSuggestion, which the item click and pull handlers read later. The add button opens
 * AddComplaintActivity for a result with code 300, passing isSuggestion under ExtraKeys.resultKey.
 */
package shzb.balabala.fragment;

import android.content.Intent;
import android.view.View;

import shzb.balabala.R;
import shzb.balabala.constants.ExtraKeys;
import shzb.balabala.activity.AddComplaintActivity;

/**
 * 吐槽跟意见的切换点击事件
 */
class ComplaintSuggestClickListener implements View.OnClickListener {
    final ComplaintSuggestFragment fragment;

    ComplaintSuggestClickListener(ComplaintSuggestFragment fragment) {
        this.fragment = fragment;
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_btn_complaints://点击吐槽按钮
                fragment.complaintsButton.setBackgroundResource(R.drawable.complaints_cur);
                fragment.suggestButton.setBackgroundResource(R.drawable.suggest_normal);

                if (fragment.complaints != null && !fragment.complaints.isEmpty()) {
                    fragment.complaints.clear();
                }
                fragment.requestList("http://apppic.example:8080/app/getComplaintList.json", 1, 0);
                // Set after the request starts, which is harmless because the callback keeps its
                // own copy of the list type.
                fragment.listType = 1;
                fragment.isSuggestion = false;
                break;
            case R.id.img_btn_suggest://点击意见按钮
                fragment.complaintsButton.setBackgroundResource(R.drawable.complaints_normal);
                fragment.suggestButton.setBackgroundResource(R.drawable.suggest_cur);

                if (fragment.suggestions != null && !fragment.suggestions.isEmpty()) {
                    fragment.suggestions.clear();
                }
                fragment.requestList("http://apppic.example:8080/app/getSuggestionsList.json", 2, 0);
                fragment.listType = 2;
                fragment.isSuggestion = true;
                break;
            case R.id.head_add:
                Intent intent = new Intent(fragment.getActivity(), AddComplaintActivity.class);
                intent.putExtra(ExtraKeys.resultKey, fragment.isSuggestion);
                fragment.getActivity().startActivityForResult(intent, 300);
                break;

        }

    }
}
