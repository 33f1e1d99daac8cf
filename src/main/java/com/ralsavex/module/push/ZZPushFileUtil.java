/*
 * Fetches an image from a URL for a notification large icon, caches it on disk and decodes it
 * scaled down toward a 68dp square. decodeNetFile drives the work: mkNetFile picks a directory
 * through mkDir, prunes it with evictCache and creates an empty ".temp" file named from the URL's
 * CRC32. A missing or tiny cached file triggers a download into a "~" sibling, which is then
 * renamed over the ".temp" file. When no bitmap comes out, loadIcon supplies the app icon or a
 * bundled drawable instead.
 */
package com.ralsavex.module.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.PushConstants;
import com.ralsavex.module.push.core.PushLogTrace;
import com.ralsavex.module.push.core.PushLogger;

import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.CRC32;

public class ZZPushFileUtil {
	/**
	 * 加载网络图片，保存到文件，解码文件成bitmap
	 *
	 * @param context context
	 * @param url     url
	 * @return bitmap
	 */
	@NonNull
	public static Bitmap decodeNetFile(@NonNull Context context, String url) {
		Bitmap bitmap = null;
		// Converts 68dp to pixels, rounded to nearest; at density 3.0 this is 68*3+0.5 = 204.5,
		// cast to 204.
		int largeIconSize = (int) (context.getResources().getDisplayMetrics().density * 68 + 0.5f);

		HttpURLConnection httpURLConnection = null;
		FileOutputStream fos = null;
		File destFile = null;
		try {
			destFile = ZZPushFileUtil.mkNetFile(context, url);
			String path_decode = null;
			if (destFile != null) {
				path_decode = destFile.getAbsolutePath();
			}
			// mkNetFile has already created an empty file at this path, so existence alone proves
			// nothing; only files over 128 bytes count as a cached image, and smaller ones are
			// downloaded again.
			if (destFile != null && destFile.exists() && destFile.length() > 128) {
				//文件已存在
				ZLog.logFormat(PushLogger.TAG + "文件已存在, path = %s", path_decode);
				bitmap = decodeFile(path_decode, largeIconSize, largeIconSize);
			} else {
				URL url_h = new URL(url);
				URLConnection connection = url_h.openConnection();
				httpURLConnection = (HttpURLConnection) NBSInstrumentation.openConnection((connection));
				httpURLConnection.setConnectTimeout(8000);
				httpURLConnection.setReadTimeout(8000);
				// Any status other than 200 leaves bitmap null, so the default icon is used below.
				if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					InputStream inputStream = httpURLConnection.getInputStream();
					// destFile is null when no storage directory could be obtained; the stream is
					// then decoded directly, with no caching and no downsampling.
					if (destFile == null) {
						bitmap = NBSBitmapFactoryInstrumentation.decodeStream(inputStream);
					} else {
						// Writing to a "~" file keeps a partial download off the cached name;
						// evictCache deletes any leftover "~" files on the next call.
						File cacheFile = new File(path_decode + "~");
						if (!cacheFile.exists()) {
							boolean newFile = cacheFile.createNewFile();
							ZLog.logFormat(PushLogger.TAG + "cacheFile = %s，createFile = %s", cacheFile, newFile);
						}
						fos = new FileOutputStream(cacheFile);
						byte[] buffer = new byte[16384];
						int i = 0;
						while ((i = inputStream.read(buffer)) != -1) {
							fos.write(buffer, 0, i);
						}
						// Closed here so every byte is on disk before the rename; closeQuietly in
						// finally covers the exception path.
						fos.close();

						/**
						 * 保存成功，修改文件名
						 */
						ZLog.logFormat(PushLogger.TAG + "save success，absolutePath = %s", path_decode);
						// If the rename fails, the image is decoded from the "~" file so this call
						// still gets a bitmap.
						if (cacheFile.renameTo(destFile)) {
							bitmap = decodeFile(path_decode, largeIconSize, largeIconSize);
						} else {
							PushLogTrace.trace("RENAME_TO", new Throwable("rename to " + path_decode + "fail"));
							bitmap = decodeFile(cacheFile.getAbsolutePath(), largeIconSize, largeIconSize);
						}
					}
				}
			}
		} catch (Exception e) {
			// On any failure the destination file is deleted so a later call downloads again.
			if (destFile != null && destFile.exists()) {
				boolean delete = destFile.delete();
				ZLog.logFormat(PushLogger.TAG + "delete file，delete = %s，destFile = %s", delete, destFile);
			}
			ZLog.printLogThrowable(30, PushLogger.TAG, e);
		} finally {
			closeQuietly(fos);
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
		}
		// Also covers a recycled bitmap; both cases fall back to the app icon.
		if (bitmap == null || bitmap.isRecycled()) {
			PushLogTrace.trace("RENAME_TO", new Throwable("bitmap is empty, set to default"));
			bitmap = ZZPushFileUtil.loadIcon(context);
		}
		return bitmap;
	}

	/**
	 * Two passes: bounds only, then a real decode with inSampleSize set to the smaller of the two
	 * rounded ratios, e.g. 1000x500 against 204 gives min(5, 2) = 2, decoding to 500x250; a ratio
	 * that rounds to 0 is treated as 1 by BitmapFactory.
	 */
	private static Bitmap decodeFile(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		NBSBitmapFactoryInstrumentation.decodeFile(path, options);
		if (options.outWidth > width || options.outHeight > height) {
			options.inSampleSize = Math.min(Math.round((float) options.outWidth / (float) width), Math.round((float) options.outHeight / (float) height));
		} else {
			options.inSampleSize = 1;
		}
		// 目的是将图片放入内存
		options.inJustDecodeBounds = false;
		return NBSBitmapFactoryInstrumentation.decodeFile(path, options);
	}

	/**
	 * 获取默认的图片bitmap
	 *
	 * @param context c
	 * @return bitmap
	 */
	private static Bitmap loadIcon(@NonNull Context context) {
		// An icon id of 0 means no icon resource, so the PackageManager drawable is used if it is
		// a BitmapDrawable; otherwise, or when decodeResource returns null for a non-bitmap
		// resource, the bundled notification drawable is decoded.
		int icon;
		Bitmap largeIcon;
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		icon = applicationInfo.icon;
		if (icon == 0) {
			Drawable iconDr = applicationInfo.loadIcon(context.getPackageManager());
			if (iconDr instanceof BitmapDrawable) {
				BitmapDrawable bitmapDrawable = (BitmapDrawable) iconDr;
				largeIcon = bitmapDrawable.getBitmap();
			} else {
				largeIcon = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.icon_small_notification);
			}
		} else {
			largeIcon = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), icon);
			if (largeIcon == null) {
				largeIcon = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.icon_small_notification);
			}
		}
		return largeIcon;
	}

	/**
	 * 建立目录,对于通知栏的大图片
	 *
	 * @param context context
	 * @param folder  folder
	 */
	@Nullable
	private static File mkDir(Context context, String folder) {
		// Uses app-specific external storage when it is mounted, else a folder under the internal
		// cache dir; getExternalFilesDir can return null, which yields null here. A plain file at
		// that path is deleted. The directory is returned whatever mkdirs reports, and success is
		// only logged.
		File destFile;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			destFile = context.getExternalFilesDir(folder);
		} else {
			destFile = new File(context.getCacheDir(), folder);
		}
		if (destFile == null) {
			PushLogTrace.trace("PushFileUtil", new Throwable("files dir is null"));
			return null;
		}

		boolean success = true;
		if (destFile.exists()) {
			if (destFile.isFile()) {
				success = destFile.delete();
			}
		} else {
			success = destFile.mkdirs();
		}
		ZLog.logFormat(PushLogger.TAG + "ZZPushFileUtil#mkDir，create dir = %s，state = %s", folder, success);
		return destFile;
	}

	/**
	 * 对网络图片的缓存做管理，图片缓存超过14天，删除文件
	 *
	 * @param dir dir
	 */
	private static void evictCache(File dir) {
		// Deletes leftover "~" download files and any file whose last-modified time is over 14
		// days old (1000*60*60*24*14 = 1,209,600,000 ms); cache hits do not touch the file, so age
		// counts from download.
		if (dir == null || !dir.exists() || dir.isFile()) {
			return;
		}

		File[] files = dir.listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				long lastModified = pathname.lastModified();
				return pathname.getName().endsWith("~") || (System.currentTimeMillis() - lastModified > 1000L * 60L * 60L * 24 * 14);
			}
		});
		if (files != null && files.length > 0) {
			for (File f : files) {
				if (f != null && f.exists() && f.isFile()) {
					boolean delete = f.delete();
					ZLog.logFormat(PushLogger.TAG + "delete file = %s，delete = %s", f, delete);
				}
			}
		}
	}

	/**
	 * 获取本地图片文件
	 *
	 * @param context context
	 * @param url     url
	 * @return file
	 */
	@Nullable
	private static File mkNetFile(Context context, String url) throws IOException {
		// The CRC32 of the URL bytes, printed as an unsigned decimal, gives the same file name for
		// the same URL on every call. An empty URL returns null.
		File file = null;
		if (!TextUtils.isEmpty(url)) {
			CRC32 crc32 = new CRC32();
			crc32.update(url.getBytes());
			String fileName = String.valueOf(crc32.getValue());
			File dir = mkDir(context, "push_image");
			if (dir != null) {
				evictCache(dir);
				file = new File(dir, fileName + ".temp");
			}
		}
		if (file != null) {
			if (!file.exists()) {
				boolean newFile = file.createNewFile();
				ZLog.logFormat(PushLogger.TAG + "destFile = %s，newFile = %s", file, newFile);
			}
		}
		return file;
	}

	/**
	 * An IOException on close is traced rather than thrown, so the rest of the finally block still
	 * runs.
	 */
	private static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				PushLogTrace.trace(PushConstants.TAG, e);
			}
		}
	}
}
