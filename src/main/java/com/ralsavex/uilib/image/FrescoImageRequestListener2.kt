/*
 * Forwards every Fresco request and producer callback to each listener in a shared list, so
 * several listeners can observe image requests through one registered instance. Each callback
 * first runs the base class handler, then walks a snapshot copy of the list in order, so listeners
 * added or removed during dispatch don't change the loop in progress. Every listener call is
 * wrapped on its own, so one that throws is logged and the rest still receive the event.
 * requiresExtraMap differs from the rest: it stops at the first listener that answers true and
 * otherwise defers to the base class.
 */
package com.ralsavex.uilib.image

import com.facebook.imagepipeline.listener.BaseRequestListener2
import com.facebook.imagepipeline.listener.RequestListener2
import com.facebook.imagepipeline.producers.ProducerContext
import com.dortefen.ralsavex.support.zlog.main.ZLog

/**
 * 图片请求监听器
 */
object FrescoImageRequestListener2 : BaseRequestListener2() {
    /**
     * Plain static field for Java callers; listeners are registered by changing this list
     * directly, list order is dispatch order, and a listener added twice receives each event
     * twice.
     */
    @JvmField
    val listeners = mutableListOf<RequestListener2>()

    override fun onRequestSuccess(producerContext: ProducerContext) {
        // The base handler runs before any registered listener sees the event.
        super.onRequestSuccess(producerContext)
        // Copying the list into a new ArrayList gives a snapshot, so a listener that adds or
        // removes listeners from inside its callback only affects later events.
        ArrayList(listeners).forEach {
            try {
                it.onRequestSuccess(producerContext)
            } catch (e: Throwable) {
                // Catching Throwable, not just Exception, means even an Error from one listener is
                // logged with its stack and the loop moves on to the next listener.
                ZLog.e(30, "[FrescoImageRequestListener2] onRequestSuccess err", e)
            }
        }
    }

    override fun onRequestFailure(producerContext: ProducerContext, throwable: Throwable) {
        super.onRequestFailure(producerContext, throwable)
        ArrayList(listeners).forEach {
            try {
                it.onRequestFailure(producerContext, throwable)
            } catch (e: Throwable) {
                ZLog.e(30, "[FrescoImageRequestListener2] onRequestFailure err", e)
            }
        }
    }

    override fun onRequestCancellation(producerContext: ProducerContext) {
        super.onRequestCancellation(producerContext)
        ArrayList(listeners).forEach {
            try {
                it.onRequestCancellation(producerContext)
            } catch (e: Throwable) {
                ZLog.e(30, "[FrescoImageRequestListener2] onRequestCancellation err", e)
            }
        }
    }

    override fun onRequestStart(producerContext: ProducerContext) {
        super.onRequestStart(producerContext)
        ArrayList(listeners).forEach {
            try {
                it.onRequestStart(producerContext)
            } catch (e: Throwable) {
                ZLog.e(30, "[FrescoImageRequestListener2] onRequestStart err", e)
            }
        }
    }

    override fun onProducerEvent(producerContext: ProducerContext, producerName: String, eventName: String) {
        super.onProducerEvent(producerContext, producerName, eventName)
        ArrayList(listeners).forEach {
            try {
                it.onProducerEvent(producerContext, producerName, eventName)
            } catch (e: Throwable) {
                ZLog.e(30, "[FrescoImageRequestListener2] onProducerEvent err", e)
            }
        }
    }

    override fun onProducerStart(producerContext: ProducerContext, producerName: String) {
        super.onProducerStart(producerContext, producerName)
        ArrayList(listeners).forEach {
            try {
                it.onProducerStart(producerContext, producerName)
            } catch (e: Throwable) {
                ZLog.e(30, "[FrescoImageRequestListener2] onProducerStart err", e)
            }
        }
    }

    /**
     * extraMap may be null and is passed to each listener as received.
     */
    override fun onProducerFinishWithSuccess(producerContext: ProducerContext, producerName: String, extraMap: Map<String, String>?) {
        super.onProducerFinishWithSuccess(producerContext, producerName, extraMap)
        ArrayList(listeners).forEach {
            try {
                it.onProducerFinishWithSuccess(producerContext, producerName, extraMap)
            } catch (e: Throwable) {
                ZLog.e(30, "[FrescoImageRequestListener2] onProducerFinishWithSuccess err", e)
            }
        }
    }

    /**
     * producerName and the throwable are non-null, as in the other producer callbacks, and are forwarded
     * unchanged.
     */
    override fun onProducerFinishWithFailure(producerContext: ProducerContext, producerName: String, t: Throwable, extraMap: Map<String, String>?) {
        super.onProducerFinishWithFailure(producerContext, producerName, t, extraMap)
        ArrayList(listeners).forEach {
            try {
                it.onProducerFinishWithFailure(producerContext, producerName, t, extraMap)
            } catch (e: Throwable) {
                ZLog.e(30, "[FrescoImageRequestListener2] onProducerFinishWithFailure err", e)
            }
        }
    }

    override fun onProducerFinishWithCancellation(producerContext: ProducerContext, producerName: String, extraMap: Map<String, String>?) {
        super.onProducerFinishWithCancellation(producerContext, producerName, extraMap)
        ArrayList(listeners).forEach {
            try {
                it.onProducerFinishWithCancellation(producerContext, producerName, extraMap)
            } catch (e: Throwable) {
                ZLog.e(30, "[FrescoImageRequestListener2] onProducerFinishWithCancellation err", e)
            }
        }
    }

    /**
     * The successful flag is forwarded as received; nothing is combined across listeners here,
     * unlike requiresExtraMap.
     */
    override fun onUltimateProducerReached(producerContext: ProducerContext, producerName: String, successful: Boolean) {
        super.onUltimateProducerReached(producerContext, producerName, successful)
        ArrayList(listeners).forEach {
            try {
                it.onUltimateProducerReached(producerContext, producerName, successful)
            } catch (e: Throwable) {
                ZLog.e(30, "[FrescoImageRequestListener2] onUltimateProducerReached err", e)
            }
        }
    }

    override fun requiresExtraMap(producerContext: ProducerContext, producerName: String): Boolean {
        // Answers true as soon as one listener does, so later listeners aren't asked; a listener
        // that throws counts as not requiring the map. Example: with A returning false, B throwing
        // and C returning true, B's error is logged and the result is true.
        for (it in ArrayList(listeners)) {
            try {
                if (it.requiresExtraMap(producerContext, producerName)) {
                    return true
                }
            } catch (e: Throwable) {
                ZLog.e(30, "[FrescoImageRequestListener2] requiresExtraMap err", e)
            }
        }
        // Reached only when the list is empty or no listener answered true; the base class then
        // decides.
        return super.requiresExtraMap(producerContext, producerName)
    }
}
