/*
 * Download loop that streams the APK URL into apkPath in 1024-byte reads and reports progress
 * through the service handler. It stops at end of stream or when cancelled is set. On an I/O
 * failure it deletes the partial file, cancels the notification and stops the service.
 */
package shzb.balabala.service;

import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask implements Runnable{

	final DownloadService service;
	DownloadTask(DownloadService service){
		this.service = service;
	}
	@Override
	public void run() {
		
		try {
			URL url = new URL(service.apkUrl);
			/* 创建连接 */
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			
			int contentLength = conn.getContentLength();
			/* 获取输入流 */
			InputStream is = conn.getInputStream();
			File dir = new File(service.saveDir);
			if (!dir.exists())
				dir.mkdirs();
			
			File apkFile = new File(service.apkPath);// 目标文件
			FileOutputStream fos = new FileOutputStream(apkFile);
			
			int downloaded = 0;
			byte buf[] = new byte[1024];
			do {
				int numread = is.read(buf);
				downloaded += numread;
				/* 计算进度条位置（长度未知时，读完才算 100） */
				if (contentLength > 0)
					service.progress = (int) (((float) downloaded / contentLength) * 100);
				else if (numread <= 0)
					service.progress = 100;
				/* 更新进度 */
				Message msg = service.handler.obtainMessage();
				msg.what = 1;
				msg.arg1 = service.progress;
				// A message is sent only when progress has risen by at least one point since the
				// last one sent, so repeated equal values are not posted.
				if (service.progress>=service.lastProgress+1) {
					service.handler.sendMessage(msg);
					service.lastProgress = service.progress;
				}
				// read returns -1 at end of stream. Code 0 triggers installation, and cancelled
				// stays true until resumeDownload clears it.
				if (numread <= 0) {
					/* 下载完成 */
					service.handler.sendEmptyMessage(0);
					service.cancelled = true;
					break;
				}
				/* 写入文件 */
				fos.write(buf, 0, numread);
			} while (!service.cancelled);
			fos.close();
			is.close();
		} catch (MalformedURLException e) {

			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// 下载失败：删掉不完整的文件，取消通知，停止服务
			new File(service.apkPath).delete();
			service.handler.sendEmptyMessage(2);
			service.stopSelf();
		}
		

	}
	
}
