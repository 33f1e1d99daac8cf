/*
 * Measures frame timing on the Choreographer. Once per frame, doFrame converts the frame timestamp
 * to microseconds and takes its difference from the previous frame. Differences of at least 16000
 * µs feed a four-entry history. A frame longer than twice the history's mean and also past a fixed
 * threshold counts as slow or frozen and triggers reportJank. MethodMonitor is reset at the start
 * of each frame and cleared at its end.
 */
package com.ralsavex.baymax.core.business.fps

import android.view.Choreographer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.baymax.core.common.BaymaxLogger
import com.ralsavex.baymax.core.monitor.MethodMonitor
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit

object FPSTrace {
    /**
     * logger
     */
    private val logger = BaymaxLogger.create("FPS")
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private val choreographer = Choreographer.getInstance()

    private val frameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(nanos: Long) {
            val janked: Boolean
            if (PatchProxy.proxy(
                    arrayOf<Any>(nanos),
                    this,
                    changeQuickRedirect,
                    false,
                    2508,
                    arrayOf(java.lang.Long.TYPE),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            MethodMonitor.reset()
            // check for jank
            @Suppress("ConvertToStringTemplate") val frameTimeNanos =
                TimeUnit.NANOSECONDS.toMicros(nanos)
            // After the conversion, frameTimeNanos holds microseconds, so the difference is in
            // microseconds too. On the first frame lastFrameTime is still 0, so the difference
            // equals the whole timestamp.
            val thisFrameDuration = frameTimeNanos - lastFrameTime
            lastFrameTime = frameTimeNanos
            // Frames under 16000 µs (16 ms) never reach the counters or the history, so the mean
            // below covers only frames of at least 16 ms.
            if (!PatchProxy.proxy(
                    arrayOf<Any>(thisFrameDuration),
                    FPSTrace,
                    FPSTrace.changeQuickRedirect,
                    false,
                    2503,
                    arrayOf(java.lang.Long.TYPE),
                    Void.TYPE
                ).isSupported && thisFrameDuration >= 16000L
            ) {
                // frameCount starts at -1, so the first qualifying frame, measured from 0, only
                // moves it to 0 and stays out of totalJankTime and the history.
                if (++frameCount > 0) {
                    totalJankTime += thisFrameDuration
                    // Nothing is classified until the history holds four entries, so the divisor
                    // below is never zero.
                    if (recentFrameDeltas.size > 3) {
                        val result = PatchProxy.proxy(
                            arrayOf<Any>(),
                            FPSTrace,
                            FPSTrace.changeQuickRedirect,
                            false,
                            2504,
                            arrayOf<Class<*>>(),
                            java.lang.Long.TYPE
                        )
                        val expectedAverageFrameDuration: Long =
                            if (result.isSupported) {
                                result.result as Long
                            } else {
                                var sum = 0L
                                for (delta in recentFrameDeltas) {
                                    sum += delta
                                }
                                sum / recentFrameDeltas.size
                            }
                        // Example: a history of 16000, 17000, 16000 and 18000 gives a mean of
                        // 16750 and a limit of 33500. A 100000 µs frame passes that limit and,
                        // being above 83332 but not above 124998, counts as slow. A janked frame
                        // at or below 83332 µs changes no counter.
                        janked = thisFrameDuration > 2 * expectedAverageFrameDuration
                        if (janked) {
                            if (thisFrameDuration > 124998L) {
                                frozenFrameCount++
                                totalJankDuration += thisFrameDuration
                                reportJank()
                            } else if (thisFrameDuration > 83332L) {
                                slowFrameCount++
                                totalJankDuration += thisFrameDuration
                                reportJank()
                            }
                        }
                        // Dropping the oldest entry before offering the new one keeps the history
                        // at four entries.
                        recentFrameDeltas.poll()
                    }
                    recentFrameDeltas.offer(thisFrameDuration)
                }
            }
            // Choreographer callbacks fire once, so re-posting here keeps measurement running. It
            // comes before the MethodMonitor check, so the early return below does not stop the
            // loop.
            choreographer.postFrameCallback(this)
            if (PatchProxy.proxy(
                    arrayOf<Any>(),
                    MethodMonitor,
                    MethodMonitor.changeQuickRedirect,
                    false,
                    2555,
                    arrayOf<Class<*>>(),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            MethodMonitor.current = null
            MethodMonitor.methods.clear()
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * frame count
     */
    private var frameCount = -1L

    /**
     * time of the last frame, in microseconds
     */
    private var lastFrameTime = 0L

    /**
     * total duration of the counted frames of at least 16ms
     */
    private var totalJankTime = 0L
    var slowFrameCount = 0
        private set
    var frozenFrameCount = 0
        private set
    var totalJankDuration = 0L
        private set

    /**
     * durations of the recent 4 frames
     */
    private var recentFrameDeltas: Queue<Long> = LinkedList()

    /**
     * This runs after the fields above are set, so the first doFrame finds them ready.
     * Choreographer.getInstance() needs a thread with a Looper, which limits where FPSTrace may
     * first be accessed.
     */
    init {
        choreographer.postFrameCallback(frameCallback)
    }

    /**
     * scene
     */
    var scene: String = "unknown"

    /**
     * decimal format
     */
    private val decimalFormat by lazy {
        // FLOOR truncates to two decimals, so 12.349 gives 12.34. The separator is forced to '.'
        // whatever the default locale.
        DecimalFormat("0.##").apply {
            roundingMode = RoundingMode.FLOOR
            decimalFormatSymbols = DecimalFormatSymbols().apply {
                decimalSeparator = '.'
            }
        }
    }

    /**
     * report jank
     */
    private fun reportJank() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                2505,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Runs inside doFrame, before the end of the frame sets MethodMonitor.current to null.
        val info = MethodMonitor.current
    }
}
