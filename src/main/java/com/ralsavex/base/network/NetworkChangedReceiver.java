/*
 * Broadcast receiver that passes connectivity changes on to registered listeners. On each
 * connectivity broadcast it reads the active network once, through the privacy-wrapped
 * connectivity service, and hands that same value to every listener in the shared list. Callers
 * register by adding to the public list directly. The list is copy-on-write, so it can change
 * while a broadcast is being delivered.
 */
package com.ralsavex.base.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.privacy.ZZPrivacy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description : 收集网络监听需求（与 RxJava 配套使用）
 */
public final class NetworkChangedReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Copy-on-write lets listeners be added or removed during onReceive without breaking the loop,
     * because the loop walks the snapshot taken when it began.
     */
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /**
     * 获取网络状态
     */
    @Nullable @SuppressWarnings("ConstantConditions")
    public final NetworkInfo getNetworkInfo(Context context) {
        // When an installed patch handles this method, the patch's result replaces the normal
        // lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 657,
                new Class[]{Context.class}, NetworkInfo.class);
        if (result.isSupported) {
            return (NetworkInfo) result.result;
        }
        // Returns null when no network is active, so every listener has to accept a null value.
        return ZZPrivacy.information().connectivity().getActiveNetworkInfo(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 656,
                new Class[]{Context.class, Intent.class}, void.class).isSupported) {
            return;
        }
        // Any other action is ignored. The network info is fetched once here and the same object
        // is shared by all listeners.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkInfo networkInfo = getNetworkInfo(context);
            for (Listener listener : listeners) {
                try {
                    listener.onNetworkChanged(context, networkInfo);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public interface Listener {

        @UiThread
        void onNetworkChanged(Context context, @Nullable NetworkInfo networkInfo);
    }
}
