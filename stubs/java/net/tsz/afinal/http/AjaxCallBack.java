/*
 * Stand-in for the afinal library's AjaxCallBack, written for this project from its callers
 * (LoginCallBack, NoticeCallBack, MsgListCallBack, VersionCheckCallBack and the other *CallBack
 * classes): what FinalHttp calls on the main thread around one request. The app's subclasses
 * override these and VersionCheckCallBack calls super.onFailure, so each has a body.
 */
package net.tsz.afinal.http;

import android.util.Log;

public abstract class AjaxCallBack<T> {

	/** Called before the request is sent. */
	public void onStart() {
		// nothing to prepare by default
	}

	/** Called with the response body when the server answers with a 2xx status. */
	public void onSuccess(T t) {
		// the response is unused by default
	}

	/**
	 * Called when the request fails: errorNo is the HTTP status code, or 0 when no answer came.
	 */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		Log.w("AjaxCallBack", "request failed (" + errorNo + "): " + strMsg, t);
	}
}
