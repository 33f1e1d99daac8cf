/*
 * Shows one picked video in a ViewPager2 and, when the user confirms, returns it to the caller as
 * the selection. The caller starts it through jump, which packs the launch id and the video into
 * the intent. onCreate reads both back, builds the views and then fills the adapter list.
 * currentVideo is shared state: it starts as the passed video and follows the selected page. The
 * submit button checks it against the mp4 rule and the duration and size limits found through the
 * launch id, then calls setResult and finishes.
 */
package com.ralsavex.module.media.store.picker.business

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2

import com.ralsavex.module.media.store.base.MediaFile
import com.ralsavex.module.media.store.base.VideoFile
import com.ralsavex.module.media.store.base.utils.MediaStoreStatusBarUtils
import com.ralsavex.module.media.store.base.utils.MediaStoreUriUtils
import com.ralsavex.module.media.store.picker.MediaPicker
import com.ralsavex.module.media.store.picker.R
import com.ralsavex.module.media.store.picker.business.mediapicker.adapter.PreviewVideoAdapter
import com.ralsavex.module.media.store.picker.common.BasePortraitActivity
import com.ralsavex.module.media.store.picker.common.InternalConstants
import com.ralsavex.module.media.store.picker.databinding.MediaStoreActivityPreviewVideoBinding
import com.ralsavex.uilib.crouton.Crouton
import com.ralsavex.uilib.crouton.Style

/**
 * 预览视频
 */
class PreviewVideoActivity : BasePortraitActivity() {
    /**
     * Assigned in initView, so anything touching it must run after that, which onCreate's call
     * order ensures.
     */
    private lateinit var viewDataBinding: MediaStoreActivityPreviewVideoBinding

    /**
     * Backing list handed to the adapter; initData puts at most the one passed video into it.
     */
    private val allVideosLazy: MutableList<VideoFile> by lazy { mutableListOf() }
    private val allVideos: MutableList<VideoFile>
        get() = allVideosLazy

    private val previewAdapterLazy: PreviewVideoAdapter by lazy { PreviewVideoAdapter(this) }
    private val previewAdapter: PreviewVideoAdapter
        get() = previewAdapterLazy

    /**
     * Key used to look up the picker options and show its tips; stays 0 until onCreate reads it
     * from the intent.
     */
    private var launchUniqueId: Long = 0
    private var currentVideo: VideoFile? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun initData() {
        // Without a video from the intent the pager stays empty and submit does nothing.
        currentVideo ?: return
        allVideos.add(currentVideo!!)
        previewAdapter.data = allVideos
        previewAdapter.notifyDataSetChanged()
        // Moves the pager to the video's index without animation; with a single item that is page
        // 0.
        resetViewPagerCurrentItem(currentVideo)
    }

    private fun initPreviewContainer(previewContainer: ViewPager2) {
        previewContainer.adapter = previewAdapter
        previewContainer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps currentVideo on the shown page so submit acts on what the user sees.
                currentVideo = allVideos[position]
            }
        })
    }

    private fun initView() {
        viewDataBinding = DataBindingUtil.setContentView<MediaStoreActivityPreviewVideoBinding>(this, R.layout.media_store_activity_preview_video)
        viewDataBinding.lifecycleOwner = this

        // The status bar is made translucent in onCreate, so content is pushed down by its height.
        viewDataBinding.root.setPadding(0, MediaStoreStatusBarUtils.getStatusBarHeight(this), 0, 0)
        viewDataBinding.titleBarClose.setOnClickListener {
            finish()
        }
        viewDataBinding.titleBarSubmit.setOnClickListener {
            val safeCurrentVideo = currentVideo ?: return@setOnClickListener

            // A uri that yields no file path turns the tap into a no-op.
            val path = MediaStoreUriUtils.getRealPathFromUri(contentResolver, safeCurrentVideo.uri)
                ?: return@setOnClickListener
            if (!path.endsWith(".mp4")) {
                Crouton.makeApplicationText("仅支持mp4格式", Style.ALERT).display()
                return@setOnClickListener
            }

            val mediaPickerOptions = MediaPicker.getMediaPickerOptions(launchUniqueId)
            val videoOptions = mediaPickerOptions.videoOptions

            // The duration divided by 1000 is compared with the second limits, e.g. 16000 gives
            // 16, which exceeds a 15-second maximum and shows the max tip.
            val durationSeconds = safeCurrentVideo.duration / 1000
            if (durationSeconds > videoOptions.maxDurationSeconds) {
                MediaPicker.showVideoMaxDurationTip(applicationContext, launchUniqueId)
                return@setOnClickListener
            }
            if (durationSeconds < videoOptions.minDurationSeconds) {
                MediaPicker.showVideoMinDurationTip(applicationContext, launchUniqueId)
                return@setOnClickListener
            }
            // The limit is in MB, e.g. 50 becomes 52,428,800 bytes.
            if (safeCurrentVideo.sizeInBytes > videoOptions.maxSizeMB * 1024 * 1024) {
                MediaPicker.showVideoMaxSizeTip(applicationContext, launchUniqueId)
                return@setOnClickListener
            }

            // The result carries a submit flag and a one-element list holding the video.
            val intent = Intent()
            InternalConstants.setSubmitFlagForIntent(intent, true)
            InternalConstants.setSelectedVideosForIntent(intent, mutableListOf(safeCurrentVideo))
            setResult(RESULT_OK, intent)
            finish()
        }

        initPreviewContainer(viewDataBinding.previewContainer)
    }

    private fun resetViewPagerCurrentItem(item: MediaFile?) {
        if (item == null) return
        val index = allVideos.indexOf(item)
        if (index >= 0) {
            viewDataBinding.previewContainer.setCurrentItem(index, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read first because the submit handler and the tips depend on it.
        launchUniqueId = MediaPicker.getLaunchUniqueIdFromIntent(intent)
        MediaStoreStatusBarUtils.setStatusBarTranslucent(window)
        currentVideo = intent?.extras?.getParcelable<VideoFile>(PARAM_KEY_CURRENT_VIDEO)
        // initView must come before initData so the adapter is attached and viewDataBinding exists
        // before items are set and a page is selected.
        initView()
        initData()
    }

    companion object {
        private const val PARAM_KEY_CURRENT_VIDEO = "currentVideo"

        @JvmStatic
        fun jump(activity: Activity, launchUniqueId: Long, targetVideo: VideoFile) {
            val intent = Intent(activity, PreviewVideoActivity::class.java)
            MediaPicker.setLaunchUniqueIdToIntent(intent, launchUniqueId)
            intent.putExtra(PARAM_KEY_CURRENT_VIDEO, targetVideo)
            activity.startActivityForResult(intent, 259)
        }
    }
}
