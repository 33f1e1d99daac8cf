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
	public static final int maxMemorySize = ((int) Runtime.getRuntime().maxMemory());
	public static ImagePipelineConfig pipelineConfig;

	static {
		// Computed but unused; memory cache sizing comes from ZZMemoryCacheParamsSupplier.
		int memCacheSize = maxMemorySize / 4;
	}

	public static ImagePipelineConfig getPipelineConfig() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11481, new Class[0], ImagePipelineConfig.class);
		if (proxy.isSupported) {
			return (ImagePipelineConfig) proxy.result;
		}
		// Lazy and unsynchronized, so two threads racing here may each build a config.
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
		// Falls back to internal cache when external storage is unmounted or the check throws.
		try {
			if (Environment.getExternalStorageState().equals("mounted")) {
				cache = context.getExternalCacheDir();
			} else {
				cache = context.getCacheDir();
			}
		} catch (Exception e) {
			e.printStackTrace();
			cache = context.getCacheDir();
		}
		DiskCacheConfig.Builder smallImageCacheBuilder = DiskCacheConfig.a(context);
		smallImageCacheBuilder.a(cache);
		smallImageCacheBuilder.b = "fresco_images_small";
		// Small-image cache: 50 MiB max, 10 MiB on low disk, 5 MiB on very low disk.
		smallImageCacheBuilder.d = 52428800L;
		smallImageCacheBuilder.e = 10485760L;
		smallImageCacheBuilder.f = 5242880L;
		DiskCacheConfig smallImageCacheConfig = new DiskCacheConfig(smallImageCacheBuilder);
		DiskCacheConfig.Builder defaultCacheBuilder = DiskCacheConfig.a(context);
		defaultCacheBuilder.a(cache);
		defaultCacheBuilder.b = "fresco_images";
		// Default cache: 50 MiB max, 30 MiB on low disk, 10 MiB on very low disk.
		defaultCacheBuilder.d = 52428800L;
		defaultCacheBuilder.e = 31457280L;
		defaultCacheBuilder.f = 10485760L;
		DiskCacheConfig defaultCacheImage = new DiskCacheConfig(defaultCacheBuilder);
		Set<RequestListener> listeners = new HashSet<>();
		listeners.add(FrescoImageRequestListener.instance);
		Set<RequestListener2> listener2s = new HashSet<>();
		listener2s.add(FrescoImageRequestListener2.INSTANCE);
		FrescoMemoryTrimmableRegistry frescoMemoryTrimmableRegistry = new FrescoMemoryTrimmableRegistry();
		ImagePipelineConfig.Builder builder = ImagePipelineConfig.a(context);
		builder.g = new OkHttpNetworkFetcher(ZZNetworkManager.getOkHttpClient());
		builder.d = true;
		// RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, halving bitmap memory but
		// dropping alpha.
		builder.a = Bitmap.Config.RGB_565;
		builder.b = new ZZMemoryCacheParamsSupplier(context);
		builder.e = defaultCacheImage;
		builder.f = frescoMemoryTrimmableRegistry;
		builder.h = listeners;
		builder.i = listener2s;
		builder.k = smallImageCacheConfig;
		return builder.a();
	}
}
