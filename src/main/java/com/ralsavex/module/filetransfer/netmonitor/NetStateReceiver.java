/*
 * Tracks connectivity for the file-transfer module and fans each change out to INetMonitor
 * observers. A single shared receiver, created lazily by getReceiver, is registered on the
 * application context. Its onReceive runs both for system broadcasts and for the hand-built intent
 * from checkNetworkState. It updates the static availability and network-type fields, then calls
 * every registered observer. All state is static, so every instance and caller shares it, and it
 * is refreshed only while FileTransferManager holds at least one task.
 */
package com.ralsavex.module.filetransfer.netmonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.filetransfer.FileTransferManager;

import java.util.ArrayList;

/**
 * FileName: NetStateReceiver
 *
 *  <p>
 *  改类用于
 * 1、获取网络状态并回调给各个观察者订阅；
 * 2、监听下载的网络，变化时调用
 *  </p>
 */
public class NetStateReceiver extends BroadcastReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final static String ANDROID_NET_CHANGE_ACTION = ConnectivityManager.CONNECTIVITY_ACTION;
    private static final String TAG = NetStateReceiver.class.getSimpleName();
    /**
     * Last known availability. It starts false and changes only inside onReceive.
     */
    private static boolean isNetAvailable = false;
    /**
     * Shared receiver used for both registering and unregistering, so the same object is removed
     * that was added.
     */
    private static BroadcastReceiver mBroadcastReceiver;
    /**
     * 监听到的网络状态
     */
    private static NetUtils.NetType mNetType;
    /**
     *  通过注册一个观察者监听网络的状态
     */
    private static ArrayList<INetMonitor> mINetMonitors = new ArrayList<>();

    public NetStateReceiver() {

    }

    private static BroadcastReceiver getReceiver() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3340, new Class[0], BroadcastReceiver.class);
        if (result.isSupported) {
            return (BroadcastReceiver) result.result;
        }

        // Double-checked: the outer test avoids locking once the receiver exists, and the inner
        // test stops two threads from each creating one.
        if (mBroadcastReceiver == null) {
            synchronized (NetStateReceiver.class) {
                if (mBroadcastReceiver == null) {
                    mBroadcastReceiver = new NetStateReceiver();
                }
            }
        }
        return mBroadcastReceiver;
    }

    public static boolean isNetworkAvailable() {
        return isNetAvailable;
    }

    public static NetUtils.NetType getAPNType() {
        return mNetType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 3341, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        //  判断当前Action是否为网络变化
        if (FileTransferManager.getInstance().getTotalTask() != null && !FileTransferManager.getInstance().getTotalTask().isEmpty()) {

            // Any other action is rejected; the comparison ignores case.
            if (intent == null || intent.getAction() == null
                    || !intent.getAction().equalsIgnoreCase(ANDROID_NET_CHANGE_ACTION)
                    ) {
                return;
            }

            // 获取网络状态，如果无网络就记录一下，如果网络从断开到连接需要调用链接

            NetworkInfo info = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
            // A null or not-connected NetworkInfo counts as no network.
            if (info != null && info.isConnected()) {
                isNetAvailable = true;
                mNetType = NetUtils.getAPNType(context, info);
            } else {

                isNetAvailable = false;

            }

            // Observers are called on every accepted broadcast, even when the state has not
            // changed.
            notifyObserver();
        }
    }

    private void notifyObserver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3345, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Null entries are skipped, and each observer gets either onNetConnected with mNetType or
        // onNetDisconnected, according to the current flag.
        if (!mINetMonitors.isEmpty()) {
            int size = mINetMonitors.size();
            for (int i = 0; i < size; i++) {
                INetMonitor target = mINetMonitors.get(i);
                if (target != null) {
                    if (isNetworkAvailable()) {
                        target.onNetConnected(mNetType);
                    } else {
                        target.onNetDisconnected();
                    }
                }
            }
        }
    }

    public static void registerNetworkStateReceiver(Context context) {

        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3342, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only connectivity changes are delivered to the shared receiver.
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // 另一定注意，网络变化应该是横竖屏都需要监听的，所以应该注册全局，所以用ApplicationContext
        context.getApplicationContext().registerReceiver(NetStateReceiver.getReceiver(), filter);
    }

    public static void unregisterNetworkStateReceiver(Context context) {

        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3344, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // Skips when the receiver was never created. An unregister of a receiver that is not
        // registered throws, and that is caught and printed here.
        if (mBroadcastReceiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void checkNetworkState(Context context) {

        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3343, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // Example: with no ConnectivityManager the extra is null, so onReceive records no network
        // and observers get onNetDisconnected, provided tasks exist.
        Intent intent = new Intent(ANDROID_NET_CHANGE_ACTION);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        intent.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, cm != null ? cm.getActiveNetworkInfo() : null);
        // The current state is handed straight to the shared receiver, as the connectivity action cannot be broadcast by an app.
        NetStateReceiver.getReceiver().onReceive(context, intent);
    }

    public static void registerObserver(INetMonitor mINetMonitor) {

        if (PatchProxy.proxy(new Object[]{mINetMonitor}, null, changeQuickRedirect, true, 3346, new Class[]{INetMonitor.class}, Void.TYPE).isSupported) {
            return;
        }

        if (mINetMonitors == null) {
            mINetMonitors = new ArrayList<>();
        }
        mINetMonitors.add(mINetMonitor);
    }

    public static void unregisterObserver(INetMonitor INetMonitor) {

        if (PatchProxy.proxy(new Object[]{INetMonitor}, null, changeQuickRedirect, true, 3347, new Class[]{INetMonitor.class}, Void.TYPE).isSupported) {
            return;
        }

        // remove(Object) drops only the first matching entry.
        if (mINetMonitors != null && mINetMonitors.contains(INetMonitor)) {
            mINetMonitors.remove(INetMonitor);
        }
    }
}
