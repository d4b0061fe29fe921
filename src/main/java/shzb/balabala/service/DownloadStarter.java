/*
 * Thread that clears the service's cancel flag and starts its download thread.
 */
package shzb.balabala.service;

class DownloadStarter extends Thread{
	 
	final DownloadService service;
	 DownloadStarter(DownloadService service){
			this.service = service;
		}
	@Override
	public void run() {
		service.resumeDownload();
	}
}
