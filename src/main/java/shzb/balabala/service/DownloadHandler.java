/*
 * Turns messages from the download thread into notification changes and the install step, and runs
 * on the thread that created the download service. Code 0 cancels notification 0 and opens the
 * installer. Code 1 carries a percentage in arg1 and updates or finishes the notification. Code 2
 * removes the notification after a failure.
 */
package shzb.balabala.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import shzb.balabala.R;

class DownloadHandler extends Handler{
	
	final DownloadService service;
	DownloadHandler(DownloadService service){
		this.service = service;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int value = 0;
		switch (msg.what) {
		case 0:
			service.notificationManager.cancel(0);
			service.installApk();
			break;
		case 1:
			value = msg.arg1;
			if (value < 100) {
				RemoteViews contentView = service.notification.contentView;
				contentView.setTextViewText(R.id.tv_progress, value+ "%");
				contentView.setProgressBar(R.id.progressbar, 100, value,
						false);
			} else {
				System.out.println("下载完毕!!!!!!!!!!!");
				// At 100 the custom progress layout is dropped in favour of a tappable,
				// auto-cancelling completion notice, which the install message that follows then
				// cancels.
				service.notification.flags = Notification.FLAG_AUTO_CANCEL;
				service.notification.contentView = null;
				Intent intent = new Intent();
				PendingIntent contentIntent = PendingIntent
						.getActivity(service.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				service.notification.setLatestEventInfo(service.context, "下载完成","文件已下载完毕", contentIntent);
				service.stopSelf(); // 停掉服务自身
			}
			service.notificationManager.notify(0,service.notification);
			break;
		case 2:
			service.notificationManager.cancel(0);
			break;
			
		}
	}
}
