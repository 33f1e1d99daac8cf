/*
 * Runs each intent sent to a started service one at a time on a private background thread, in the
 * manner of the platform's IntentService. onCreate starts a HandlerThread and attaches a
 * ServiceHandler to its looper. onStartCommand forwards to onStart, which wraps the intent in a
 * Message and posts it, and handleMessage then calls the subclass's onHandleIntent on that thread.
 * Since one looper serves all intents, they run in arrival order and never concurrently, and
 * onDestroy quits that looper.
 */
package com.ralsavex.module.lego.logic.core

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect

/**
 * mName is used only to label the worker thread.
 */
abstract class BaseService(val mName: String) : Service() {
    /**
     * The looper and handler are written in onCreate and read later from onStart, so Volatile
     * makes the written values visible across threads.
     */
    @Volatile
    private var mServiceLooper: Looper? = null

    @Volatile
    private var mServiceHandler: ServiceHandler? = null

    /**
     * Chooses the start mode that onStartCommand returns; it is false until
     * setIntentRedelivery(true) is called.
     */
    private var mRedelivery = false


    /**
     * @see Service.onCreate
     */
    override fun onCreate() {
        // When a redirect held in changeQuickRedirect reports isSupported for this method, its
        // result stands and the body is skipped; every proxied method in these files opens with
        // this check.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect,
                        false, 3983, arrayOfNulls(0), Void.TYPE).isSupported) return
        super.onCreate()
        // For mName "Sync" the thread is named "Service[Sync]".
        val thread: HandlerThread = HandlerThread("Service[$mName]");
        // start must come first, because reading looper on a thread that has not started yields
        // null instead of waiting for the looper to be ready.
        thread.start()
        mServiceLooper = thread.looper
        mServiceHandler = ServiceHandler(mServiceLooper)
    }

    /**
     * @see Service.onDestroy
     */
    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 3985,
                        arrayOfNulls(0), Void.TYPE).isSupported) return
        // Looper.quit drops messages still queued, so intents that have not yet been handled are
        // never passed to onHandleIntent.
        mServiceLooper!!.quit()
    }

    @Deprecated("Deprecated in Java")
    override fun onStart(intent: Intent, startId: Int) {
        // onStart has no proxy check and depends on onCreate having built the handler, otherwise
        // the non-null assertion throws.
        val message: Message = mServiceHandler!!.obtainMessage()
        message.arg1 = startId
        message.obj = intent
        mServiceHandler!!.sendMessage(message)
    }

    /**
     * @see Service.onStartCommand
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(intent, flags, startId) as Array<Any>, this, changeQuickRedirect,
                false, 3984, arrayOf<Class<*>>(Intent::class.java,
                Integer.TYPE, Integer.TYPE) as Array<Class<*>>?, Integer.TYPE);
        // For example, after setIntentRedelivery(true) this returns START_REDELIVER_INTENT, so the
        // system restarts the killed service with the same intent; otherwise START_NOT_STICKY lets
        // it stay stopped.
        return if (patchProxyResult.isSupported) patchProxyResult.result as Int else {
            onStart(intent, startId)
            if (mRedelivery) Service.START_REDELIVER_INTENT else Service.START_NOT_STICKY
        }
    }

    /**
     * redeliver unfinished intent.
     */
    fun setIntentRedelivery(enabled: Boolean) {
        mRedelivery = enabled
    }


    /**
     * Binding is not supported: the result is null unless a redirect supplies a binder.
     */
    override fun onBind(intent: Intent): IBinder? {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(intent) as Array<Any?>, this, changeQuickRedirect, false, 3986,
                arrayOf<Class<*>?>(Intent::class.java) as Array<Class<*>>?, IBinder::class.java);
        return if (patchProxyResult.isSupported) patchProxyResult.result as IBinder? else null
    }

    /**
     * handle intent on WorkThread.
     */
    abstract fun onHandleIntent(intent: Intent);

    @NBSInstrumented
    inner class ServiceHandler(looper: Looper?) : Handler(looper!!) {
        @Transient
        @JvmField
        var nbsHandler: NBSRunnableInspect? = NBSRunnableInspect()

        /**
         * preRunMethod and sufRunMethod bracket the message on both return paths, so the
         * instrumentation sees each run end even when a redirect takes over.
         */
        override fun handleMessage(msg: Message) {
            nbsHandler?.preRunMethod()
            if (PatchProxy.proxy(arrayOf<Any?>(msg) as Array<Any?>, this, changeQuickRedirect,
                            false, 3987, arrayOf<Class<*>?>(Message::class.java) as
                    Array<Class<*>>?, Void.TYPE).isSupported) {
                nbsHandler?.sufRunMethod()
                return
            }
            // obj always holds the Intent put there by onStart, and this call runs on the worker
            // thread, so it may block without stalling the main thread.
            onHandleIntent(msg.obj as Intent)
            nbsHandler?.sufRunMethod()
            return
        }
    }

    /**
     * Shared static slot read by each proxy call in this class; it starts out null.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
