/*
 * Resolves the app's install channel name and caches it in a static field. The raw channel string
 * comes from HumeSDK, or from ApkExtInfo when that is empty or "unknown". It is then split on
 * underscores, and the second part is looked up in GlobalEnum.AppChannel.
 */
package com.ralsavex.zztong.common.util;

import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.lib.apkextinfo.ApkExtInfo;

public class AppChannelTools {

    /**
     * The cache is filled only when a lookup succeeds, so while it is empty each getChannelName
     * call repeats the whole lookup.
     */
    public static String channelName;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取安装渠道
     */
    public static String getChannelName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16112, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!TextUtils.isEmpty(channelName)) {
            return channelName;
        }
        String[] channelItemArray = getChannel();
        // For example "a_b_c" splits into three parts and "b" is looked up. A string with no
        // underscore, or a part with no matching enum, leaves the cache empty, and "unknown" is
        // returned.
        if (channelItemArray.length >= 2) {
            GlobalEnum.AppChannel appChannel = GlobalEnum.AppChannel.enumOf(channelItemArray[1]);
            if (appChannel != null) {
                channelName = appChannel.channelName;
            }
        }
        return !TextUtils.isEmpty(channelName) ? channelName : "unknown";
    }


    private static String[] getChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16114, new Class[0], String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        String channel = HumeSDK.getChannelId(BaseApplication.instance);
        if (TextUtils.isEmpty(channel) || TextUtils.equals(channel, "unknown")) {
            channel = ApkExtInfo.getChannel(BaseApplication.instance);
        }
        return channel.split("_");
    }
}
