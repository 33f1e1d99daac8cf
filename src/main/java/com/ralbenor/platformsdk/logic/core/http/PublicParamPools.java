/*
 * Singleton that answers common request parameter lookups from a static table of fetchers keyed by
 * parameter name. The table is filled once in the static initializer; getParam finds the key's
 * fetcher and calls it with the context captured at construction, returning null for unknown keys.
 * Most entries read PlatformSdkConfig or the ROM and network utilities on every call, so later
 * changes show up immediately. xSystemType and xAppName return fixed strings, and the device name
 * entry caches its value after the first read.
 */
package com.ralbenor.platformsdk.logic.core.http;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obralix.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;

import java.util.HashMap;

/*******************************************************************************************************************
 * Description：公共参数的获取器（单例）
 ******************************************************************************************************************/
public class PublicParamPools implements IPublicParamsFetcher {

	/**
	 * Typed as the interface and volatile, so the double-checked lock in getInstance publishes a
	 * fully built instance.
	 */
	public static volatile IPublicParamsFetcher instance;
	/**
	 * Written here only in the static block; afterwards getParam only reads it.
	 */
	public static final HashMap<String, ParamInfoFetcher<String>> fetchers =
			new HashMap<>();
	public final Context context;

	static {
		fetchers.put("xDeviceId", new ParamInfoFetcher<String>() {
			@Override
			public String fetch(Context context) {
				return getValue();
			}

			public String getValue() {
				return PlatformSdkConfig.deviceId;
			}
		});

		// ModelNameFetcher keeps state, unlike the anonymous fetchers, so the model is read once
		// and reused.
		fetchers.put("xDeviceName", new ModelNameFetcher());

		fetchers.put("xAppVersion", new ParamInfoFetcher<String>() {
			@Override
			public String fetch(Context context) {
				return getValue();
			}

			public String getValue() {
				return PlatformSdkConfig.appVersion;
			}
		});

		fetchers.put("xSystemType", new ParamInfoFetcher<String>() {
			@Override
			public String fetch(Context context) {
				return getValue();
			}

			public String getValue() {
				return "android";
			}
		});

		fetchers.put("xAppFromDevice", new ParamInfoFetcher<String>() {
			@Override
			public String fetch(Context context) {
				return getValue();
			}

			public String getValue() {
				return PlatformSdkConfig.appFromDevice;
			}
		});

		fetchers.put("xAppName", new ParamInfoFetcher<String>() {
			@Override
			public String fetch(Context context) {
				return getValue();
			}

			public String getValue() {
				return "zzt";
			}
		});

		fetchers.put("xSystemVersion", new ParamInfoFetcher<String>() {
			@Override
			public String fetch(Context context) {
				return getValue();
			}

			public String getValue() {
				// A null or empty version falls back to "unknown"; otherwise getSystemVersion is
				// queried twice for the one value.
				return TextUtils.isEmpty(ZljUtils.getRomUtil().getSystemVersion())? "unknown":ZljUtils.getRomUtil().getSystemVersion();
			}
		});

		fetchers.put("xAppNetwork", new ParamInfoFetcher<String>() {
			@Override
			public String fetch(Context context) {
				return getValue();
			}

			public String getValue() {
				// Reads BaseApplication.instance directly instead of the context passed to fetch.
				return ZljUtils.getNetwork().getNetworkType(BaseApplication.instance);
			}
		});
	}

	public static class ModelNameFetcher implements ParamInfoFetcher<String> {

		public String modelName; // 手机型号，首次获取后缓存

		@Override
		public String fetch(Context context) {
			return getModelName();
		}

		public String getModelName() {
			// After the first call modelName holds either the model or "unknown", never an empty
			// value, so later calls return the cached string without querying getModel.
			if (TextUtils.isEmpty(modelName)) {
				modelName = TextUtils.isEmpty(ZljUtils.getRomUtil().getModel()) ? "unknown" :
						ZljUtils.getRomUtil().getModel();
			}
			return modelName;
		}
	}

	public PublicParamPools() {
		// The context is fixed to whatever BaseApplication.instance holds when getInstance first
		// builds the singleton.
		this.context = BaseApplication.instance;
	}

	public static IPublicParamsFetcher getInstance() {
		if (instance == null) {
			synchronized (PublicParamPools.class) {
				if (instance == null) {
					instance = new PublicParamPools();
				}
			}
		}
		return instance;
	}

	@Override
	public @Nullable String getParam(String key) {
		ParamInfoFetcher<String> param = fetchers.get(key);
		if (param != null) {
			// The context is passed along, though the fetchers shown here ignore it and read their
			// sources directly.
			return param.fetch(context);
		}
		return null;
	}

	public interface ParamInfoFetcher<T> {

		T fetch(Context context);
	}
}
