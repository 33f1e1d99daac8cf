/*
 * An error overlay, hidden until shown, that lets the user close it or reload the page through a
 * caller-supplied callback. Its layout is inflated only on the first show(). A message set earlier
 * is stored and applied at that point. showAutoReload() runs a per-second countdown on the reload
 * button in a coroutine tied to the given lifecycle, then clicks the button. That job is cancelled
 * on dismiss(), when the view is detached, or when a new countdown starts. Each method first asks
 * PatchProxy and returns early when the result's isSupported is true.
 */
package com.ralsavex.module.webview.container.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.webview.lib.webcontainer.R

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@NBSInstrumented
class WebViewErrorWidget @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Receives the overlay's two user actions. The callback is optional: with none set, both
     * clicks still run but notify no one.
     */
    interface Callback {
        fun onClose()

        fun onReload()
    }

    private var callback: Callback? = null

    private var errorMessageTv: TextView? = null

    /**
     * Holds a message passed in before the layout exists, so initLayout() can apply it once the
     * TextView is found.
     */
    private var errorMessage: String? = null

    private var errorReload: TextView? = null

    /**
     * Current countdown coroutine, or null. Every start or stop of a countdown goes through
     * cancel() on this job.
     */
    var countdownDismissJob: Job? = null

    init {
        // Alpha 125 out of 255 gives a roughly half-transparent black scrim behind the inflated
        // content.
        setBackgroundColor(Color.argb(125, 0, 0, 0))
        visibility = View.GONE
    }

    /**
     * Inflates the layout into this view, binds its views and wires the two click listeners.
     * show() calls it only while errorMessageTv is still null.
     */
    private fun initLayout() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8837, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        LayoutInflater.from(context).inflate(R.layout.webcontainer_error_widget, this, true)

        errorMessageTv = findViewById(R.id.error_message)
        errorMessage?.let { errorMessageTv?.text = it }

        findViewById<View>(R.id.error_close)!!.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            if (PatchProxy.proxy(arrayOf(this, it), null, changeQuickRedirect, true, 8844, arrayOf<Class<*>>(WebViewErrorWidget::class.java, View::class.java), Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            AutoTrackClick.autoTrackOnClick(it)
            // Hides the overlay and stops any countdown before the caller learns of the close, so
            // onClose sees the widget already gone.
            dismiss()
            callback?.onClose()
            NBSActionInstrumentation.onClickEventExit()
        }
        errorReload = findViewById(R.id.error_reload)
        errorReload?.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            if (PatchProxy.proxy(arrayOf(this, it), null, changeQuickRedirect, true, 8845, arrayOf<Class<*>>(WebViewErrorWidget::class.java, View::class.java), Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            AutoTrackClick.autoTrackOnClick(it)
            // Reload leaves the overlay visible; hiding it after a reload is up to the callback.
            callback?.onReload()
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    fun dismiss() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8842, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        visibility = View.GONE
        // Cancelling here ends a running countdown. Its catch block then restores the plain button
        // text.
        countdownDismissJob?.cancel()
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8843, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        // Stops the countdown so it cannot click reload after the view has left the window.
        countdownDismissJob?.cancel()
    }

    fun setCallback(callback: Callback) {
        if (PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 8839, arrayOf<Class<*>>(Callback::class.java), Void.TYPE).isSupported) {
            return
        }
        this.callback = callback
    }

    fun setErrorMessage(message: String) {
        if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 8838, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        this.errorMessage = message
        // Before the first show() the TextView is still null, so only the stored field changes
        // here.
        errorMessageTv?.text = message
    }

    fun show() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8840, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        if (errorMessageTv == null) {
            initLayout()
        }
        visibility = View.VISIBLE
    }

    fun showAutoReload(lifecycleOwner: LifecycleOwner, countDownTime: Int) {
        if (PatchProxy.proxy(arrayOf(lifecycleOwner, countDownTime), this, changeQuickRedirect, false, 8841, arrayOf<Class<*>>(LifecycleOwner::class.java, java.lang.Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // show() runs first so that errorReload is inflated and bound before the coroutine reads
        // it.
        show()
        countdownDismissJob?.cancel()
        // Count down once per second on the reload button, then trigger a reload click
        countdownDismissJob = lifecycleOwner.lifecycleScope.launch {
            val reloadContent = errorReload?.text ?: ""
            try {
                // With countDownTime 3 the button shows "(3)", "(2)" and "(1)" one second apart,
                // then its original text, then it is clicked. A value of 0 clicks at once. A
                // negative value gives an empty range, so nothing is clicked.
                for (i in countDownTime downTo 0) {
                    if (i == 0) {
                        errorReload?.text = reloadContent
                        // Goes through the same reload listener as a real tap, so onReload is
                        // called.
                        errorReload?.performClick()
                    } else {
                        errorReload?.text = "$reloadContent($i)"
                        delay(1000)
                    }
                }
            } catch (e: CancellationException) {
                errorReload?.text = reloadContent
            }
        }
    }

    companion object {
        /**
         * The object that each PatchProxy.proxy call in this class is given.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
