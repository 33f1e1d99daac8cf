/*
 * Shows a full-screen list of media directories taken from the activity-scoped
 * MediaPickerViewModel, sliding the list in from the top on open and out on close. onCreateView
 * binds the view model's observable mediaDirs list to a MediaDirAdapter and registers the
 * adapter's change callback so rows track list updates, and onDestroyView unregisters it. A row
 * click records the chosen MediaDir and pops the back stack, onCreateAnimation then plays the exit
 * animations, and the choice is posted to currentMediaDir only in onDestroyView, after the list is
 * gone. The isPopBackStack and isClosing flags stop repeated pops and repeated exit animations and
 * are reset when the view is destroyed. Most methods first ask PatchProxy whether a redirect
 * handles the call and return early if it does.
 */
package com.ralsavex.module.media.store.picker.business.mediapicker.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.base.page.BaseFragment
import com.ralsavex.module.media.store.base.MediaDir
import com.ralsavex.module.media.store.base.utils.MediaStoreStatusBarUtils
import com.ralsavex.module.media.store.base.widget.recyclerview.MediaStoreOnItemClickListener
import com.ralsavex.module.media.store.picker.R
import com.ralsavex.module.media.store.picker.business.mediapicker.adapter.MediaDirAdapter
import com.ralsavex.module.media.store.picker.business.mediapicker.adapter.MediaDirViewHolder
import com.ralsavex.module.media.store.picker.business.mediapicker.viewmodel.MediaPickerViewModel
import com.ralsavex.module.media.store.picker.databinding.MediaStoreFragmentMediaDirsBinding

@NBSInstrumented
class MediaDirsFragment : BaseFragment(), MediaStoreOnItemClickListener<MediaDir, MediaDirViewHolder> {
    /**
     * Set on the first pop so that double taps on a row, the title or the close button issue only
     * one popBackStack; cleared in onDestroyView.
     */
    private var isPopBackStack = false
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    /**
     * Set once the exit animations start so a second exit call to onCreateAnimation does not
     * restart them.
     */
    private var isClosing = false
    /**
     * Row chosen by the user, held until onDestroyView posts it; null means the user closed
     * without choosing, so the current directory is left unchanged.
     */
    private var selectedMediaDir: MediaDir? = null

    /**
     * Non-null only between onCreateView and onDestroyView; shrinkListAndDismiss uses a safe call,
     * so it animates nothing when this is null.
     */
    private var viewDataBinding: MediaStoreFragmentMediaDirsBinding? = null

    private var adapter: MediaDirAdapter? = null

    /**
     * Activity-scoped, so mediaDirs and currentMediaDir are the same instances that other
     * fragments of that activity get from ViewModelProvider.
     */
    private var mediaPickerViewModel: MediaPickerViewModel? = null

    companion object {
        /**
         * Static redirect passed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Pops at most once per view lifetime; if the fragment is detached, activity is null and no
     * pop happens, but the flag still stays set.
     */
    private fun popBackStack() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5066, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        if (!isPopBackStack) {
            isPopBackStack = true
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    /**
     * Only starts the list slide-out and the background fade-out; removing the fragment is left to
     * the back-stack pop already under way.
     */
    private fun shrinkListAndDismiss() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5068, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        if (isClosing) return

        isClosing = true
        viewDataBinding?.apply {
            mediaDirsContainer.apply {
                // Cancels any slide still running on the list, such as the enter slide when the
                // user closes quickly, before the exit slide starts.
                animation?.cancel()
                startAnimation(AnimationUtils.loadAnimation(this@MediaDirsFragment.context, R.anim.media_store_slide_out_to_top))
            }
            mediaDirsBackground.apply {
                startAnimation(AnimationUtils.loadAnimation(this@MediaDirsFragment.context, R.anim.media_store_alpha_exit))
            }
        }
    }

    /**
     * On enter the default animation is used. On exit the fragment's own animation is a do-nothing
     * alpha, and the visible motion comes from the list and background animations.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val changeQuickRedirect = MediaDirsFragment.changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(transit, enter, nextAnim), this, changeQuickRedirect, false, 5067, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType), Animation::class.java)
        if (result.isSupported) {
            return result.result as Animation?
        }
        // Example: a row click calls popBackStack, the fragment manager then calls this with enter
        // false, and shrinkListAndDismiss starts both exit animations. If those animation
        // resources run longer than 360 ms, they are cut off when the view is removed.
        if (!enter) {
            shrinkListAndDismiss()
            // Keeps the fragment on screen while the exit animations run
            return AlphaAnimation(1f, 1f).apply { duration = 360L }
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(MediaDirsFragment::class.java.getName(), "com.ralsavex.module.media.store.picker.business.mediapicker.fragment.MediaDirsFragment", container)
        val changeQuickRedirect = MediaDirsFragment.changeQuickRedirect
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 5064, arrayOf<Class<*>?>(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java)
        if (patchProxyResult.isSupported) {
            val fragmentOnCreateViewEnd = patchProxyResult.result as View?
            NBSFragmentSession.fragmentOnCreateViewEnd(MediaDirsFragment::class.java.getName(), "com.ralsavex.module.media.store.picker.business.mediapicker.fragment.MediaDirsFragment")
            return fragmentOnCreateViewEnd
        }
        // The adapter reads the view model's list directly and listens through
        // dataChangedCallback. That registration must be removed in onDestroyView, or the view
        // model keeps a reference to the adapter, and through it to this fragment as click
        // listener, after the view is gone.
        val adapter = MediaDirAdapter(this)
        // requireActivity throws if the fragment is not attached.
        val mediaPickerViewModel = ViewModelProvider(requireActivity()).get(MediaPickerViewModel::class.java)

        adapter.data = mediaPickerViewModel.mediaDirs
        mediaPickerViewModel.mediaDirs.addOnListChangedCallback(adapter.dataChangedCallback)

        this.adapter = adapter
        this.mediaPickerViewModel = mediaPickerViewModel

        viewDataBinding = MediaStoreFragmentMediaDirsBinding.inflate(inflater, container, false).apply {
            // Ties binding observers to the view's lifecycle, so they stop when the view is
            // destroyed rather than with the fragment.
            lifecycleOwner = viewLifecycleOwner
            // Consumes clicks on the root so they don't fall through to the views below
            root.setOnClickListener { view ->
                NBSActionInstrumentation.onClickEventEnter(view)
                // Beyond click tracking this listener does nothing; merely having a listener is
                // what makes the root take the tap.
                if (PatchProxy.proxy(arrayOf<Any?>(view), null, MediaDirsFragment.changeQuickRedirect, true, 5070, arrayOf<Class<*>?>(View::class.java), Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit()
                    return@setOnClickListener
                }
                AutoTrackClick.autoTrackOnClick(view)
                NBSActionInstrumentation.onClickEventExit()
            }
            titleBar.apply {
                // Top padding equals the status bar height, so with a 72 px status bar the title
                // content starts 72 px down, below the status bar.
                setPadding(0, MediaStoreStatusBarUtils.getStatusBarHeight(requireActivity()), 0, 0)
            }
            // Tapping the title dismisses without a selection, just like the close button.
            titleBarTitleContainer.setOnClickListener { view ->
                NBSActionInstrumentation.onClickEventEnter(view)
                if (PatchProxy.proxy(arrayOf<Any?>(this@MediaDirsFragment, view), null, MediaDirsFragment.changeQuickRedirect, true, 5071, arrayOf<Class<*>?>(MediaDirsFragment::class.java, View::class.java), Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit()
                    return@setOnClickListener
                }
                AutoTrackClick.autoTrackOnClick(view)
                this@MediaDirsFragment.popBackStack()
                NBSActionInstrumentation.onClickEventExit()
            }
            titleBarClose.setOnClickListener { view ->
                NBSActionInstrumentation.onClickEventEnter(view)
                if (PatchProxy.proxy(arrayOf<Any?>(this@MediaDirsFragment, view), null, MediaDirsFragment.changeQuickRedirect, true, 5072, arrayOf<Class<*>?>(MediaDirsFragment::class.java, View::class.java), Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit()
                    return@setOnClickListener
                }
                AutoTrackClick.autoTrackOnClick(view)
                this@MediaDirsFragment.popBackStack()
                NBSActionInstrumentation.onClickEventExit()
            }
            // Uses the directory that is current when the view is created; if currentMediaDir has
            // no value yet, the title is set to null and shows nothing.
            titleBarTitle.text = mediaPickerViewModel.currentMediaDir.value?.name
            (mediaDirsContainer.itemAnimator as? SimpleItemAnimator)?.apply {
                // Turning off change animations stops rows from cross-fading when the change
                // callback reports item changes.
                supportsChangeAnimations = false
            }
            mediaDirsContainer.apply {
                layoutManager = LinearLayoutManager(this@MediaDirsFragment.context)
                this.adapter = adapter
            }

            // The enter slide and the background fade start together as soon as the view is built.
            mediaDirsContainer.apply {
                animation?.cancel()
                startAnimation(AnimationUtils.loadAnimation(this@MediaDirsFragment.context, R.anim.media_store_slide_in_from_top))
            }
            mediaDirsBackground.apply {
                startAnimation(AnimationUtils.loadAnimation(this@MediaDirsFragment.context, R.anim.media_store_alpha_enter))
            }
        }
        val root = viewDataBinding?.root

        NBSFragmentSession.fragmentOnCreateViewEnd(MediaDirsFragment::class.java.getName(), "com.ralsavex.module.media.store.picker.business.mediapicker.fragment.MediaDirsFragment")
        return root
    }

    /**
     * Runs after the exit animation has ended. It hands the selection to the view model, then
     * clears every field so a later view of the same instance starts with fresh flags.
     */
    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5069, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        super.onDestroyView()
        mediaPickerViewModel?.let { mediaPickerViewModel ->
            adapter?.apply {
                mediaPickerViewModel.mediaDirs.removeOnListChangedCallback(dataChangedCallback)
            }
            // Posts only a real change: tapping the row of the directory already current pops back
            // but posts nothing. postValue delivers the value later on the main thread.
            if (selectedMediaDir != null && mediaPickerViewModel.currentMediaDir.value != selectedMediaDir) {
                mediaPickerViewModel.currentMediaDir.postValue(selectedMediaDir)
            }
        }
        adapter = null
        mediaPickerViewModel = null
        viewDataBinding = null
        isPopBackStack = false
        isClosing = false
        selectedMediaDir = null
    }

    /**
     * A null row is ignored, so the list stays open; a non-null row is remembered and dismisses
     * the list.
     */
    override fun onItemClick(position: Int, data: MediaDir?, viewHolder: MediaDirViewHolder) {
        val changeQuickRedirect = MediaDirsFragment.changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(position, data, viewHolder), this, changeQuickRedirect, false, 5065, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, MediaDir::class.java, MediaDirViewHolder::class.java), Void.TYPE).isSupported) {
            return
        }
        if (data != null) {
            this.selectedMediaDir = data
            popBackStack()
        }
    }

    /**
     * This and the lifecycle overrides below only wrap the super call with NBS session reporting
     * and keep the framework behaviour unchanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment("com.ralsavex.module.media.store.picker.business.mediapicker.fragment.MediaDirsFragment")
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(MediaDirsFragment::class.java.getName())
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MediaDirsFragment::class.java.getName(), this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MediaDirsFragment::class.java.getName(), "com.ralsavex.module.media.store.picker.business.mediapicker.fragment.MediaDirsFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(MediaDirsFragment::class.java.getName(), "com.ralsavex.module.media.store.picker.business.mediapicker.fragment.MediaDirsFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(MediaDirsFragment::class.java.getName(), "com.ralsavex.module.media.store.picker.business.mediapicker.fragment.MediaDirsFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(MediaDirsFragment::class.java.getName(), "com.ralsavex.module.media.store.picker.business.mediapicker.fragment.MediaDirsFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, MediaDirsFragment::class.java.getName())
        super.setUserVisibleHint(isVisibleToUser)
    }
}
