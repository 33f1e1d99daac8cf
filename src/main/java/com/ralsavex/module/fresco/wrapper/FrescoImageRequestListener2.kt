/*
 * A single, process-wide RequestListener2 that Fresco can be given once, and that passes each
 * pipeline callback on to a list of listeners registered at runtime. Each event override first
 * runs the BaseRequestListener2 handling. It then walks a copy of the list in registration order,
 * calling the same method on every listener. Anything a listener throws is caught and logged, so
 * the remaining listeners still run and nothing reaches the pipeline. requiresExtraMap differs: it
 * stops at the first listener that asks for the map.
 */
package com.ralsavex.module.fresco.wrapper

import com.facebook.imagepipeline.listener.BaseRequestListener2
import com.facebook.imagepipeline.listener.RequestListener2
import com.facebook.imagepipeline.producers.ProducerContext
import com.dortefen.ralsavex.support.zlog.main.ZLog

import kotlin.jvm.JvmStatic

object FrescoImageRequestListener2 : BaseRequestListener2() {

    private const val TAG = "FrescoImageRequestListener2"

    /**
     * Registration order here is the order listeners are called in. Each event walks a snapshot
     * copy, so adding or removing a listener mid-dispatch only takes effect from the next event.
     */
    private val mRequestListeners: MutableList<RequestListener2> = mutableListOf()

    @JvmStatic
    fun addRequestListener(listener: RequestListener2) {
        // contains compares with equals, so registering the same or an equal listener again leaves
        // one entry, and each event reaches it once.
        if (!mRequestListeners.contains(listener))
            mRequestListeners.add(listener)
    }

    @JvmStatic
    fun removeRequestListener(listener: RequestListener2?) {
        mRequestListeners.remove(listener)
    }

    override fun onProducerEvent(producerContext: ProducerContext, producerName: String, eventName: String) {
        super.onProducerEvent(producerContext, producerName, eventName)
        // Iterating a copy lets a listener add or remove listeners inside its own callback without
        // a ConcurrentModificationException from the list iterator.
        val listeners = ArrayList(mRequestListeners)
        val listenerIterator = listeners.iterator()
        while (listenerIterator.hasNext()) {
            val item = listenerIterator.next()
            try {
                item.onProducerEvent(producerContext, producerName, eventName)
            } catch (e: Throwable) {
                ZLog.e(30, "[$TAG] onProducerEvent err", e)
            }
        }
    }

    /**
     * extraMap may be null and is handed to every listener as the same reference. Any change one
     * listener makes to the map is seen by the listeners after it.
     */
    override fun onProducerFinishWithCancellation(producerContext: ProducerContext, producerName: String, extraMap: MutableMap<String, String>?) {
        super.onProducerFinishWithCancellation(producerContext, producerName, extraMap)
        val listeners = ArrayList(mRequestListeners)
        val listenerIterator = listeners.iterator()
        while (listenerIterator.hasNext()) {
            val item = listenerIterator.next()
            try {
                item.onProducerFinishWithCancellation(producerContext, producerName, extraMap)
            } catch (e: Throwable) {
                ZLog.e(30, "[$TAG] onProducerFinishWithCancellation err", e)
            }
        }
    }

    /**
     * The producer's failure t is passed on untouched. Only exceptions thrown by the listeners
     * themselves are caught and logged here.
     */
    override fun onProducerFinishWithFailure(producerContext: ProducerContext, producerName: String, t: Throwable, extraMap: MutableMap<String, String>?) {
        super.onProducerFinishWithFailure(producerContext, producerName, t, extraMap)
        val listeners = ArrayList(mRequestListeners)
        val listenerIterator = listeners.iterator()
        while (listenerIterator.hasNext()) {
            val item = listenerIterator.next()
            try {
                item.onProducerFinishWithFailure(producerContext, producerName, t, extraMap)
            } catch (e: Throwable) {
                ZLog.e(30, "[$TAG] onProducerFinishWithFailure err", e)
            }
        }
    }

    override fun onProducerFinishWithSuccess(producerContext: ProducerContext, producerName: String, extraMap: MutableMap<String, String>?) {
        super.onProducerFinishWithSuccess(producerContext, producerName, extraMap)
        val listeners = ArrayList(mRequestListeners)
        val listenerIterator = listeners.iterator()
        while (listenerIterator.hasNext()) {
            val item = listenerIterator.next()
            try {
                item.onProducerFinishWithSuccess(producerContext, producerName, extraMap)
            } catch (e: Throwable) {
                ZLog.e(30, "[$TAG] onProducerFinishWithSuccess err", e)
            }
        }
    }

    override fun onProducerStart(producerContext: ProducerContext, producerName: String) {
        super.onProducerStart(producerContext, producerName)
        val listeners = ArrayList(mRequestListeners)
        val listenerIterator = listeners.iterator()
        while (listenerIterator.hasNext()) {
            val item = listenerIterator.next()
            try {
                item.onProducerStart(producerContext, producerName)
            } catch (e: Throwable) {
                ZLog.e(30, "[$TAG] onProducerStart err", e)
            }
        }
    }

    override fun onRequestCancellation(producerContext: ProducerContext) {
        super.onRequestCancellation(producerContext)
        val listeners = ArrayList(mRequestListeners)
        val listenerIterator = listeners.iterator()
        while (listenerIterator.hasNext()) {
            val item = listenerIterator.next()
            try {
                item.onRequestCancellation(producerContext)
            } catch (e: Throwable) {
                ZLog.e(30, "[$TAG] onRequestCancellation err", e)
            }
        }
    }

    override fun onRequestFailure(producerContext: ProducerContext, throwable: Throwable) {
        super.onRequestFailure(producerContext, throwable)
        val listeners = ArrayList(mRequestListeners)
        val listenerIterator = listeners.iterator()
        while (listenerIterator.hasNext()) {
            val item = listenerIterator.next()
            try {
                item.onRequestFailure(producerContext, throwable)
            } catch (e: Throwable) {
                ZLog.e(30, "[$TAG] onRequestFailure err", e)
            }
        }
    }

    override fun onRequestStart(producerContext: ProducerContext) {
        super.onRequestStart(producerContext)
        val listeners = ArrayList(mRequestListeners)
        val listenerIterator = listeners.iterator()
        while (listenerIterator.hasNext()) {
            val item = listenerIterator.next()
            try {
                item.onRequestStart(producerContext)
            } catch (e: Throwable) {
                ZLog.e(30, "[$TAG] onRequestStart err", e)
            }
        }
    }

    override fun onRequestSuccess(producerContext: ProducerContext) {
        super.onRequestSuccess(producerContext)
        val listeners = ArrayList(mRequestListeners)
        val listenerIterator = listeners.iterator()
        while (listenerIterator.hasNext()) {
            val item = listenerIterator.next()
            try {
                item.onRequestSuccess(producerContext)
            } catch (e: Throwable) {
                ZLog.e(30, "[$TAG] onRequestSuccess err", e)
            }
        }
    }

    /**
     * successful is passed through as received, so every listener sees the same outcome for
     * producerName.
     */
    override fun onUltimateProducerReached(producerContext: ProducerContext, producerName: String, successful: Boolean) {
        super.onUltimateProducerReached(producerContext, producerName, successful)
        val listeners = ArrayList(mRequestListeners)
        val listenerIterator = listeners.iterator()
        while (listenerIterator.hasNext()) {
            val item = listenerIterator.next()
            try {
                item.onUltimateProducerReached(producerContext, producerName, successful)
            } catch (e: Throwable) {
                ZLog.e(30, "[$TAG] onUltimateProducerReached err", e)
            }
        }
    }

    /**
     * Returns true at the first listener that wants the map, and the listeners after it are not
     * asked. A listener that throws counts as not requiring it. For example, with A returning
     * false, B throwing and C returning true: A is asked, B is logged, and C makes the result
     * true.
     */
    override fun requiresExtraMap(producerContext: ProducerContext, producerName: String): Boolean {
        val listeners = ArrayList(mRequestListeners)
        val listenerIterator = listeners.iterator()
        while (listenerIterator.hasNext()) {
            val item = listenerIterator.next()
            try {
                if (item.requiresExtraMap(producerContext, producerName))
                    return true
            } catch (e: Throwable) {
                ZLog.e(30, "[$TAG] requiresExtraMap err", e)
            }
        }
        // Reached only when no listener returned true, so the base class decides the result.
        return super.requiresExtraMap(producerContext, producerName)
    }
}
