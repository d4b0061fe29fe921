/*
 * Negative button of the update dialog from VersionCheckCallBack; it only dismisses the dialog, so
 * no download starts.
 */
package shzb.balabala.fragment;

import android.content.DialogInterface;

/**
 * 取消下载新版本
 */
class DialogCancelListener implements android.content.DialogInterface.OnClickListener {

    final VersionCheckCallBack parent;

    DialogCancelListener(VersionCheckCallBack parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
