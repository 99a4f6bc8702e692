package com.Velnenor.plugins.module;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.Velnenor.plugins.eventHandle.IEventCallBack;

/**
 * One HTTP POST of ModuleMag: its url, its form content, the callback told when it is done and
 * the caller's data. run() posts off the render thread; the answer is read there by the callback.
 */
public class HttpTask implements Runnable {

	private final String _mUrl;
	private final String _mContent;
	final IEventCallBack mCallBack;
	private final Object _mData;
	private volatile String _mStrRes;

	HttpTask(String url, String content, IEventCallBack callBack, Object data) {
		_mUrl = url;
		_mContent = content;
		mCallBack = callBack;
		_mData = data;
	}

	/** Posts the content (application/x-www-form-urlencoded, UTF-8) and keeps the answer's body. */
	public void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(_mUrl).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(_mContent.getBytes(StandardCharsets.UTF_8));
			}
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				try (InputStream in = conn.getInputStream()) {
					in.transferTo(body);
				}
				_mStrRes = body.toString(StandardCharsets.UTF_8);
			}
			conn.disconnect();
		} catch (Exception e) {
			_mStrRes = null;
		}
	}

	/** @return the answer's body, or null when the request failed */
	public String getStrRes() { return _mStrRes; }

	/** @return the data given to addHttpTask */
	public Object getData() { return _mData; }
}
