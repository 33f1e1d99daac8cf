/*
 * Shows a list of models held by a StateModelDiffer and picks a view type for each model by its
 * class, using a placeholder or fallback delegate when the class has no registered id. While the
 * RecyclerView is in a window, it collects the stateSource flow, if there is one, and submits each
 * state to the differ. When an owner is found, that collection runs only while the owner is at
 * least STARTED. It also connects an ItemShowTracker to the RecyclerView's data and child attach
 * events. Window and RecyclerView detach events cancel the collection and remove the tracker's
 * listeners.
 */
package com.ralsavex.base.adapter

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.base.adapter.exposure.ItemShowTracker
import com.ralsavex.base.adapter.extension.MainScopeImmediate
import com.ralsavex.base.adapter.extension.findActivity
import com.ralsavex.base.adapter.view.Delegate
import com.ralsavex.base.adapter.view.FallbackView
import com.ralsavex.base.adapter.view.Holder
import com.ralsavex.base.adapter.view.Placeholder
import com.ralsavex.base.adapter.view.PlaceholderModel
import com.ralsavex.zpm.buz.trackViewClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

class MultipleModelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnAttachStateChangeListener {
    // scope for diffing the list and collecting state
    val scope: CoroutineScope = MainScopeImmediate.instance
    /**
     * Holds the running collection coroutine, so a new attach can cancel it before starting
     * another.
     */
    var attachJob: Job? = null
    val stateSource: MultipleModelStateSource? = null
    /**
     * The differ owns the displayed list, and AdapterListUpdateCallback turns its changes into
     * notify calls on this adapter.
     */
    internal val differ = StateModelDiffer(
        scope,
        AdapterListUpdateCallback(this),
        StateChangePolicy.IMMEDIATELY,
    )
    val actionHandler: ActionHandler = DoNothing
    var recyclerView: RecyclerView? = null

    val itemShowTrackerLazy = lazy {
        // The first lambda returns the trackViewClick result for the item view at a position when
        // that holder is a Holder. It returns null when no RecyclerView is set or no holder is
        // bound there.
        ItemShowTracker(
            { position ->
                val holder = recyclerView?.findViewHolderForAdapterPosition(position)
                if (holder is Holder<*>) {
                    holder.itemView.trackViewClick()
                } else {
                    null
                }
            },
            { position ->
                val holder = recyclerView?.findViewHolderForAdapterPosition(position)
                // no holder supplies a value here
                if (holder is Holder<*>) {
                    null
                } else {
                    null
                }
            }
        )
    }

    val itemShowTracker by itemShowTrackerLazy

    fun onAttached(recyclerView: RecyclerView, owner: LifecycleOwner?) {
        // Cancelling first means a repeated window attach never leaves two collectors submitting
        // to the same differ.
        attachJob?.run {
            if (isActive) {
                cancel()
            }
        }
        stateSource?.state?.let { state ->
            attachJob = scope.launch(Dispatchers.Main.immediate) {
                if (owner == null) {
                    state.collect { newState -> differ.submit(newState) }
                } else {
                    // repeatOnLifecycle cancels the collect when the owner drops below STARTED and
                    // starts a new collect when it returns.
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        state.collect { newState -> differ.submit(newState) }
                    }
                }
            }
        }
        with(itemShowTracker) {
            // Inside this with block, this.recyclerView is the tracker's field, so the tracker is
            // bound only while it has no RecyclerView.
            if (recyclerView !== this.recyclerView) {
                if (this.recyclerView == null) {
                    recyclerView.adapter?.let { adapter ->
                        this.recyclerView = recyclerView
                        // One flag per adapter position, sized from the item count at the moment
                        // of binding.
                        shownFlags = BooleanArray(adapter.itemCount)

                        adapter.registerAdapterDataObserver(dataObserver)
                        recyclerView.addOnChildAttachStateChangeListener(itemAttachStateChangeListener)
                        recyclerView.addOnAttachStateChangeListener(recyclerViewAttachStateChangeListener)
                        // The attach listener only reports later attachments, so a RecyclerView
                        // already in a window is attached here directly.
                        if (recyclerView.isAttachedToWindow) {
                            attach()
                        }
                    }
                }
            }
        }
    }

    fun onDetached() {
        attachJob?.cancel()
        with(itemShowTracker) {
            // Here recyclerView resolves to the tracker's field, and clearing it at the end lets a
            // later onAttached bind the tracker again.
            recyclerView?.let {
                it.removeOnChildAttachStateChangeListener(itemAttachStateChangeListener)
                it.removeOnAttachStateChangeListener(recyclerViewAttachStateChangeListener)
                if (it.isAttachedToWindow) {
                    detach()
                }
                it.adapter?.unregisterAdapterDataObserver(dataObserver)
                recyclerView = null
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView.isAttachedToWindow) {
            // Collection starts now only if the RecyclerView is already in a window; otherwise it
            // waits for onViewAttachedToWindow through the listener added next.
            onAttached(recyclerView, recyclerView.findActivity())
        }
        recyclerView.addOnAttachStateChangeListener(this)
        this.recyclerView = recyclerView
    }

    override fun onViewAttachedToWindow(view: View) {
        onAttached(view as RecyclerView, view.findActivity())
    }

    override fun onViewDetachedFromWindow(view: View) {
        onDetached()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnAttachStateChangeListener(this)
        this.recyclerView = null
        onDetached()
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        val model: Model = differ.currentList[position]
        // A class found in modelTypeIds gets its stored id. An unregistered PlaceholderModel gets
        // Int.MAX_VALUE, and any other unregistered model gets Int.MAX_VALUE - 1.
        return modelTypeIds[model::class] ?: if (model is PlaceholderModel) {PLACEHOLDER_TYPE_ID} else {FALLBACK_TYPE_ID}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The as cast throws ClassCastException for any holder that is not a Holder.
        holder as Holder<Model>
        val model = differ.currentList[position]
        holder.bind(model)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as Holder<*>
        holder.release()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder as Holder<*>
        holder.reset()
    }

    /**
     * Every id stored in modelTypeIds needs a delegate under the same key in delegates, or the !!
     * in onCreateViewHolder throws.
     */
    val modelTypeIds: MutableMap<KClass<out Model>, Int> = mutableMapOf()
    val delegates = SparseArray<Delegate<out Model, *>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val delegate = when (viewType) {
            PLACEHOLDER_TYPE_ID -> Placeholder()
            FALLBACK_TYPE_ID -> FallbackView()
            else -> delegates[viewType]!!
        }
        // Each delegate gets the adapter's actionHandler before it creates a holder.
        delegate.actionHandler = actionHandler
        return delegate.createHolder(parent)
    }

    companion object {
        /**
         * onCreateViewHolder checks these two ids first, so a delegate stored under either key
         * would never be used.
         */
        const val PLACEHOLDER_TYPE_ID = Int.MAX_VALUE
        const val FALLBACK_TYPE_ID = Int.MAX_VALUE - 1
    }
}
