/*
 * Watches a view being attached to and detached from its window, and passes State values collected
 * from flows to applyState, which branches on Error, Loading, Success and Empty. StateUpdater
 * saves each new value in the shared state field before applying it and drops repeats, while
 * StateCollector applies each value as it comes. Nested listener and callback classes keep a
 * reference to the target so that window touch, layout and detach events can reach it.
 */
package com.ralsavex.base.adapter

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ralsavex.base.adapter.extension.findActivity
import com.ralsavex.uilib.zzplaceholder.ZZPlaceholderLayout
import kotlinx.coroutines.flow.FlowCollector

class FrameLayoutTarget : View.OnAttachStateChangeListener {
    /**
     * Holds the last value saved by StateUpdater, which compares new emissions against it to skip
     * repeats; it stays null until the first emission.
     */
    var state: State<out Model>? = null

    override fun onViewAttachedToWindow(v: View) {
        throw NullPointerException()
    }

    override fun onViewDetachedFromWindow(v: View) {
        throw NullPointerException()
    }

    private fun applyState(state: State<*>) {
        when (state) {
            State.Error -> {
                throw NullPointerException()
            }
            State.Loading -> {
                throw NullPointerException()
            }
            is State.Success<*> -> {
                throw NullPointerException()
            }
            State.Empty -> {
                throw NullPointerException()
            }
        }
    }

    private suspend fun observeAttached() {
        var activity = findActivity(null) ?: throw NullPointerException()
        // repeatOnLifecycle suspends until the activity is destroyed, restarting the block each
        // time the activity reaches STARTED and cancelling it when the activity drops below
        // STARTED.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            throw NullPointerException()
        }
    }

    class StateCollector(private val target: FrameLayoutTarget) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // The unchecked cast throws ClassCastException if the flow emits anything that is not
            // a State.
            target.applyState(value as State<*>)
        }
    }

    class StateUpdater(private val target: FrameLayoutTarget) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // The emitted value is never null, so the first emission passes while state is still
            // null, and later values equal to the stored one return early.
            if (target.state == value) {
                return
            }

            // The value is saved before applyState runs, so if applyState throws, the same value
            // is still skipped the next time it is emitted.
            target.state = value as State<out Model>

            target.applyState(value)
        }
    }

    class WindowCallback(private val target: FrameLayoutTarget) : WindowCallbackWrapper() {
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            throw NullPointerException()
        }
    }

    class LayoutChangeListener(private val target: FrameLayoutTarget) : View.OnLayoutChangeListener {
        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // The listener removes itself first, so it reacts only to the first layout change
            // after it is added.
            view.removeOnLayoutChangeListener(this)

            val hint = Rect()

            throw NullPointerException()
        }
    }


    private class PlaceholderLambda(private val target: FrameLayoutTarget) : Function0<ZZPlaceholderLayout> {
        override fun invoke(): ZZPlaceholderLayout {
            throw NullPointerException()
        }
    }

    class DetachListener : View.OnAttachStateChangeListener {
        /**
         * Attach events are ignored, and only detach is handled.
         */
        override fun onViewAttachedToWindow(view: View) {
        }

        override fun onViewDetachedFromWindow(view: View) {
            throw NullPointerException()
        }
    }
}
