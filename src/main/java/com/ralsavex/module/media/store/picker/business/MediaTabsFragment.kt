/*
 * Shows a bar of three tabs (mediaPicker, imageCapture, videoCapture) above a sliding indicator
 * and keeps it in step with an activity-scoped tab index. onCreateView inflates the binding and
 * gets MediaPickerViewModel and MediaStoreViewModel from the activity. It hides the tabs that the
 * picker options disable and wires up observers and click listeners. Clicks only post a new value
 * to storeViewModel.currentTab. The currentTab observer then resets all tabs and calls switchTab,
 * which enlarges the chosen tab and slides tabContainer so that tab's centre sits under indicator.
 * Each private method, onCreateView and each callback first calls PatchProxy.proxy and returns
 * early when it reports isSupported.
 */
package com.ralsavex.module.media.store.picker.business

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.media.store.picker.MediaPickerOptions
import com.ralsavex.module.media.store.picker.business.mediapicker.viewmodel.MediaPickerViewModel
import com.ralsavex.module.media.store.picker.databinding.MediaStoreFragmentMediaTabsBinding

/**
 * Keeps no tab state of its own: the selected tab lives in MediaStoreViewModel.currentTab, and
 * each TextView's isSelected flag shows it.
 */
@NBSInstrumented
class MediaTabsFragment : Fragment() {
    companion object {
        /**
         * Passed to every PatchProxy.proxy call below; it starts as null and nothing in this class
         * assigns it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    private fun getViewX(view: View): Int {
        // When the proxy handles the call, its result is returned cast to Int and the real lookup
        // is skipped.
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(view),
            this,
            changeQuickRedirect,
            false,
            4740,
            arrayOf<Class<*>>(View::class.java),
            Int::class.javaPrimitiveType
        )
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        val location = intArrayOf(0, 0)
        // Screen coordinates rather than parent-relative ones, so switchTab can compare indicator
        // with a tab inside tabContainer even though they have different parents.
        view.getLocationOnScreen(location)
        return location[0]
    }

    private fun initTabVisible(
        viewDataBinding: MediaStoreFragmentMediaTabsBinding,
        options: MediaPickerOptions
    ) {
        var supportAlbum = false
        if (PatchProxy.proxy(
                arrayOf<Any>(viewDataBinding, options),
                this,
                changeQuickRedirect,
                false,
                4737,
                arrayOf<Class<*>>(
                    MediaStoreFragmentMediaTabsBinding::class.java,
                    MediaPickerOptions::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val imageSupportAlbum = options.imageOptions.supportAlbum
        val videoSupportAlbum = options.videoOptions.supportAlbum
        // The video capture tab is driven by supportRecord, not by a capture flag.
        val imageSupportCapture = options.imageOptions.supportCapture
        val videoSupportCapture = options.videoOptions.supportRecord
        // Each capture tab follows only its own flag; GONE takes it out of layout so the remaining
        // tabs close up.
        viewDataBinding.imageCapture.visibility = if (imageSupportCapture) View.VISIBLE else View.GONE
        viewDataBinding.videoCapture.visibility = if (videoSupportCapture) View.VISIBLE else View.GONE
        // One album tab serves both media types, so it stays if either option allows the album;
        // e.g. image false and video true gives VISIBLE.
        val hasPicker = imageSupportAlbum || videoSupportAlbum
        val viewS = viewDataBinding.mediaPicker
        if (hasPicker) {
            supportAlbum = true
        }
        viewS.visibility = if (supportAlbum) View.VISIBLE else View.GONE
    }

    private fun resetTabText(viewDataBinding: MediaStoreFragmentMediaTabsBinding) {
        if (PatchProxy.proxy(
                arrayOf<Any>(viewDataBinding),
                this,
                changeQuickRedirect,
                false,
                4738,
                arrayOf<Class<*>>(MediaStoreFragmentMediaTabsBinding::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Returns every tab to the unselected look (14dip, not selected), so after the following
        // switchTab only the target carries the 17dip selected state.
        viewDataBinding.mediaPicker.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f)
        viewDataBinding.imageCapture.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f)
        viewDataBinding.videoCapture.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f)
        viewDataBinding.mediaPicker.isSelected = false
        viewDataBinding.imageCapture.isSelected = false
        viewDataBinding.videoCapture.isSelected = false
    }

    /**
     * Selects and enlarges targetTab, then slides container sideways by the gap between
     * indicator's centre and targetTab's centre.
     */
    private fun switchTab(container: View, targetTab: TextView, indicator: View) {
        if (PatchProxy.proxy(
                arrayOf<Any>(container, targetTab, indicator),
                this,
                changeQuickRedirect,
                false,
                4739,
                arrayOf<Class<*>>(View::class.java, TextView::class.java, View::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        targetTab.isSelected = true
        targetTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f)
        // The 30 ms animation-frame delay lets the layout pass requested by setTextSize run before
        // measuredWidth and screen positions are read.
        container.postOnAnimationDelayed({
            if (PatchProxy.proxy(
                    arrayOf(this, indicator, targetTab, container),
                    null,
                    changeQuickRedirect,
                    true,
                    4744,
                    arrayOf<Class<*>>(
                        MediaTabsFragment::class.java,
                        View::class.java,
                        TextView::class.java,
                        View::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) {
                return@postOnAnimationDelayed
            }
            // Offset is indicator centre minus tab centre. E.g. indicator at x 500 with width 40
            // (centre 520) and tab at x 200 with width 120 (centre 260) gives translationXBy(260)
            // over 200 ms. translationXBy is relative, so successive switches add up.
            container.animate()
                .translationXBy(
                    (getViewX(indicator) + indicator.measuredWidth / 2 - (getViewX(targetTab) + targetTab.measuredWidth / 2)).toFloat()
                )
                .setDuration(200).start()
        }, 30)
    }

    private fun switchViewVisibility(view: View, visible: Boolean) {
        // The Boolean goes into the proxy argument array as byte 1 or 0.
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    view, (if (visible) 1 else 0).toByte()
                ), this, changeQuickRedirect, false, 4736,
                arrayOf<Class<*>>(View::class.java, java.lang.Boolean.TYPE), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Hides with GONE, never INVISIBLE, so the bar gives up its space, and writes visibility
        // only when it differs from the current value.
        if (visible) {
            if (view.visibility != View.VISIBLE) {
                view.visibility = View.VISIBLE
            }
        } else {
            if (view.visibility != View.GONE) {
                view.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Begin and end must pair on both return paths, which is why the proxy branch also calls
        // fragmentOnCreateViewEnd.
        NBSFragmentSession.fragmentOnCreateViewBegin(
            MediaTabsFragment::class.java.name,
            "com.ralsavex.module.media.store.picker.business.MediaTabsFragment",
            container
        )
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            4735,
            arrayOf(
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Bundle::class.java
            ), View::class.java
        )
        if (proxy.isSupported) {
            val view = proxy.result as View
            NBSFragmentSession.fragmentOnCreateViewEnd(
                MediaTabsFragment::class.java.name,
                "com.ralsavex.module.media.store.picker.business.MediaTabsFragment"
            )
            return view
        }
        // attachToParent is false because the fragment manager adds the returned root itself.
        val viewDataBinding = MediaStoreFragmentMediaTabsBinding.inflate(inflater, container, false)
        // Scoped to the activity, so both view models are shared with anything else in that
        // activity that asks for them, and they outlive this fragment's view.
        val viewModelProvider = ViewModelProvider(requireActivity())
        val viewModel: MediaPickerViewModel =
            viewModelProvider.get(MediaPickerViewModel::class.java)
        val storeViewModel: MediaStoreViewModel =
            viewModelProvider.get(MediaStoreViewModel::class.java)
        // Bound to viewLifecycleOwner so the observer stops when this view is destroyed, even if
        // the fragment lives on.
        viewModel.selectedMediaFiles.observe(viewLifecycleOwner) {

            if (PatchProxy.proxy(
                    arrayOf<Any>(it),
                    this,
                    changeQuickRedirect,
                    false,
                    4748,
                    arrayOf<Class<*>>(List::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@observe
            }
            // Root receives !visible. With supportTemplate() true, an empty selection gives
            // visible = true and root GONE, while one selected file shows the bar. Without
            // templates, an empty list shows the bar and any selection hides it.
            val visible = if (viewModel.supportTemplate()) {
                it == null || it.isEmpty()
            } else {
                it != null && it.isNotEmpty()
            }
            switchViewVisibility(viewDataBinding.root, !visible)

            //模板中已不在选中列表里的文件 取消选中
            val templates =
                viewModel.templateMediaList.value?.map { template -> template.obtainMedia() }
                    ?: emptyList()
            // Equal sizes are treated as nothing to reconcile, and the set difference is skipped.
            if (templates.size == it.size) {
                return@observe
            }
            // Template media minus the current selection; e.g. templates [a, b, c] and selection
            // [a, c] leave {b}, which is then unselected. Null template media are dropped before
            // the calls.
            val list = templates.subtract(it.toSet())
            list.filterNotNull().forEach {
                viewModel.onImageUnSelected(it)
            }
        }
        // While recording, the whole bar is removed from layout, and it returns when the flag goes
        // false. This observer and the selection observer both write root visibility, so the last
        // one to fire wins.
        viewModel.videoRecordStarted.observe(viewLifecycleOwner) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(it),
                    this,
                    changeQuickRedirect,
                    false,
                    4750,
                    arrayOf<Class<*>>(java.lang.Boolean::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@observe
            }
            switchViewVisibility(viewDataBinding.root, !it)
        }
        // Runs once, when the view is created; later changes to mediaPickerOptions are not read
        // again here.
        initTabVisible(viewDataBinding, viewModel.mediaPickerOptions)
        // Clicks write this index and this observer draws it, so clicking a tab and setting
        // currentTab from elsewhere both go down the same path.
        storeViewModel.currentTab.observe(viewLifecycleOwner) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(it),
                    this,
                    changeQuickRedirect,
                    false,
                    4752,
                    arrayOf<Class<*>>(Int::class.javaObjectType),
                    Void.TYPE
                ).isSupported
            ) {
                return@observe
            }
            //post 到 tabContainer 的消息队列后再更新 tab 状态
            with(viewDataBinding.tabContainer) {
                //1: 相册 2: 拍照 3: 录像
                val targetTab: TextView? = when (it) {
                    1 -> viewDataBinding.mediaPicker
                    2 -> viewDataBinding.imageCapture
                    3 -> viewDataBinding.videoCapture
                    else -> null
                }
                // targetTab is resolved before posting, and an index other than 1, 2 or 3 leaves
                // the tabs untouched.
                post {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(it, viewDataBinding, this@MediaTabsFragment),
                            null,
                            changeQuickRedirect,
                            true,
                            4753,
                            arrayOf<Class<*>>(
                                Int::class.javaObjectType,
                                MediaStoreFragmentMediaTabsBinding::class.java,
                                MediaTabsFragment::class.java
                            ),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return@post
                    }
                    if (targetTab == null) {
                        return@post
                    }
                    // Skips the reset and slide when the tab already shows as selected, so a
                    // repeated index does not shrink and re-enlarge it or animate again.
                    if (targetTab.isSelected) {
                        return@post
                    }
                    // Reset must come before switchTab, or the previously selected tab would stay
                    // enlarged and selected.
                    resetTabText(viewDataBinding)
                    switchTab(viewDataBinding.tabContainer, targetTab, viewDataBinding.indicator)
                }
            }
        }
        // Clicks never change the views directly. They post the new index only when it differs,
        // and postValue later delivers it on the main thread to the currentTab observer.
        viewDataBinding.mediaPicker.setOnClickListener {
            // Each exit path, including the early proxy return, calls onClickEventExit to close
            // this enter call.
            NBSActionInstrumentation.onClickEventEnter(it)
            if (PatchProxy.proxy(
                    arrayOf(storeViewModel, it),
                    null,
                    changeQuickRedirect,
                    true,
                    4741,
                    arrayOf<Class<*>>(
                        MediaStoreViewModel::class.java,
                        View::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) {
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            AutoTrackClick.autoTrackOnClick(it)
            if (storeViewModel.currentTab.value != 1) {
                storeViewModel.currentTab.postValue(1)
            }
            NBSActionInstrumentation.onClickEventExit()
        }
        // Same flow as the album tab, writing index 2.
        viewDataBinding.imageCapture.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            if (PatchProxy.proxy(
                    arrayOf(storeViewModel, it),
                    null,
                    changeQuickRedirect,
                    true,
                    4742,
                    arrayOf<Class<*>>(
                        MediaStoreViewModel::class.java,
                        View::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) {
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            AutoTrackClick.autoTrackOnClick(it)
            if (storeViewModel.currentTab.value != 2) {
                storeViewModel.currentTab.postValue(2)
            }
            NBSActionInstrumentation.onClickEventExit()
        }
        // Same flow, writing index 3.
        viewDataBinding.videoCapture.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            if (PatchProxy.proxy(
                    arrayOf(storeViewModel, it),
                    null,
                    changeQuickRedirect,
                    true,
                    4743,
                    arrayOf<Class<*>>(MediaStoreViewModel::class.java, View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            AutoTrackClick.autoTrackOnClick(it)
            if (storeViewModel.currentTab.value != 3) {
                storeViewModel.currentTab.postValue(3)
            }
            NBSActionInstrumentation.onClickEventExit()
        }
        val root = viewDataBinding.root
        NBSFragmentSession.fragmentOnCreateViewEnd(
            MediaTabsFragment::class.java.name,
            "com.ralsavex.module.media.store.picker.business.MediaTabsFragment"
        )
        return root
    }

    override fun onCreate(bundle: Bundle?) {
        // Tracing starts before super.onCreate so the create phase falls inside it, and
        // fragmentOnCreateEnd follows the super call.
        NBSTraceEngine.startTracingInFragment(MediaTabsFragment::class.java.name)
        super.onCreate(bundle)
        NBSFragmentSession.fragmentOnCreateEnd(MediaTabsFragment::class.java.name)
    }

    override fun onPause() {
        // The session is paused before the framework's own pause handling runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(MediaTabsFragment::class.java.name, this)
        super.onPause()
    }

    override fun onResume() {
        // Resume begin and end bracket super.onResume.
        NBSFragmentSession.fragmentSessionResumeBegin(
            MediaTabsFragment::class.java.name,
            "com.ralsavex.module.media.store.picker.business.MediaTabsFragment"
        )
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(
            MediaTabsFragment::class.java.name,
            "com.ralsavex.module.media.store.picker.business.MediaTabsFragment"
        )
    }

    override fun onStart() {
        // The session start is recorded with this fragment instance before super.onStart, and the
        // end marker comes after it.
        NBSFragmentSession.getInstance().fragmentSessionStarted(
            MediaTabsFragment::class.java.name,
            "com.ralsavex.module.media.store.picker.business.MediaTabsFragment",
            this
        )
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(
            MediaTabsFragment::class.java.name,
            "com.ralsavex.module.media.store.picker.business.MediaTabsFragment"
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The hint is recorded before the framework stores it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, MediaTabsFragment::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
