/*
 * Lazily builds and caches the app-wide Fresco ImagePipelineConfig. getPipelineConfig creates it
 * from the application context on the first call and returns that same instance afterwards.
 * newPipeLineConfig chooses the external or internal cache directory and sets up a small-image
 * disk cache and a main disk cache there. It also registers the request listeners and a memory
 * trim registry, and fetches over the shared OkHttp client. Both methods first let a Robust patch
 * return a config instead.
 */
package com.ralsavex.uilib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestListener2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.network.okhttpwrapper.ZZNetworkManager;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public final class FrescoConfigConstants {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Heap limit in bytes, narrowed from long to int.
	 */
	public static final int maxMemorySize = ((int) Runtime.getRuntime().maxMemory());
	public static ImagePipelineConfig pipelineConfig;

	static {
		int memCacheSize = maxMemorySize / 4;
	}

	public static ImagePipelineConfig getPipelineConfig() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11481, new Class[0], ImagePipelineConfig.class);
		if (proxy.isSupported) {
			return (ImagePipelineConfig) proxy.result;
		}
		// Built once and then reused; later calls skip the construction.
		if (pipelineConfig == null) {
			pipelineConfig = newPipeLineConfig(UtilExport.APP.getApplicationContext());
		}
		return pipelineConfig;
	}

	private static ImagePipelineConfig newPipeLineConfig(Context context) {
		File cache;
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11483, new Class[]{Context.class}, ImagePipelineConfig.class);
		if (proxy.isSupported) {
			return (ImagePipelineConfig) proxy.result;
		}
		try {
			// "mounted" is the Environment.MEDIA_MOUNTED value; if querying the state throws, the
			// catch below falls back to the internal cache directory.
			if (Environment.getExternalStorageState().equals("mounted")) {
				cache = context.getExternalCacheDir();
			} else {
				cache = context.getCacheDir();
			}
		} catch (Exception e) {
			e.printStackTrace();
			cache = context.getCacheDir();
		}
		DiskCacheConfig.Builder smallImageCacheBuilder = DiskCacheConfig.newBuilder(context);
		smallImageCacheBuilder.setBaseDirectoryPath(cache);
		// Both caches share the base directory, so distinct directory names keep their files
		// apart.
		smallImageCacheBuilder.setBaseDirectoryName("fresco_images_small");
		// 50 MiB normally, dropping to 10 MiB and then 5 MiB as free disk space shrinks.
		smallImageCacheBuilder.setMaxCacheSize(52428800L);
		smallImageCacheBuilder.setMaxCacheSizeOnLowDiskSpace(10485760L);
		smallImageCacheBuilder.setMaxCacheSizeOnVeryLowDiskSpace(5242880L);
		DiskCacheConfig smallImageCacheConfig = smallImageCacheBuilder.build();
		DiskCacheConfig.Builder defaultCacheBuilder = DiskCacheConfig.newBuilder(context);
		defaultCacheBuilder.setBaseDirectoryPath(cache);
		defaultCacheBuilder.setBaseDirectoryName("fresco_images");
		defaultCacheBuilder.setMaxCacheSize(52428800L);
		// The main cache also starts at 50 MiB but shrinks less than the small cache: 30 MiB on
		// low space and 10 MiB on very low space.
		defaultCacheBuilder.setMaxCacheSizeOnLowDiskSpace(31457280L);
		defaultCacheBuilder.setMaxCacheSizeOnVeryLowDiskSpace(10485760L);
		DiskCacheConfig defaultCacheImage = defaultCacheBuilder.build();
		// Each listener set holds one shared singleton, so every request reports to the same
		// listener objects.
		Set<RequestListener> listeners = new HashSet<>();
		listeners.add(FrescoImageRequestListener.instance);
		Set<RequestListener2> listener2s = new HashSet<>();
		listener2s.add(FrescoImageRequestListener2.INSTANCE);
		FrescoMemoryTrimmableRegistry frescoMemoryTrimmableRegistry = new FrescoMemoryTrimmableRegistry();
		ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context);
		builder.setNetworkFetcher(new OkHttpNetworkFetcher(ZZNetworkManager.getOkHttpClient()));
		// Downsampling lets the decoder produce bitmaps nearer the requested resize size instead
		// of full resolution.
		builder.setDownsampleEnabled(true);
		// RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888 and has no alpha channel.
		builder.setBitmapsConfig(Bitmap.Config.RGB_565);
		builder.setBitmapMemoryCacheParamsSupplier(new ZZMemoryCacheParamsSupplier(context));
		builder.setMainDiskCacheConfig(defaultCacheImage);
		// Fresco hands its trimmable caches to this registry, which stores them in a static list.
		builder.setMemoryTrimmableRegistry(frescoMemoryTrimmableRegistry);
		builder.setRequestListeners(listeners);
		builder.setRequestListener2s(listener2s);
		builder.setSmallImageDiskCacheConfig(smallImageCacheConfig);
		return builder.build();
	}
}
