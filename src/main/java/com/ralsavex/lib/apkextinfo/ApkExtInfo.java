/*
 * Reads the channel data stored in the installed APK and caches it in a static field.
 * getChannelInfo parses the raw JSON block from the APK file at sourceDir into a string map, takes
 * its "channel" entry as the channel name and keeps the other entries as extras; getChannel reads
 * the name from that result and maps an empty one to "unknown". After the first call the cache is
 * never null again, so later calls skip parsing even when the first read ended in the fallback.
 */
package com.ralsavex.lib.apkextinfo;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.ChannelReader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ApkExtInfo {
    /**
	 * 获取当前apk所在渠道的渠道名称
	 * @return 渠道名称，未读取到渠道则返回”unknown“
	 */
	@NonNull
	public static String getChannel(Context context) {
	    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context},null,changeQuickRedirect,true,2561,new Class[]{Context.class},String.class);
	    if (proxyResult.isSupported) {
	    	return (String) proxyResult.result;
		}
	    // isEmpty also covers null, e.g. a JSON block that parsed but had no "channel" key.
	    String result = getChannelInfo(context).getChannel();
	    if (TextUtils.isEmpty(result)) {
	    	result = "unknown";
		}
	    return result;
    }

	/*
	 * 读取 apk 中写入的渠道信息，读取失败时返回渠道为 "unknown" 的信息
	 */
	public static ChannelInfo getChannelInfo(Context context) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context},null,changeQuickRedirect,true,2559,new Class[]{Context.class},ChannelInfo.class);
		if (proxyResult.isSupported) {
			return (ChannelInfo) proxyResult.result;
		}
		/** 为了避免多次解析，增加了静态变量缓存 */
		if (channelInfo == null && context != null) {
			File apk = new File(context.getApplicationInfo().sourceDir);
			HashMap<String,String> channelMap = null;
			try {
				String resultData = ChannelReader.getRaw(apk);
				if (resultData != null) {
					JSONObject json = new JSONObject(resultData);
					Iterator keys = json.keys();
					channelMap = new HashMap<>();
					while (keys.hasNext()) {
						String key = keys.next().toString();
						channelMap.put(key,json.getString(key));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				channelMap = null;
			}
			String channelStr = channelMap == null ? null : channelMap.get("channel");
			if (channelMap != null) {
				// Removing the key leaves only extras: {"channel":"a","k":"v"} becomes channel "a"
				// with extras {k=v}.
				channelMap.remove("channel");
			}
			channelInfo = channelMap == null ? null : new ChannelInfo(channelStr,channelMap);
		}

		if (channelInfo == null) {
			channelInfo = new ChannelInfo("unknown",null);
		}

		return channelInfo;
	}

	public static ChangeQuickRedirect changeQuickRedirect;
	public static ChannelInfo channelInfo;
}
