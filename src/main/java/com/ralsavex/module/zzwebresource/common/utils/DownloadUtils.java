package com.ralsavex.module.zzwebresource.common.utils;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.zzwebresource.common.network.OkHttpClientFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtils {
	public static ChangeQuickRedirect changeQuickRedirect;

	public static boolean downloadFile(String url, String cacheDirPath, String fileName) {
		String requestUrl;
		File file;
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, cacheDirPath, fileName}, null, changeQuickRedirect, true, 9526, new Class[]{String.class, String.class, String.class}, Boolean.TYPE);
		if (proxyResult.isSupported) {
			return ((Boolean) proxyResult.result).booleanValue();
		}
		if (!url.startsWith("http")) {
			requestUrl = StringHelper.concatTwo("https://", url);
		} else {
			requestUrl = url;
		}
		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;
		Response resp = null;
		try {
			Request.Builder builder = new Request.Builder();
			builder.url(requestUrl);
			// execute() is synchronous and blocks the calling thread until the response arrives.
			resp = OkHttpClientFactory.okHttpClient().newCall(builder.build()).execute();
			if (resp.isSuccessful() && resp.body() != null) {
				file = new File(cacheDirPath, fileName);
				// An existing file of the same name is deleted before the new body is written.
				if (file.exists()) {
					file.delete();
				}
				inputStream = resp.body().byteStream();
				fileOutputStream = new FileOutputStream(file);
				byte[] buf = new byte[16384];
				while (true) {
					// read returns -1 at end of stream; each write copies only the len bytes
					// actually read.
					int len = inputStream.read(buf);
					if (len == -1) {
						break;
					}
					fileOutputStream.write(buf, 0, len);
				}
				fileOutputStream.flush();
				FileUtils.closeQuietly(inputStream);
				FileUtils.closeQuietly(fileOutputStream);
				FileUtils.closeQuietly(resp);
				return true;
			}
			FileUtils.closeQuietly(null);
			FileUtils.closeQuietly(null);
			FileUtils.closeQuietly(resp);
			return false;
		} catch (Throwable ex) {
			// The failure is traced with the request URL and the error text, and finally closes
			// whatever was opened; the method then returns false and leaves any partly written
			// file in place.
			try {
				BuryingPointUtils.trace("mOfflinePage", "mRawOfflineDownload", "remoteUrl", requestUrl, "rawDownload", ex.toString());
			} finally {
				FileUtils.closeQuietly(inputStream);
				FileUtils.closeQuietly(fileOutputStream);
				FileUtils.closeQuietly(resp);
			}
		}
		return false;
	}
}
