/*
 * Builds Fresco cache keys from a normalized URI, so network images from most hosts share a key
 * whatever size suffix their URL carries. normalizeUri rewrites the first size suffix to 250x250
 * unless the URL already contains the 800x800 suffix or comes from one named host. The bitmap,
 * postprocessed-bitmap and encoded key methods all key on its output, and the two-argument encoded
 * key method delegates to the three-argument one with the request's source URI. Each method first
 * lets a Robust patch return the result instead.
 */
package com.ralsavex.uilib.image;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.util.UriUtil;
import com.facebook.imagepipeline.cache.BitmapMemoryCacheKey;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Deprecated
public class FrescoCacheKeyFactoryImpl implements CacheKeyFactory {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Matches underscore, digits, underscore, digits, dot; for example "_640_480." in
	 * "pic_640_480.jpg".
	 */
	public Pattern sizeSuffixPattern = Pattern.compile("_\\d+_\\d+\\.");

	static {
		new FrescoCacheKeyFactoryImpl();
	}

	@Override
	public CacheKey getBitmapCacheKey(ImageRequest request, Object callerContext) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request, callerContext}, this, changeQuickRedirect, false, 11476, new Class[]{ImageRequest.class, Object.class}, CacheKey.class);
		// Passes null for postprocessor key and name, so this key differs from a postprocessed key
		// only in those two fields.
		return proxy.isSupported ? (CacheKey) proxy.result : new BitmapMemoryCacheKey(normalizeUri(request.getSourceUri()).toString(), request.getResizeOptions(), request.getRotationOptions(), request.getImageDecodeOptions(), null, null, callerContext);
	}

	@Override
	public CacheKey getEncodedCacheKey(ImageRequest request, Uri uri, @Nullable Object callerContext) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request, uri, callerContext}, this, changeQuickRedirect, false, 11479, new Class[]{ImageRequest.class, Uri.class, Object.class}, CacheKey.class);
		// Only the normalized URI string goes into the key, so encoded bytes are shared by
		// requests that differ in resize or rotation options.
		return proxy.isSupported ? (CacheKey) proxy.result : new SimpleCacheKey(normalizeUri(uri).toString());
	}

	@Override
	public CacheKey getPostprocessedBitmapCacheKey(ImageRequest request, Object callerContext) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request, callerContext}, this, changeQuickRedirect, false, 11477, new Class[]{ImageRequest.class, Object.class}, CacheKey.class);
		if (proxy.isSupported) {
			return (CacheKey) proxy.result;
		}
		Postprocessor postprocessor = request.getPostprocessor();
		String postprocessorName = null;
		CacheKey postprocessorCacheKey = null;
		// Without a postprocessor, the key built below is the same as getBitmapCacheKey's; with
		// one, its class name and cache key keep outputs from different postprocessors apart.
		if (postprocessor != null) {
			postprocessorCacheKey = postprocessor.getPostprocessorCacheKey();
			postprocessorName = postprocessor.getClass().getName();
		}
		return new BitmapMemoryCacheKey(normalizeUri(request.getSourceUri()).toString(), request.getResizeOptions(), request.getRotationOptions(), request.getImageDecodeOptions(), postprocessorCacheKey, postprocessorName, callerContext);
	}

	@Override
	public CacheKey getEncodedCacheKey(ImageRequest request, @Nullable Object callerContext) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request, callerContext}, this, changeQuickRedirect, false, 11478, new Class[]{ImageRequest.class, Object.class}, CacheKey.class);
		return proxy.isSupported ? (CacheKey) proxy.result : getEncodedCacheKey(request, request.getSourceUri(), callerContext);
	}

	public Uri normalizeUri(Uri uri) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 11480, new Class[]{Uri.class}, Uri.class);
		if (proxy.isSupported) {
			return (Uri) proxy.result;
		}
		// Local file, resource and other non-network URIs are keyed as given.
		if (!UriUtil.isNetworkUri(uri)) {
			return uri;
		}
		String path = uri.toString();
		String host = uri.getHost();
		// A null host is rewritten like any other host; only the one named host keeps its URL.
		if (host == null || !host.equals("img.picturehost.example")) {
			Matcher patternMatcher = this.sizeSuffixPattern.matcher(path);
			return (!patternMatcher.find() || path.contains("_800_800")) ? uri : Uri.parse(patternMatcher.replaceFirst("_250_250."));
		}
		return uri;
	}
}
