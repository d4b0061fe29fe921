/*
 * Positive button of the update dialog: it dismisses the dialog and starts DownloadService with
 * the package URL under the key apkurl.
 */
package shzb.balabala.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import shzb.balabala.service.DownloadService;

/**
 * 确认下载新版本
 */
class DownloadConfirmListener implements android.content.DialogInterface.OnClickListener {

    final VersionCheckCallBack parent;
    /**
     * Taken from the status description of the version check reply.
     */
    private final String apkUrl;


    DownloadConfirmListener(VersionCheckCallBack parent, String apkUrl) {
        this.parent = parent;
        this.apkUrl = apkUrl;
    }


    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(parent.fragment.getActivity(), DownloadService.class);
        intent.putExtra("apkurl", apkUrl);
        parent.fragment.getActivity().startService(intent);

    }
}
