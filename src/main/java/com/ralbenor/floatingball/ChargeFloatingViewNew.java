/*
 * Runs a charging-current check in a floating view built on the same draggable base. Its receiver
 * also handles vendor quick-charge broadcasts, and listed values set a quick-charge flag. On each
 * battery broadcast it records charging-state changes. While charging, a once-per-second timer
 * samples battery level and voltage, adds a sample carrying the flag, and passes the whole sample
 * list to every ChargeListener. The static currentCheckResult, which this class only reads, then
 * decides the display: 1 shows completion in green, while -1 shows an error in red, clears the
 * samples and reports poor contact.
 */
package com.ralbenor.floatingball;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <p/>
 * Feature:
 * 1.判断是否快充
 * 2.充电时开始计时检测电流, 显示检测结果
 */

public class ChargeFloatingViewNew extends FloatingMagnetView {

    /**
     * Charging and not-charging transitions, appended only when the state flips.
     */
    public final List<ChargeRecordBean> chargeRecords = new ArrayList<>();
    /**
     * Per-second samples. The same list object is handed to listeners on every tick and is cleared
     * when the result is -1.
     */
    public final List<ElectricCurrentBean> electricCurrents = new ArrayList<>();
    public final TextView statusText;
    /**
     * Handle of the sampling timer. Unplugging disposes it without clearing it, and the charging
     * branch tests isDisposed, so plugging in again starts a new timer.
     */
    public Disposable timerDisposable;

    public BatteryReceiver batteryReceiver;
    /**
     * Static, so one value is shared by every instance and outlives any single view.
     */
    public static int currentCheckResult = 0;// -1=异常, 0=未开始, 1=结束
    /**
     * 快充标记, 检测到快充时为1
     */
    public int quickCharge = 0;

    public ChargeFloatingViewNew(@NonNull final Context context) {
        super(context);
        FrameLayout.inflate(context, R.layout.charge_floating_view_new, this);
        statusText = findViewById(R.id.text);
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_BATTERY_LOW);
        filter.addAction(Intent.ACTION_BATTERY_OKAY);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        // 动态注册快充
        filter.addAction("miui.intent.action.ACTION_QUICK_CHARGE_TYPE");
        // 华为快充 进行动态注册
        filter.addAction("huawei.intent.action.BATTERY_QUICK_CHARGE");
        // 荣耀快充 进行动态注册
        filter.addAction("hihonor.intent.action.BATTERY_QUICK_CHARGE");
        batteryReceiver = new BatteryReceiver();
        context.registerReceiver(batteryReceiver, filter);
    }

    /**
     * Message 10001 hides the view through FloatingViewNewManager. Each battery broadcast removes
     * a pending one first.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull final Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10001) {
                FloatingViewNewManager.getInstance().setVisible(false);
            }
        }
    };

    /**
     * An inner class, so it can write quickCharge and the lists of the enclosing view.
     */
    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // 判断充电类型
            if ("miui.intent.action.ACTION_QUICK_CHARGE_TYPE".equals(intent.getAction())) {// 快充
                // Only extra values 1 and 2 set the flag. Other values, including the default 0,
                // leave it unchanged, and nothing in this class sets it back to 0.
                final int chargeType = intent.getIntExtra("miui.intent.extra.quick_charge_type", 0);
                if (chargeType == 1 || chargeType == 2) {
                    quickCharge = 1;
                }
            } else if ("huawei.intent.action.BATTERY_QUICK_CHARGE".equals(intent.getAction())) {// 华为快充
                // The status is read as a string and compared by calling equals on the literals,
                // so a missing extra (null) simply fails every match.
                final String quickChargeStatus = intent.getStringExtra("quick_charge_status");
                if ("2".equals(quickChargeStatus) || "3".equals(quickChargeStatus) || "5".equals(quickChargeStatus) || "6".equals(quickChargeStatus)) {
                    quickCharge = 1;
                }
            } else if ("hihonor.intent.action.BATTERY_QUICK_CHARGE".equals(intent.getAction())) {// 荣耀快充
                final String quickChargeStatus = intent.getStringExtra("quick_charge_status");
                if ("2".equals(quickChargeStatus) || "3".equals(quickChargeStatus) || "5".equals(quickChargeStatus) || "6".equals(quickChargeStatus)) {
                    quickCharge = 1;
                }
            }
            // Handling continues here after a vendor branch. A vendor intent without EXTRA_STATUS
            // gets -1 and returns, having only updated the flag.
            final int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            if (status != BatteryManager.BATTERY_STATUS_CHARGING &&
                    status != BatteryManager.BATTERY_STATUS_FULL &&
                    status != BatteryManager.BATTERY_STATUS_DISCHARGING &&
                    status != BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                return;
            }
            final boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL;
            if (isCharging) {
                final int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                final boolean usbCharge = plugged == BatteryManager.BATTERY_PLUGGED_USB;
                final boolean acCharge = plugged == BatteryManager.BATTERY_PLUGGED_AC;
                // Any plug type other than USB or AC drops the broadcast before anything is
                // recorded or shown.
                if (!usbCharge && !acCharge) return;
            }
            if (chargeRecords.size() == 0 || chargeRecords.get(chargeRecords.size() - 1).isCharging != isCharging) {
                chargeRecords.add(new ChargeRecordBean(System.currentTimeMillis(), isCharging));
            }
            handler.removeMessages(10001);

            if (isCharging) notifyChargingStarted();
            // Once the result is 1, every accepted broadcast only shows completion again, and no
            // timer is started.
            if (currentCheckResult == 1) {
                statusText.setText("电流检测 \n完成");
                statusText.setTextColor(Color.GREEN);
                FloatingViewNewManager.getInstance().setVisible(true);
                return;
            }
            if (isCharging) {
                System.out.println("正在充电===================");
                // A live timer means sampling is already running for this charging session.
                if (timerDisposable != null && !timerDisposable.isDisposed()) return;
                if (currentCheckResult == 1) {
                    statusText.setText("电流检测 \n完成");
                    statusText.setTextColor(Color.GREEN);
                    FloatingViewNewManager.getInstance().setVisible(true);
                    return;
                }
                // Ticks at 0 s, 1 s, 2 s and so on, delivered on the main thread, where listeners
                // run and the text is set. The timer keeps ticking after a result is shown, until
                // a not-charging broadcast disposes it.
                timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                tick -> {
                                    // 记录当前电量、电压和充电类型, 交给监听者判断电流
                                    final Intent batteryStatus = context.registerReceiver(null,
                                            new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                                    if (batteryStatus != null) {
                                        // The level goes into electricity, the voltage into
                                        // voltage, and the quick-charge flag as it stands this
                                        // second into chargeType. Missing extras become 0.
                                        electricCurrents.add(new ElectricCurrentBean(System.currentTimeMillis(),
                                                batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
                                                batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0),
                                                quickCharge));
                                    }
                                    // Listeners get the live list rather than a copy, so later
                                    // samples and the clear below change what they hold.
                                    for (final ChargeListener chargeListener : chargeListeners) {
                                        chargeListener.onCurrentsUpdated(electricCurrents);
                                    }
                                    // Read after the listeners run, so a value set during
                                    // onCurrentsUpdated appears on the same tick.
                                    if (currentCheckResult == 1) {
                                        statusText.setText("电流检测 \n完成");
                                        statusText.setTextColor(Color.GREEN);
                                        FloatingViewNewManager.getInstance().setVisible(true);
                                        for (int i = 1; i < 5; i++) {
                                            System.out.println("电流检测完成:---------------------------- ");
                                        }
                                    } else if (currentCheckResult == -1) {
                                        statusText.setText("电流检测 \n异常");
                                        statusText.setTextColor(Color.RED);
                                        FloatingViewNewManager.getInstance().setVisible(true);
                                        electricCurrents.clear();
                                        notifyPoorContact();
                                        for (int i = 1; i < 5; i++) {
                                            System.out.println("电流异常:=============================");
                                        }
                                    }
                                });
                // The view is shown as soon as sampling starts.
                FloatingViewNewManager.getInstance().setVisible(true);
            } else {
                if (timerDisposable != null && !timerDisposable.isDisposed()) {
                    timerDisposable.dispose();
                }
                // With a result of 0, unplugging only stops the sampling and leaves the display
                // unchanged.
                if (currentCheckResult == 1) {
                    statusText.setText("电流检测 \n完成");
                    statusText.setTextColor(Color.GREEN);
                    FloatingViewNewManager.getInstance().setVisible(true);
                } else if (currentCheckResult == -1) {
                    electricCurrents.clear();
                    statusText.setText("电流检测 \n异常");
                    statusText.setTextColor(Color.RED);
                    FloatingViewNewManager.getInstance().setVisible(true);
                    notifyPoorContact();
                }
            }
        }
    }

    public static class ChargeRecordBean {
        public boolean isCharging;
        public long time;

        public ChargeRecordBean(final long time, final boolean isCharging) {
            this.time = time;
            this.isCharging = isCharging;
        }
    }

    /**
     * One per-second sample. electricity holds the battery level, voltage holds the EXTRA_VOLTAGE
     * reading, chargeType holds the quick-charge flag (0 or 1 as this class sets it), and
     * checkTime holds milliseconds from System.currentTimeMillis().
     */
    public static class ElectricCurrentBean {
        private int voltage;// 电压
        private int electricity;// 电量
        private int chargeType;// 充电类型
        private long checkTime;// 检测时间

        /**
         * Arguments come in the order time, level, voltage, type, which differs from the field
         * order.
         */
        public ElectricCurrentBean(final long checkTime, final int electricity, final int voltage, final int chargeType) {
            this.checkTime = checkTime;
            this.electricity = electricity;
            this.voltage = voltage;
            this.chargeType = chargeType;
        }

        public int getChargeType() {
            return chargeType;
        }

        public long getCheckTime() {
            return checkTime;
        }

        public int getElectricity() {
            return electricity;
        }

        public int getVoltage() {
            return voltage;
        }

        public void setChargeType(final int chargeType) {
            this.chargeType = chargeType;
        }

        public void setCheckTime(final long checkTime) {
            this.checkTime = checkTime;
        }

        public void setElectricity(final int electricity) {
            this.electricity = electricity;
        }

        public void setVoltage(final int voltage) {
            this.voltage = voltage;
        }

        @Override
        public @NonNull String toString() {
            return "ElectricCurrentBean{" +
                    "checkTime=" + checkTime +
                    ", electricity=" + electricity +
                    ", voltage=" + voltage +
                    ", chargeType=" + chargeType +
                    '}';
        }
    }
}
