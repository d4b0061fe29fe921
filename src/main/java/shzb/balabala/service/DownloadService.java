/*
 * Started service that downloads an APK named by the "apkurl" extra into an app directory, shows
 * progress in notification 0 and opens the system installer when done. onStartCommand fills
 * apkUrl, saveDir and apkPath, then startDownload posts the notification and starts a
 * DownloadStarter thread. That thread runs resumeDownload, which spawns the thread running
 * DownloadTask. DownloadTask reads these fields and the cancelled, progress and lastProgress
 * state, and posts messages to handler; its DownloadHandler edits the shared notification and
 * calls installApk. onCreate must run first, since it sets notificationManager.
 */
package shzb.balabala.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import java.io.File;

import shzb.balabala.R;
import com.ixnemex.android.util.StorageUtils;

public class DownloadService extends Service{
	String apkUrl;
	Context context=this;
	String apkPath;
	String saveDir;
	private Thread downloadThread;
	boolean cancelled;
	NotificationManager notificationManager;
	int progress;
	Notification notification;
	/**
	 * Created in a field initializer, so it is bound to the looper of the thread that constructs
	 * the service, and its messages are handled there.
	 */
	Handler handler = new DownloadHandler(this);
	int lastProgress = 0;
	
	private Runnable downloadTask = new DownloadTask(this);
	
	public DownloadService() {
		super();
	}

	final void resumeDownload(){
		cancelled = false;
		startDownloadThread();
	}
	
	private void showNotification(){
		/* 创建notification */
				long when = System.currentTimeMillis();
				notification = new Notification(R.drawable.ic_launcher,"开始下载",when);
				/* 设置notification的显示模式 */
				notification.flags = Notification.FLAG_ONGOING_EVENT;// 设置为ongoing，点击后不清除
				/* 设置notification的显示内容 */
				RemoteViews contentView = new RemoteViews(getPackageName(),R.layout.download_notification_layout);
				contentView.setTextViewText(R.id.name, "apk正在下载...");
				notification.contentView = contentView;
				
				/* 绑定Intent，点击时触发 */
				Intent notificationIntent = new Intent();
				PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				notification.contentIntent = contentIntent;
				notificationManager.notify(0, notification);
	}
	
	private void startDownloadThread() {
		
		downloadThread =new Thread(downloadTask); 
		downloadThread.start();
		
	}
	
	final void installApk(){
		File file = new File(apkPath);
		if (!file.exists())
			return;
		/* 调用系统安装程序安装APK */
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The service is not an activity, so starting an activity from its context needs a new
		// task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + file.toString()),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}
	
	public void startDownload() {
		// Skips a second request while a download thread is still alive.
		if (downloadThread==null || !downloadThread.isAlive()) {
			progress = 0;
			showNotification();
			new DownloadStarter(this).start();
		}
		
	}
	@Override
	public IBinder onBind(Intent intent) {
		System.out.println("是否执行了 onBind");
		return null;
	}
	
	/*
	 * 当服务第一次被创建后，系统自行调用此方法，如果服务已经执行，则不会再调用...
	 */
	
	@Override
	public void onCreate(){
		super.onCreate();
		notificationManager= (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		System.out.println("downloadservice ondestroy");
	}
	@Override
	public void onRebind(Intent intent){
		super.onRebind(intent);
		System.out.println("downloadservice onRebind");
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId){
		System.out.println("onStartCommand is start！");
		// START_STICKY lets the system restart the service with a null intent, and in that case
		// nothing is started.
		if(intent != null){
			/* 拿出intent传来的apkUrl */
			apkUrl = intent.getStringExtra("apkurl");
			saveDir = StorageUtils.getAppDir(context, "SavaAPK");
			apkPath = saveDir+"/update"+".apk";
			/* 下载apk */
			startDownload();
		}
		return START_STICKY;
	}
	@Override
	public boolean onUnbind(Intent intent) {
		System.out.println("downloadservice onUnbind");
		return super.onUnbind(intent);
	}
}
