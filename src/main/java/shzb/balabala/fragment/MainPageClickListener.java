/*
 * Maps the main page shortcut buttons to message type codes and asks the fragment to switch to
 * that tab. The tips button instead opens SemirTipActivity for a result with code 777 and returns
 * before any tab switch.
 */
package shzb.balabala.fragment;

import android.content.Intent;
import android.view.View;

import shzb.balabala.R;
import shzb.balabala.activity.SemirTipActivity;

class MainPageClickListener implements android.view.View.OnClickListener {
    final MainPageFragment fragment;
    /**
     * Keeps its last value between clicks, so an unlisted view id calls switchTab again with the
     * previous type, which is 1 before any button is pressed.
     */
    int selectedType = 1;// 消息类型 ,3意见信息，4小贴士，21销售信息，22行情信息，23厂货信息


    MainPageClickListener(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.suggest:
                selectedType = 3;
                break;
            case R.id.sale_info:
                selectedType = 21;
                break;
            case R.id.matket_info:
                selectedType = 22;
                break;
            case R.id.goods_info:
                selectedType = 23;
                break;
            case R.id.semir_tip:
                selectedType = 4;
                Intent intent = new Intent(fragment.getActivity(), SemirTipActivity.class);
                fragment.getActivity().startActivityForResult(intent, 777);
                return;

            default:
                break;
        }

        fragment.switchTab(selectedType);
    }
}
