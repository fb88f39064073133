package com.caldetro.liantong.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Sends a GET, or a POST with the parameters as a form body, off the main thread and hands the reply's
 * body, or "fail" on any error, to the listener on the main thread.
 */
public class HttpConnection {
	public interface CallbackListener {
		void callBack(String result);
	}

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void get(final String url, final ArrayList<String[]> params, final CallbackListener listener) {
		send(url, params, false, listener);
	}

	/** For parameters such as passwords that must not show in a URL. */
	public void post(final String url, final ArrayList<String[]> params, final CallbackListener listener) {
		send(url, params, true, listener);
	}

	private void send(final String url, final ArrayList<String[]> params, final boolean post, final CallbackListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String result = request(url, params, post);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.callBack(result);
					}
				});
			}
		}).start();
	}

	private static String request(String url, ArrayList<String[]> params, boolean post) {
		try {
			StringBuilder query = new StringBuilder();
			for (String[] param : params) {
				query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(param[0], "UTF-8"))
						.append('=').append(URLEncoder.encode(param[1], "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(post ? url : url + "?" + query).openConnection();
			if (post) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(query.toString().getBytes("UTF-8"));
				}
			}
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				return body.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return "fail";
		}
	}
}
