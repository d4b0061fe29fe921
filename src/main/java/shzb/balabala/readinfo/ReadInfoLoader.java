/*
 * Sends a mark-as-read GET request and passes the outcome to an optional ReadInfoListener. Each
 * markAsRead call replaces the FinalHttp instance and hands this loader to ReadInfoCallback, which
 * reads the listener when the reply arrives.
 */
package shzb.balabala.readinfo;

import android.content.Context;

import net.tsz.afinal.FinalHttp;

public class ReadInfoLoader {
	ReadInfoListener listener = null;
	private FinalHttp http;

	public FinalHttp createHttp() {
		http = new FinalHttp();
		return http;
	}

	public void markAsRead(Context context, String userId, int infoId,
			String readType, String uuid) {
		createHttp();
		// All values are appended to the query without URL encoding.
		String url = "http://api.shop.example:8080/app/readInfo.json?userid="
				+ userId
				+ "&infoId="
				+ infoId
				+ "&readType="
				+ readType
				+"&uuid="+uuid;
		System.out.println("未读的请求的URL为 ： " + url);
		http.get(url, new ReadInfoCallback(this,context));
	}

	public void setListener(ReadInfoListener listener) {
		this.listener = listener;
	}

}
