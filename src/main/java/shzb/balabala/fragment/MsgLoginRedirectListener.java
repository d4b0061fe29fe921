/*
 * Button handler for the status-2 dialog from MsgListCallBack: it opens LoginActivity through the
 * fragment, cancels the dialog and finishes the host activity.
 */
package shzb.balabala.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import shzb.balabala.activity.LoginActivity;

class MsgLoginRedirectListener implements android.content.DialogInterface.OnClickListener {
    final MsgListCallBack parent;

    MsgLoginRedirectListener(MsgListCallBack parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(parent.fragment.getActivity(), LoginActivity.class);
        parent.fragment.startActivity(intent);
        dialog.cancel();
        parent.fragment.getActivity().finish();
    }
}
