/*
 * Forwards a click to onLongMultiClick only if more than 800 ms have passed since the last
 * forwarded click, so faster repeat taps are dropped. Every click, forwarded or not, still goes
 * through the instrumentation enter/exit hooks and the tracking call.
 */
package com.ralbenor.platformsdk.util;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.Calendar;

@NBSInstrumented
public abstract class OnLongMultiClickListener implements View.OnClickListener {
    public long lastClickTime = 0;//上次点击的时间
    private static final int CLICK_DELAY_TIME = 800;//点击一次需要的时间, 0.8秒, 连点两次0.8内弹一个就行了
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The first click always passes because lastClickTime starts at 0. A click exactly 800 ms
        // later is dropped, while one at 801 ms passes. Dropped clicks leave the timestamp
        // unchanged, and wall-clock changes shift the window.
        if (currentTime - lastClickTime > CLICK_DELAY_TIME) {//如果当前点击时间与上一次时间的时间差大于间隔或者还没点击过
            lastClickTime = currentTime;//记录这次的时间
            onLongMultiClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
    public abstract void onLongMultiClick(View view);
}
