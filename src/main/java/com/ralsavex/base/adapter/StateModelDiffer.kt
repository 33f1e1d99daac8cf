/*
 * Turns a loading, empty, error or success state into a list of models, keeps `currentList` as the
 * list last committed, and reports each change to a `ListUpdateCallback`. `submit` hands every
 * state to one strategy, picked once from the `StateChangePolicy`, and each strategy ends in
 * `submitListInternal`. That method handles the same-list, empty-list and first-insert cases at
 * once; otherwise it computes a `DiffUtil` result in a coroutine. A shared generation counter lets
 * only the latest submission commit its diff, on the main thread. The delayed-loading strategy
 * keeps its own jobs and a timestamp, so a loading row appears only after 350 ms and, once shown,
 * stays at least 350 ms.
 */
package com.ralsavex.base.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.base.adapter.view.Empty
import com.ralsavex.base.adapter.view.Error
import com.ralsavex.base.adapter.view.Loading
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The `coroutineScope` runs the diff and delay coroutines, so cancelling that scope drops any
 * pending commit.
 */
internal class StateModelDiffer(
        val coroutineScope: CoroutineScope,
        val updateCallback: ListUpdateCallback,
        stateChangePolicy: StateChangePolicy
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds the list the callback was last told about, and is the old list for the next diff. It
     * is replaced only on the main-thread commit or on the fast empty and first-insert paths.
     */
    var currentList: List<Model> = emptyList()

    /**
     * Raised on every call to `submitListInternal`, including the fast paths. A background diff
     * therefore commits only if no other submission happened while it ran.
     */
    private var runGeneration = AtomicInteger()

    /**
     * Fixed at construction, so the policy cannot change for the life of this differ.
     */
    private val submitStrategy = when(stateChangePolicy) {
        StateChangePolicy.IMMEDIATELY -> DefaultSubmitStrategy()
        StateChangePolicy.DELAY_LOADING -> DelaySubmitLadingStrategy()
        StateChangePolicy.CHANGE_ALL_NOT_DIFF -> RefreshAllStrategy()
        StateChangePolicy.SYNC_DIFF -> SyncDiffStrategy()
    }

    fun submit(state: State<List<Model>>, commitCallback: (() -> Unit)? = null) {
        // As in every method here, `PatchProxy` is asked first. When it reports `isSupported`, the
        // method returns without running its own body.
        if (PatchProxy.proxy(arrayOf<Any?>(state, commitCallback), this, changeQuickRedirect, false, 188, arrayOf<Class<*>?>(State::class.java, kotlin.jvm.functions.Function0::class.java), Void.TYPE).isSupported) {
            return
        }
        submitStrategy.submit(state, commitCallback)
    }

    private fun submitListInternal(
            newList: List<Model>,
            commitCallback: (() -> Unit)? = null,
            diffOnBackground: Boolean = true
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(newList, commitCallback, diffOnBackground), this, changeQuickRedirect, false, 190, arrayOf<Class<*>?>(MutableList::class.java, kotlin.jvm.functions.Function0::class.java, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // incrementing generation means any currently-running diffs are discarded when they finish
        val runGeneration: Int = runGeneration.incrementAndGet()
        // Resubmitting the very same list instance skips the diff and only runs the callback.
        if (newList === currentList) {
            commitCallback?.invoke()
            return
        }
        // Going to an empty list needs no diff: all old rows are removed in one `onRemoved` call,
        // for example `onRemoved(0, 5)` when five rows were shown.
        if (newList.isEmpty()) {
            val size = currentList.size
            currentList = newList
            // fast simple remove all
            updateCallback.onRemoved(0, size)
            return
        }
        // With nothing shown yet, all new rows are inserted in one call, and `currentList` is set
        // first so later calls diff against it.
        if (currentList.isEmpty()) {
            currentList = newList
            // fast simple first insert
            updateCallback.onInserted(0, newList.size)
            return
        }
        // Captured before launching, so the diff compares against the list shown at submit time,
        // even if `currentList` changes meanwhile.
        val oldList = currentList
        // With `diffOnBackground` false, the diff runs on `Main.immediate`. When called from the
        // main thread, it computes at once inside the call rather than being posted.
        coroutineScope.launch(if (diffOnBackground) Dispatchers.Default else Dispatchers.Main.immediate) {
            val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 218, arrayOf<Class<*>?>(), Int::class.javaPrimitiveType)
                    if (proxyResult.isSupported) {
                        return proxyResult.result as Int
                    }
                    return oldList.size
                }

                override fun getNewListSize(): Int {
                    val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 219, arrayOf<Class<*>?>(), Int::class.javaPrimitiveType)
                    if (proxyResult.isSupported) {
                        return proxyResult.result as Int
                    }
                    return newList.size
                }

                // Two rows count as the same item only if their runtime classes match and their
                // `value`s are equal. Different model types never map onto each other.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val proxyResult = PatchProxy.proxy(arrayOf<Any?>(oldItemPosition, newItemPosition), this, changeQuickRedirect, false, 220, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Boolean::class.javaPrimitiveType)
                    if (proxyResult.isSupported) {
                        return proxyResult.result as Boolean
                    }
                    val oldItem = oldList[oldItemPosition]
                    val newItem = newList[newItemPosition]
                    return if (oldItem::class == newItem::class) {
                        oldItem.value == newItem.value
                    } else {
                        false
                    }
                }

                // Contents use full `equals` on the models, so a same item with changed fields
                // becomes a change event rather than a move.
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val proxyResult = PatchProxy.proxy(arrayOf<Any?>(oldItemPosition, newItemPosition), this, changeQuickRedirect, false, 221, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Boolean::class.javaPrimitiveType)
                    if (proxyResult.isSupported) {
                        return proxyResult.result as Boolean
                    }
                    val oldItem = oldList[oldItemPosition]
                    val newItem = newList[newItemPosition]
                    return oldItem == newItem;
                }
            })
            // The commit is switched to the main thread, so `currentList` and the callback are
            // only touched there.
            withContext(Dispatchers.Main.immediate) {
                // layout小于runReGeneration, 则说明有新的结果提交again
                if (this@StateModelDiffer.runGeneration.get() == runGeneration) {
                    // 2、用新布局代替旧布局
                    currentList = newList
                    // We have a new lay output.
                    result.dispatchUpdatesTo(updateCallback)
                    // Skipped along with the commit when the generation check fails, so a
                    // superseded submission never runs its callback.
                    commitCallback?.invoke()
                }
            }
        }
    }

    /**
     * Each implementation maps a state to a list and decides how `submitListInternal` is called.
     */
    private interface SubmitStrategy {
        fun submit(
                state: State<List<Model>>,
                commitCallback: (() -> Unit)? = null
        )
    }

    private inner class DefaultSubmitStrategy: SubmitStrategy {
        override fun submit(state: State<List<Model>>, commitCallback: (() -> Unit)?) {
            if (PatchProxy.proxy(arrayOf<Any?>(state, commitCallback), this, changeQuickRedirect, false, 193, arrayOf<Class<*>?>(State::class.java, kotlin.jvm.functions.Function0::class.java), Void.TYPE).isSupported) {
                return
            }
            // Empty, error and loading each become a single-row list; success passes its list
            // through unchanged.
            val list = when(state) {
                is State.Empty                      -> listOf(Empty)
                is State.Error                      -> listOf(Error)
                is State.Loading                    -> listOf(Loading)
                is State.Success                    -> state.value
            }
            submitListInternal(
                list,
                commitCallback
            )
        }
    }

    /**
     * Same mapping as the default strategy, but the diff is not moved to a background dispatcher.
     */
    private inner class SyncDiffStrategy: SubmitStrategy {
        override fun submit(state: State<List<Model>>, commitCallback: (() -> Unit)?) {
            if (PatchProxy.proxy(arrayOf<Any?>(state, commitCallback), this, changeQuickRedirect, false, 209, arrayOf<Class<*>?>(State::class.java, kotlin.jvm.functions.Function0::class.java), Void.TYPE).isSupported) {
                return
            }
            val list = when(state) {
                is State.Empty                      -> listOf(Empty)
                is State.Error                      -> listOf(Error)
                is State.Loading                    -> listOf(Loading)
                is State.Success                    -> state.value
            }
            submitListInternal(
                list,
                commitCallback,
                false
            )
        }
    }

    /**
     * Clears everything, then shows the new list as a fresh insert. For example, with 5 rows shown
     * and 3 new ones, the callback gets `onRemoved(0, 5)` and then `onInserted(0, 3)`, never moves
     * or changes.
     */
    private inner class RefreshAllStrategy: SubmitStrategy {
        override fun submit(state: State<List<Model>>, commitCallback: (() -> Unit)?) {
            if (PatchProxy.proxy(arrayOf<Any?>(state, commitCallback), this, changeQuickRedirect, false, 207, arrayOf<Class<*>?>(State::class.java, kotlin.jvm.functions.Function0::class.java), Void.TYPE).isSupported) {
                return
            }
            // This call empties `currentList` and raises the generation, so the following call
            // takes the first-insert path.
            submitListInternal(emptyList())
            val list = when(state) {
                is State.Empty                      -> listOf(Empty)
                is State.Error                      -> listOf(Error)
                is State.Loading                    -> listOf(Loading)
                is State.Success                    -> state.value
            }
            submitListInternal(
                list,
                commitCallback
            )
        }
    }

    private inner class DelaySubmitLadingStrategy : SubmitStrategy {

        /**
         * The pending or running delay before loading is shown; checked so repeated loading states
         * do not restart it.
         */
        var loadingJob: Job? = null

        /**
         * Data held back until loading has been visible long enough; cancelled when a new loading
         * state arrives.
         */
        var dataJob: Job? = null

        /**
         * Set only when loading is actually shown. At the starting -1, any data is shown at once,
         * because the elapsed time is far above 350.
         */
        var loadingStartTime: Long = -1

        override fun submit(state: State<List<Model>>, commitCallback: (() -> Unit)?) {
            if (PatchProxy.proxy(arrayOf<Any?>(state, commitCallback), this, changeQuickRedirect, false, 194, arrayOf<Class<*>?>(State::class.java, kotlin.jvm.functions.Function0::class.java), Void.TYPE).isSupported) {
                return
            }
            when(state) {
                is State.Empty                          -> showData(listOf(Empty), commitCallback)
                is State.Error                          -> showData(listOf(Error), commitCallback)
                is State.Loading                        -> showLoading(Loading, commitCallback)
                is State.Success                        -> showData(state.value, commitCallback)
            }
        }

        private fun showData(
                state: List<Model>,
                commitCallback: (() -> Unit)?
        ) {
            if (PatchProxy.proxy(arrayOf<Any?>(state, commitCallback), this, changeQuickRedirect, false, 197, arrayOf<Class<*>?>(MutableList::class.java, kotlin.jvm.functions.Function0::class.java), Void.TYPE).isSupported) {
                return
            }
            // If data arrives within 350 ms of the loading state, the loading row is never shown.
            loadingJob?.cancel()
            val diff = System.currentTimeMillis() - loadingStartTime
            // For example, if loading was shown at T and data arrives at T+100, `diff` is 100, so
            // the data is posted 250 ms later.
            if (diff >= 350) {
                submitListInternal(state, commitCallback)
            } else {
                // loading 展示不足 350ms 时, 延迟提交结果
                dataJob?.cancel()
                // Only the newest held-back data survives, because any earlier `dataJob` is
                // cancelled just above.
                dataJob = coroutineScope.launch {
                    delay(350 - diff)
                    submitListInternal(state, commitCallback)
                }
            }
        }

        private fun showLoading(loading: Loading, commitCallback: (() -> Unit)?) {
            if (PatchProxy.proxy(arrayOf<Any?>(loading, commitCallback), this, changeQuickRedirect, false, 195, arrayOf<Class<*>?>(Loading::class.java, kotlin.jvm.functions.Function0::class.java), Void.TYPE).isSupported) {
                return
            }
            // A loading state arriving while the first delay is still pending is ignored, and the
            // earlier timer stands.
            if (loadingJob?.isActive == true) {
                return
            }
            // 取消尚未提交的数据, 延迟 350ms 后展示 loading
            dataJob?.cancel()
            // Loading is shown only when the state lasts 350 ms; the start time is recorded just
            // before submitting it.
            loadingJob = coroutineScope.launch {
                delay(350)
                loadingStartTime = System.currentTimeMillis()
                submitListInternal(listOf(loading), commitCallback)
            }
        }

    }


}
