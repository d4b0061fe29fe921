/*
 * Opens MsgDetailActivity for a tapped message row. It passes the item and the fragment's infoType
 * as readType, and starts the screen for a result with code 666.
 */
package shzb.balabala.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import shzb.balabala.activity.MsgDetailActivity;

/**
 * 信息列表的item点击事件
 */
class MsgItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MsgMainPageFragment2 fragment;

    MsgItemClickListener(MsgMainPageFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(fragment.getActivity(), MsgDetailActivity.class);
        // Rows are one place after list indexes, so position 1 reads the first item.
        intent.putExtra("info", fragment.infoList.get(position - 1));
        intent.putExtra("readType", fragment.infoType);
        fragment.getActivity().startActivityForResult(intent, 666);
    }
}
