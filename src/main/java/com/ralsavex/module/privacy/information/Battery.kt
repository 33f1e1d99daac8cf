/*
 * Tracks battery state for subscribed listeners once privacy consent is granted. The first
 * subscription registers one shared receiver on the application context. Each broadcast that
 * carries a level is stored as the latest BatteryInfo, traced, and passed to every
 * still-subscribed listener. New subscribers get the stored info straight away, and removing the
 * last subscription unregisters the receiver.
 */
package com.ralsavex.module.privacy.information

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy
import java.util.concurrent.atomic.AtomicBoolean

object Battery {

    private var appContext: Context? = null
    /**
     * Makes sure the receiver is registered at most once and is unregistered only if it was
     * registered, with compareAndSet flipping it in each direction.
     */
    private var isReceiverRegister = AtomicBoolean(false)
    private var lastBatteryInfo: BatteryInfo? = null
    /**
     * Keyed by the subscription object itself, so isUnsubscribed is just a membership check.
     */
    private val listeners: MutableMap<Subscription, OnBatteryStateChangeListener> = mutableMapOf()

    private val intentFilterDelegate: IntentFilter by lazy {
        IntentFilter().apply {
            addAction(Intent.ACTION_BATTERY_CHANGED)
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
            addAction(BatteryManager.ACTION_CHARGING)
            addAction(BatteryManager.ACTION_DISCHARGING)
        }
    }

    private fun getIntentFilter(): IntentFilter {
        return intentFilterDelegate
    }

    private val batteryBroadcastReceiverDelegate: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                if (!ZZPrivacyPolicy.isGranted()) {
                    return
                }
                val action = intent?.action ?: return
                // A broadcast with no battery data, such as power connected, is ignored so it does
                // not report level, scale and status as 0.
                if (!intent.hasExtra("level")) return
                val level: Int = intent.getIntExtra("level", 0)
                val scale: Int = intent.getIntExtra("scale", 0)
                val voltage: Int = intent.getIntExtra("voltage", 0)
                val status: Int = intent.getIntExtra("status", 0)
                // A full battery also counts as charging, not only the CHARGING status.
                val isCharging =
                    status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
                val batteryInfo = BatteryInfo(level, scale, voltage, status, isCharging)
                lastBatteryInfo = batteryInfo
                // The four values are traced as one comma-joined string, for example level 85,
                // scale 100, voltage 4200 and status 2 give "85,100,4200,2".
                ZZPrivacyInformation.trace("G11_00", "${level},${scale},${voltage},$status")
                ZZPrivacyInformation.trace("G12_00", "$isCharging")
                // Walks a snapshot, so a listener can unsubscribe itself or others during its
                // callback without changing the map being iterated.
                listeners.toList().forEach {
                    if (it.first.isUnsubscribed().not()) {
                        it.second.onBatteryStateChange(batteryInfo, it.first)
                    }
                }
            }
        }
    }

    private fun getBatteryBroadcastReceiver(): BroadcastReceiver {
        return batteryBroadcastReceiverDelegate
    }

    // Reads the battery capacity through the hidden PowerProfile class via reflection.
    @SuppressLint("PrivateApi")
    fun getCapacity(context: Context): Double {
        if (!ZZPrivacyPolicy.isGranted()) {
            return 0.0
        }
        // Any reflection failure, including a missing class or a result that is not a Double,
        // returns 0.0, the same value as without consent.
        return runCatching {
            val mPowerProfile = Class.forName("com.android.internal.os.PowerProfile")
                .getConstructor(Context::class.java)
                .newInstance(context)
            (Class.forName("com.android.internal.os.PowerProfile")
                .getMethod("getBatteryCapacity").invoke(mPowerProfile) as Double).apply {
                ZZPrivacyInformation.trace("G11_00", this.toString())
            }
        }.getOrElse { 0.0 }
    }


    fun subscribe(context: Context, listener: OnBatteryStateChangeListener): Subscription {
        // Stored before the consent check so that unsubscribe can later unregister through it, and
        // the application context avoids holding on to a shorter-lived one.
        appContext = context.applicationContext
        val sub = object : Subscription {
            override fun isUnsubscribed(): Boolean {
                return listeners.containsKey(this).not()
            }

            override fun unsubscribe() {
                listeners.remove(this)
                if (listeners.isEmpty() && isReceiverRegister.compareAndSet(true, false)) {
                    appContext?.unregisterReceiver(getBatteryBroadcastReceiver())
                }
            }
        }
        // Without consent the subscription is returned but never added, so it reports itself as
        // unsubscribed and no receiver is registered.
        if (!ZZPrivacyPolicy.isGranted()) {
            return sub
        }
        listeners[sub] = listener
        // Replays the last received state at once, and before any broadcast has arrived there is
        // nothing to replay.
        lastBatteryInfo?.run { listener.onBatteryStateChange(this, sub) }
        if (isReceiverRegister.compareAndSet(false, true)) {
            // ACTION_BATTERY_CHANGED is sticky, so registering usually delivers the current state
            // right away.
            appContext!!.registerReceiver(getBatteryBroadcastReceiver(), getIntentFilter())
        }
        return sub
    }
}
