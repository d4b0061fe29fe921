/*
 * Button handler for the status-2 dialog from ComplaintListCallBack: it opens LoginActivity
 * through the fragment, cancels the dialog and then finishes the host activity, so that screen is
 * removed once login opens.
 */
package shzb.balabala.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import shzb.balabala.activity.LoginActivity;

class ComplaintLoginRedirectListener implements android.content.DialogInterface.OnClickListener {
    final ComplaintListCallBack parent;

    ComplaintLoginRedirectListener(ComplaintListCallBack parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(parent.fragment.getActivity(), LoginActivity.class);
        parent.fragment.startActivity(intent);
        dialog.cancel();
        parent.fragment.getActivity().finish();
    }
}
