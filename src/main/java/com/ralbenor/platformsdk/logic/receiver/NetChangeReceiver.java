/*
 * Turns connectivity-change broadcasts into bus events. onReceive checks the action, asks ZljUtils
 * whether the network is connected, stores 1 or 2 in one reused RxBusEvent and posts it through
 * RxBus. Setting needIgnoreFirst to true makes the receiver drop the next broadcast of any action
 * and then clear the flag.
 */
package com.ralbenor.platformsdk.logic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.text.StringHelper;

import com.obralix.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;

/*
 * 网络变化广播接收者
 * 1,接收网络变化的广播
 */
public class NetChangeReceiver extends BroadcastReceiver {

    /**
     * One instance is reused for every post, so each post overwrites eventType on the same object
     * that was posted before.
     */
    public RxBusEvent event = new RxBusEvent();
    /**
     * 为true时忽略下一次接收到的广播
     */
    public boolean needIgnoreFirst = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        StringHelper.newBuilderWith("onReceive action = ")
                .append(intent.getAction())
                .append(" needIgnoreFirst = ")
                .append(needIgnoreFirst)
                .append(" , this = ")
                .append(this)
                .toString();
        // The flag is checked before the action filter, so the broadcast it swallows need not be a
        // connectivity one.
        if (needIgnoreFirst) {
            needIgnoreFirst = false;
            return;
        }
        // Broadcasts with any other action fall through without posting anything.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // 1：网络已连接，2：网络已断开
            if (ZljUtils.getNetwork().isConnected()) {
                event.eventType = 1;
            } else {
                event.eventType = 2;
            }
            RxBus.post(event);
        }
    }
}
