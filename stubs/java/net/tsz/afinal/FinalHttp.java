/*
 * Stand-in for the afinal library's FinalHttp, written for this project from its callers
 * (LoginActivity, ModifyPassword, SemirTipActivity, AddComplaintActivity, AddReplyActivity,
 * ComplanintDetaiActivity, the fragments and ReadInfoLoader): a real HTTP GET/POST made with
 * HttpURLConnection on a background thread; the AjaxCallBack is called on the main thread.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class FinalHttp {
	/**
	 * Connect and read timeouts are 15 seconds each here, while afinal's FinalHttp defaults to 10
	 * seconds.
	 */
	private static final int TIMEOUT_MS = 15000;

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "FinalHttp");
			thread.setDaemon(true);
			return thread;
		}
	});

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void get(String url, AjaxCallBack<? extends Object> callBack) {
		send("GET", url, null, callBack);
	}

	public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		send("POST", url, params == null ? "" : params.getParamString(), callBack);
	}

	@SuppressWarnings("unchecked")
	private void send(final String method, final String url, final String form,
			AjaxCallBack<? extends Object> anyCallBack) {
		// the body is always handed on as a String, whatever the callback's type argument says
		final AjaxCallBack<Object> callBack = (AjaxCallBack<Object>) anyCallBack;
		if (Looper.myLooper() == Looper.getMainLooper()) {
			callBack.onStart();
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callBack.onStart();
				}
			});
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// Each request is tried once, with no Accept-Encoding header; afinal's
					// FinalHttp retries failed requests through its retry handler and asks for
					// gzip.
					request(method, url, form, callBack);
				} catch (final Exception e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e, 0, String.valueOf(e.getMessage()));
						}
					});
				}
			}
		});
	}

	private void request(String method, String url, String form, final AjaxCallBack<Object> callBack)
			throws IOException {
		HttpURLConnection conn = open(url);
		try {
			conn.setRequestMethod(method);
			if (form != null) {
				byte[] body = form.getBytes("UTF-8");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				try {
					out.write(body);
				} finally {
					out.close();
				}
			}
			final int code = conn.getResponseCode();
			if (code >= 200 && code < 300) {
				final String text = readAll(conn.getInputStream());
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callBack.onSuccess(text);
					}
				});
			} else {
				InputStream err = conn.getErrorStream();
				String text = err == null ? "" : readAll(err);
				final String message = text.length() > 0 ? text : conn.getResponseMessage();
				final IOException failure = new IOException("HTTP " + code + " for " + url);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callBack.onFailure(failure, code, message);
					}
				});
			}
		} finally {
			conn.disconnect();
		}
	}

	/** A connection to url with this library's timeouts; FinalBitmap loads pictures through it too. */
	static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT_MS);
		conn.setReadTimeout(TIMEOUT_MS);
		return conn;
	}

	private static String readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
