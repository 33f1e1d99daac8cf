/*
 * Hosts the media picker screen. It builds the tab pages from the picker options and shows them in
 * a ViewPager2 that cannot be swiped, so the visible page follows only
 * MediaStoreViewModel.currentTab. A shared MediaPickerViewModel holds the launch id, options and
 * current selection. Results from screens started for result either go to the MediaPicker callback
 * for this launch and close the activity, or replace the selection. While the activity lives, a
 * listener on mediaDirs copies the all-files directory's files into InternalCacheMgr; it is added
 * in onCreate and removed in onDestroy.
 */
package com.ralsavex.module.media.store.picker.business

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.ralsavex.module.media.store.base.MediaDir
import com.ralsavex.module.media.store.base.MediaFile
import com.ralsavex.module.media.store.base.utils.MediaStoreStatusBarUtils
import com.ralsavex.module.media.store.base.widget.recyclerview.ObservableListChangedListener
import com.ralsavex.module.media.store.picker.MediaPicker
import com.ralsavex.module.media.store.picker.MediaPickerOptions
import com.ralsavex.module.media.store.picker.R
import com.ralsavex.module.media.store.picker.business.imagecapture.ImageCaptureFragment
import com.ralsavex.module.media.store.picker.business.mediapicker.fragment.MediaAlbumFragment
import com.ralsavex.module.media.store.picker.business.mediapicker.viewmodel.MediaPickerViewModel
import com.ralsavex.module.media.store.picker.business.videocapture.VideoCaptureProvider
import com.ralsavex.module.media.store.picker.common.BasePortraitActivity
import com.ralsavex.module.media.store.picker.common.InternalCacheMgr
import com.ralsavex.module.media.store.picker.common.InternalConstants

class MediaStoreActivity : BasePortraitActivity() {
    /**
     * Identifies this launch to the MediaPicker callbacks. It stays 0 until onCreate reads it from
     * the intent.
     */
    private var launchUniqueId: Long = 0
    internal lateinit var mediaPickerViewModel: MediaPickerViewModel
    /**
     * The getter always returns this one lazily created instance, so removeOnListChangedCallback
     * in onDestroy gets the same object that onCreate registered.
     */
    private val mediaDirChangedListenerDelegate = lazy {
        object : ObservableListChangedListener<MediaDir>() {
            override fun onChanged(sender: ObservableList<MediaDir>?) {
                // An empty or null list leaves the cache holding its previous value. Only a first
                // entry that is the all-files directory updates the cache.
                if (sender.isNullOrEmpty()) return
                sender.firstOrNull()?.takeIf { MediaDir.isAllFilesDir(it) }?.let {
                    InternalCacheMgr.allMediaFileCache = it.files
                }
            }
        }
    }
    private val mediaDirChangedListener: ObservableListChangedListener<MediaDir>
        get() = mediaDirChangedListenerDelegate.value

    // Tab types: 1 = album, 2 = photo capture, 3 = video capture
    private fun getDefaultTab(mediaPickerOptions: MediaPickerOptions): Int {
        val supportAlbum =
            mediaPickerOptions.imageOptions.supportAlbum || mediaPickerOptions.videoOptions.supportAlbum
        val supportCapture = mediaPickerOptions.imageOptions.supportCapture
        val supportRecord = mediaPickerOptions.videoOptions.supportRecord
        val specifyDefaultTab = mediaPickerOptions.defaultTab
        // A requested default tab is used only when its feature is supported. Otherwise the
        // fallback order is album, capture, record, then 1. Example: defaultTab 3 with record off,
        // capture on and album off returns 2.
        if (specifyDefaultTab == 1 && supportAlbum) return specifyDefaultTab
        if (specifyDefaultTab == 2 && supportCapture) return specifyDefaultTab
        if (specifyDefaultTab == 3 && supportRecord) return specifyDefaultTab
        return if (supportAlbum) 1 else if (supportCapture) 2 else if (supportRecord) 3 else 1
    }

    /**
     * Pages are added in the order album, capture, record, so a tab type is not its page index.
     * With capture and record only, capture is page 0 and record is page 1.
     */
    private fun getTabList(options: MediaPickerOptions): List<TabModel> {
        val supportAlbum =
            options.imageOptions.supportAlbum || options.videoOptions.supportAlbum
        val supportCapture = options.imageOptions.supportCapture
        val supportRecord = options.videoOptions.supportRecord
        val tabList = ArrayList<TabModel>()
        if (supportAlbum) tabList.add(
            TabModel(
                1,
                MediaAlbumFragment::class.java
            )
        )
        if (supportCapture) tabList.add(
            TabModel(
                2,
                ImageCaptureFragment::class.java
            )
        )
        // The provider's value is kept only when it is a Class. Otherwise the record tab is left
        // out even when supportRecord is true.
        val videoCaptureFragmentClazz =
            VideoCaptureProvider.videoCaptureFragmentClazz?.let {
                if (it is Class<*>) it else null
            }
        if (supportRecord && videoCaptureFragmentClazz != null) {
            tabList.add(TabModel(3, videoCaptureFragmentClazz))
        }
        return tabList
    }

    /**
     * Hides the template container on tab 3. Tab 1 gets wrap-content height, and tab 2 gets the
     * height published by mediaPickerViewModel, or wrap content while that is null. A null tab
     * leaves the container visible with its layout untouched.
     */
    internal fun updateTemplateContainerState() {
        val findViewById = findViewById<FrameLayout>(R.id.template_media_container)
        val currentTab =
            ViewModelProvider(this).get(MediaStoreViewModel::class.java).currentTab
                .value
        findViewById.visibility =
            if (currentTab != null && 3 == currentTab) View.GONE else View.VISIBLE
        if (currentTab == null) return
        if (1 == currentTab) {
            val layoutParams: ViewGroup.LayoutParams = findViewById.getLayoutParams()
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            findViewById.setLayoutParams(layoutParams)
        } else if (2 == currentTab) {
            val layoutParams: ViewGroup.LayoutParams = findViewById.getLayoutParams()
            val captureTemplateListContainerHeight =
                mediaPickerViewModel.captureTemplateListContainerHeight.value
            layoutParams.height = captureTemplateListContainerHeight ?: ViewGroup.LayoutParams.WRAP_CONTENT
            findViewById.setLayoutParams(layoutParams)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored, so the current selection stays
        // as it was.
        if (data == null) return
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // Image results use codes 257 and 258. A submit with a non-empty list delivers it to
            // the caller and closes the activity. Otherwise the returned list, or an empty one,
            // replaces the shared selection so the picker shows the edits made in the other
            // screen.
            257, 258 -> {
                val submit = InternalConstants.getSubmitFlagFromIntent(data)
                val selectedImages = InternalConstants.getSelectedImagesFromIntent(data)
                if (submit && !selectedImages.isNullOrEmpty()) {
                    MediaPicker.invokeCallbackResult(applicationContext, launchUniqueId, selectedImages)
                    finish()
                    return
                }
                if (selectedImages.isNullOrEmpty()) {
                    mediaPickerViewModel.selectedMediaFiles.setValue(emptyList<MediaFile>())
                } else {
                    mediaPickerViewModel.selectedMediaFiles.setValue(selectedImages)
                }
            }

            // A video result acts only on a submit with videos. Anything else leaves the state
            // unchanged.
            259 -> {
                val submit = InternalConstants.getSubmitFlagFromIntent(data)
                val selectedVideos = InternalConstants.getSelectedVideosFromIntent(data)
                if (submit && !selectedVideos.isNullOrEmpty()) {
                    MediaPicker.invokeCallbackResult(applicationContext, launchUniqueId, selectedVideos)
                    finish()
                }
            }
        }
    }

    /**
     * The cancel callback runs after the default back handling and is keyed by this launch's id.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        MediaPicker.invokeCallbackCancel(launchUniqueId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launchUniqueId = MediaPicker.getLaunchUniqueIdFromIntent(intent)
        MediaStoreStatusBarUtils.setStatusBarTranslucent(window)
        setContentView(R.layout.media_store_activity)
        val provider = ViewModelProvider(this)
        mediaPickerViewModel = provider[MediaPickerViewModel::class.java]
        mediaPickerViewModel.launchUniqueId = launchUniqueId
        mediaPickerViewModel.mediaDirs.addOnListChangedCallback(mediaDirChangedListener)
        val viewPager = findViewById<ViewPager2>(R.id.content_container)
        // With swiping off, pages change only through the currentTab observer and setCurrentItem
        // calls.
        viewPager.setUserInputEnabled(false)
        viewPager.setOffscreenPageLimit(1)

        val tabList = getTabList(mediaPickerViewModel.mediaPickerOptions)
        viewPager.setAdapter(MediaStorePagerAdapter(this, tabList))

        // Maps the default tab type to its page position. The result is -1 when no page has that
        // type.
        val idx = tabList.indexOfFirst { tabModel ->
            tabModel.tabType == getDefaultTab(mediaPickerViewModel.mediaPickerOptions)
        }
        viewPager.setCurrentItem(idx, false)
        val currentTab = ViewModelProvider(this)[MediaStoreViewModel::class.java].currentTab
        // Each new currentTab value is turned into a page position, and the template container is
        // refreshed when templates are supported.
        currentTab.observe(this) { currentTabValue ->
            val index = tabList.indexOfFirst { tabModel ->
                currentTabValue != null && (tabModel.tabType == currentTabValue)
            }
            viewPager.setCurrentItem(index, false)
            if (mediaPickerViewModel.supportTemplate()) updateTemplateContainerState()
        }
        // With templates, the container is sized now and again whenever the capture template
        // height changes, and it hosts the controller fragment. Without templates it is hidden.
        if (mediaPickerViewModel.supportTemplate()) {
            updateTemplateContainerState()
            mediaPickerViewModel.captureTemplateListContainerHeight
                .observe(this) { _ -> updateTemplateContainerState() }
            // commitAllowingStateLoss commits even if the activity state has already been saved.
            supportFragmentManager.beginTransaction()
                .replace(R.id.template_media_container, MediaStoreControllerFragment())
                .commitAllowingStateLoss()
        } else {
            val findViewById = findViewById<View>(R.id.template_media_container)
            findViewById.visibility = View.GONE
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.tabs_container, MediaTabsFragment())
            .commitAllowingStateLoss()

        // postValue delivers the default tab later on the main thread. That triggers the observer
        // above, which sets the page and the container state again.
        currentTab.postValue(getDefaultTab(mediaPickerViewModel.mediaPickerOptions))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener added in onCreate, because a ViewModel can outlive the activity
        // that registered it.
        mediaPickerViewModel.mediaDirs.removeOnListChangedCallback(mediaDirChangedListener)
    }
}
