/*
 * Checks the charging cable in a draggable floating view. A battery receiver is registered in the
 * constructor. For each broadcast it works out whether the device is charging or not, and adds a
 * record only when that state flips. It then counts the disconnections among records that fall
 * within the check window of the newest record. If the count reaches the threshold, any countdown
 * is cancelled, poor contact is shown and listeners are notified. Otherwise, charging starts a
 * once-per-second countdown that ends by showing normal charging, and not charging cancels the
 * countdown. The record list and the timer handle are the state shared between broadcasts and
 * timer ticks.
 */
package com.ralbenor.floatingball;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * <p/>
 * Feature:
 * 1.判断充电时间
 * 2.判断拔下充电线的次数
 * 3.启动充电后先显示【充电检测】并开始计时 - 倒数计时, 计时完成显示结果
 * 4.计时期间如果断开充电线, 则重新充电后重新开始计时(与上一轮计时的断开次数相加)
 * 5.达到一定的断开次数后直接显示异常结果
 */

public class ChargeFloatingView extends FloatingMagnetView {

    /**
     * Charging and not-charging transitions with their wall-clock times, oldest first, written
     * only by the receiver.
     */
    public final List<ChargeRecordBean> chargeRecords = new ArrayList<>();
    public TextView statusText;
    /**
     * Handle of the countdown. Null means no countdown has started in this charging session. A
     * finished countdown disposes itself but leaves the handle set, so later charging broadcasts
     * do not restart it until a not-charging or poor-contact result sets it back to null.
     */
    public Disposable timerDisposable;

    /**
     * Message 1 is queued two seconds after a result is shown, and each broadcast removes any
     * pending one first.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull final Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Objects.requireNonNull(FloatingViewManager.getInstance());
            }
        }
    };

    public ChargeFloatingView(@NonNull final Context context) {
        super(context);
        FrameLayout.inflate(context, R.layout.charge_floating_view, this);
        statusText = findViewById(R.id.text);
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_BATTERY_LOW);
        filter.addAction(Intent.ACTION_BATTERY_OKAY);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        context.registerReceiver(batteryReceiver, filter);
    }

    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // A missing status becomes -1. That, or any status outside the four handled values,
            // ends handling with nothing recorded.
            final int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            if (status != BatteryManager.BATTERY_STATUS_CHARGING &&
                    status != BatteryManager.BATTERY_STATUS_FULL &&
                    status != BatteryManager.BATTERY_STATUS_DISCHARGING &&
                    status != BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                return;
            }
            // FULL counts as charging, so a full battery that is still plugged in keeps the
            // countdown running.
            final boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL;
            // Only USB or AC counts. Any other plugged value drops the broadcast before a record
            // is written, so it neither starts nor breaks the countdown.
            if (isCharging) {
                final int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                final boolean usbCharge = plugged == BatteryManager.BATTERY_PLUGGED_USB;
                final boolean acCharge = plugged == BatteryManager.BATTERY_PLUGGED_AC;
                if (!usbCharge && !acCharge) return;
            }
            // Repeated broadcasts in the same state add nothing. As a result, neighbouring records
            // always differ and each not-charging record marks one disconnection.
            if (chargeRecords.size() == 0 || chargeRecords.get(chargeRecords.size() - 1).isCharging != isCharging) {
                chargeRecords.add(new ChargeRecordBean(System.currentTimeMillis(), isCharging));
            }
            handler.removeMessages(1);

            if (isCharging) notifyChargingStarted();
            long lastEndTime = -1;
            int disconnectCount = 0;
            // Walks back from the newest record and stops at the first record more than
            // getCheckDuration() seconds older than it. Example with the 10 s window: records at 0
            // s on, 3 s off, 5 s on and 7 s off are all within 10 s of 7 s. Two of them are off,
            // so the count is 2.
            for (int i = chargeRecords.size() - 1; i >= 0; i--) {
                final ChargeRecordBean chargeRecord = chargeRecords.get(i);
                // Set only on the first pass, so every record is measured against the newest one.
                if (lastEndTime == -1) {
                    lastEndTime = chargeRecord.time;
                }
                if (Math.abs(chargeRecord.time - lastEndTime) > getCheckDuration() * 1000L) {
                    break;
                }
                if (!chargeRecord.isCharging) {
                    disconnectCount++;
                }
            }

            // With the default threshold of 2, a second disconnection inside the window gives poor
            // contact, even while the cable is unplugged.
            if (disconnectCount >= getCheckDisconnectionsTimes()) {
                if (timerDisposable != null && !timerDisposable.isDisposed()) {
                    timerDisposable.dispose();
                }
                // Clearing the handle lets the next charging broadcast start a fresh countdown.
                timerDisposable = null;
                statusText.setText("接触不良");
                Objects.requireNonNull(FloatingViewManager.getInstance());
                handler.sendEmptyMessageDelayed(1, 2000);
                notifyPoorContact();
            } else {
                if (isCharging) {
                    System.out.println("正在充电===================");
                    // Battery broadcasts arrive repeatedly while charging, so a countdown already
                    // started in this charging session is kept rather than restarted.
                    if (timerDisposable != null) return;
                    // interval(0, 1 s) emits 0 at once, then 1, 2 and so on, so the text counts
                    // down from 10 s to 0 s. Tick 10 equals getCheckDuration() and replaces the
                    // text with the normal result about ten seconds after charging began. Ticks
                    // are delivered on the main thread, where the TextView is updated.
                    timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(final Long aLong) throws Exception {
                                    statusText.setText(String.format(Locale.CHINA, "正在检测充电, 倒计时: %ds",
                                            getCheckDuration() - aLong));
                                    if (aLong >= getCheckDuration()) {
                                        // Disposing stops the ticks but keeps the field non-null,
                                        // which the guard above relies on.
                                        if (timerDisposable != null) timerDisposable.dispose();
                                        statusText.setText("充电正常");
                                        notifyChargeNormal();
                                        handler.sendEmptyMessageDelayed(1, 2000);
                                    }
                                }
                            });
                    Objects.requireNonNull(FloatingViewManager.getInstance());
                } else {
                    // Unplugging cancels the countdown, so plugging in again restarts the full
                    // duration. The disconnection itself stays in the records for the window
                    // count.
                    if (timerDisposable != null && !timerDisposable.isDisposed()) {
                        timerDisposable.dispose();
                    }
                    timerDisposable = null;
                    statusText.setText("没有充电");
                    Objects.requireNonNull(FloatingViewManager.getInstance());
                }
            }
        }
    };

    /**
     * Seconds. This value is both the countdown length and, multiplied by 1000, the disconnection
     * window in milliseconds.
     */
    public int getCheckDuration() {
        return 10;
    }

    public int getCheckDisconnectionsTimes() {
        return 2;
    }

    /**
     * One state transition: the time in milliseconds from System.currentTimeMillis() and the state
     * that was entered.
     */
    public static class ChargeRecordBean {
        public boolean isCharging;
        public long time;

        public ChargeRecordBean(final long time, final boolean isCharging) {
            this.time = time;
            this.isCharging = isCharging;
        }
    }
}
