/*
 * Shows the image list one image per page in a ViewPager2, lets the user tick the shown image into
 * a numbered selection strip, and returns that selection to the caller. onCreate reads the launch
 * id and template flag, initView binds the layout and listeners, and initData registers observers
 * on selectedImages, fills it from the intent and then loads the images off the main thread.
 * selectedImages is the shared state: every change redraws the strip through its adapter callback
 * and renumbers the title checkbox. Swiping pages moves the strip highlight, and tapping a strip
 * item moves the pager. finish hands back the selection and the submit flag unless this is a
 * template preview.
 */
package com.ralsavex.module.media.store.picker.business

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import com.ralsavex.module.media.store.base.MediaFile
import com.ralsavex.module.media.store.base.MediaProvider
import com.ralsavex.module.media.store.base.utils.MediaStoreStatusBarUtils
import com.ralsavex.module.media.store.base.widget.recyclerview.MediaStoreRectItemDecoration
import com.ralsavex.module.media.store.base.widget.recyclerview.ObservableListChangedListener
import com.ralsavex.module.media.store.picker.MediaPicker
import com.ralsavex.module.media.store.picker.R
import com.ralsavex.module.media.store.picker.business.mediapicker.adapter.PreviewImageAdapter
import com.ralsavex.module.media.store.picker.business.mediapicker.adapter.PreviewImageSelectedAdapter
import com.ralsavex.module.media.store.picker.common.BasePortraitActivity
import com.ralsavex.module.media.store.picker.common.InternalCacheMgr
import com.ralsavex.module.media.store.picker.common.InternalConstants
import com.ralsavex.module.media.store.picker.databinding.MediaStoreActivityPreviewImageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic

/**
 * 图片预览界面
 */
class PreviewImageActivity : BasePortraitActivity() {

    /**
     * 当前预览图片对象
     */
    internal var currentImage: MediaFile? = null

    /**
     * Read from the intent in initData and forced to false in template preview. When false, submit
     * closes this screen instead of opening the editor.
     */
    private var isSupportEdit = true

    /**
     * Passed on to the editor. initData sets it from the intent.
     */
    private var isSupportEditBrush = false

    /**
     * Template preview hides the checkbox, the submit button and the strip, turns editing off, and
     * makes finish set no result.
     */
    private var templatePreview = false
    /** 预览界面是否有确认操作 */
    private var isSubmit = false

    /** 当前活动唯一标识 */
    private var launchUniqueId = 0L

    /**
     * Two dp rounded to pixels. At density 3.0 this gives (6 + 0.5).toInt() = 6, used as the left
     * and right gap of each strip item.
     */
    private val itemDividerWidthDelegate = lazy {
        (resources.displayMetrics.density * 2f + 0.5f).toInt()
    }

    private val itemDividerWidth by itemDividerWidthDelegate

    private val previewAdapterDelegate = lazy { PreviewImageAdapter(this) }

    private val previewAdapter by previewAdapterDelegate

    private val selectedAdapterDelegate = lazy {
        // Built on first use inside initView, before initData reads the intent image, so the
        // currentImage it receives is still null. onPreviewImageChanged sets it later.
        PreviewImageSelectedAdapter(currentImage,
            { _, item ->
                resetViewPagerCurrentItem(item)
            },
            { _, item ->
                selectedImages.remove(item)
            }
        )
    }

    private val selectedAdapter by selectedAdapterDelegate

    /**
     * Filled once on the main thread by loadAllImageFiles. Pager positions index straight into
     * this list.
     */
    private val allImagesDelegate = lazy { mutableListOf<MediaFile>() }

    private val allImages by allImagesDelegate

    /**
     * Observable so that every add or remove notifies the strip adapter and the title checkbox.
     * Its order is the selection order shown as numbers.
     */
    private val selectedImagesDelegate = lazy { ObservableArrayList<MediaFile>() }

    private val selectedImages by selectedImagesDelegate

    /**
     * Assigned in initView. bindTitleBarCheckBox and resetViewPagerCurrentItem read it, so
     * initView has to run first.
     */
    private lateinit var viewDataBinding: MediaStoreActivityPreviewImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launch id keys the picker options lookup for maxSelectedCount and the limit tip.
        this.launchUniqueId = MediaPicker.getLaunchUniqueIdFromIntent(intent)
        this.templatePreview = intent.getBooleanExtra(PARAM_KEY_TEMPLATE_PREVIEW, false)
        MediaStoreStatusBarUtils.setStatusBarTranslucent(window)
        // initView must come before initData, because initData's observers and loading touch the
        // binding and the adapters.
        initView()
        initData()
    }

    private fun initView() {
        val viewDataBinding = DataBindingUtil.setContentView<MediaStoreActivityPreviewImageBinding>(
            this, R.layout.media_store_activity_preview_image
        )
        this.viewDataBinding = viewDataBinding
        viewDataBinding.lifecycleOwner = this
        // The top padding matches the status bar height, since the bar was made translucent just
        // before.
        viewDataBinding.root.setPadding(
            0,
            MediaStoreStatusBarUtils.getStatusBarHeight(this),
            0, 0
        )
        with(viewDataBinding) {
            titleBarClose.setOnClickListener {
                finish()
            }
            // 勾选当前预览图片
            titleBarSelectContainer.setOnClickListener {
                if (selectedImages.contains(currentImage)) {
                    selectedImages.remove(currentImage)
                } else {
                    val maxCount = MediaPicker.getMediaPickerOptions(launchUniqueId)
                        .imageOptions
                        .maxSelectedCount
                    // With a limit of 9 and 9 already selected, the tip is shown and the list
                    // stays unchanged.
                    if (selectedImages.size >= maxCount) {
                        MediaPicker.showImageMaxSelectedCountTip(applicationContext, launchUniqueId)
                        return@setOnClickListener
                    }
                    selectedImages.add(currentImage)
                }
            }
            // 确认所选照片
            submitBtn.setOnClickListener {
                // Submitting with nothing ticked selects the shown image, so the result or the
                // editor gets at least that one.
                if (selectedImages.isEmpty() && currentImage != null) {
                    selectedImages.add(currentImage)
                }
                if (!isSupportEdit) {
                    // Tells the caller, through the result built in finish, that the user
                    // confirmed.
                    isSubmit = true
                    finish()
                    return@setOnClickListener
                }
                // The index is -1 when the current image is not in the selection.
                EditImageActivity.jump(this@PreviewImageActivity, selectedImages, selectedImages.indexOf(currentImage), false, isSupportEditBrush)
            }
            titleBarSelectContainer.visibility = if (templatePreview) {
                View.GONE
            } else {
                View.VISIBLE
            }
            submitBtn.visibility = if (templatePreview) {
                View.GONE
            } else {
                View.VISIBLE
            }

            with(previewContainer) {
                initPreviewContainer(this)
            }
            with(selectedContainer) {
                initSelectedContainer(this)
            }
        }
    }

    private fun initData() {
        // Both observers are added before the addAll below, so the initial selection reaches the
        // strip and the checkbox number.
        selectedImages.addOnListChangedCallback(
            selectedAdapter.dataChangedCallback
        )
        selectedImages.addOnListChangedCallback(object : ObservableListChangedListener<MediaFile>() {
            override fun onChanged(sender: ObservableList<MediaFile>?) {
                bindTitleBarCheckBox()
            }
        })
        intent?.extras?.getParcelable<MediaFile>(PARAM_KEY_CURRENT_IMAGE)?.let {
            currentImage = it
        }
        // getBoolean returns false for a missing key when extras exist.
        intent?.extras?.getBoolean(PARAM_KEY_IS_SUPPORT_EDIT)?.let {
            isSupportEdit = it
        }
        // The true fallback applies only when the intent carries no extras.
        isSupportEditBrush = intent?.extras?.getBoolean(PARAM_KEY_IS_SUPPORT_EDIT_BRUSH) ?: true

        if (templatePreview) {
            isSupportEdit = false
        }
        InternalConstants.getSelectedImagesFromIntent(intent)?.let {
            selectedImages.addAll(it)
        }

        // Runs last, so currentImage is already known when the pager is positioned after loading.
        loadAllImageFiles()
    }

    @SuppressLint("SetTextI18n")
    private fun bindTitleBarCheckBox() {
        with(viewDataBinding.titleBarCheckbox) {
            // Shows the 1-based place in the selection, for example "3" for the third pick.
            // Unselected images show a cleared box.
            selectedImages.indexOf(currentImage).let { index ->
                if (index >= 0) {
                    isSelected = true
                    text = (index + 1).toString()
                } else {
                    isSelected = false
                    text = ""
                }
            }
        }
    }

    private fun initPreviewContainer(previewContainer: ViewPager2) {
        previewContainer.adapter = previewAdapter
        // This fires for programmatic setCurrentItem calls as well as swipes, so both paths update
        // the highlight.
        previewContainer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onPreviewImageChanged(position)
            }
        })
    }

    private fun initSelectedContainer(selectedContainer: RecyclerView) {
        selectedContainer.visibility = if (templatePreview) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // 关闭 item 刷新动画
        (selectedContainer.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        // Changes are redrawn through notifyItemChanged, and turning off change animations avoids
        // a crossfade on each page swipe.
        selectedContainer.layoutManager = LinearLayoutManager(
            selectedContainer.context,
            RecyclerView.HORIZONTAL,
            false
        )
        selectedContainer.adapter = selectedAdapter
        selectedContainer.clipToPadding = false
        selectedContainer.addItemDecoration(
            MediaStoreRectItemDecoration(
                itemDividerWidth,
                0,
                itemDividerWidth,
                0
            )
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadAllImageFiles() {
        GlobalScope.launch(Dispatchers.IO) {
            // Uses the cached media list filtered to images when a cache exists. Otherwise it
            // takes the files of the first query result, or an empty list.
            val data = InternalCacheMgr.allMediaFileCache?.run {
                filter { file ->
                    file.isImage()
                }
            } ?: MediaProvider.queryMediaFiles(
                applicationContext,
                12
            ).firstOrNull()?.files ?: emptyList()
            // Switches back to the main thread before touching the list, the adapter and the
            // views.
            withContext(Dispatchers.Main) {
                allImages.addAll(data)
                // The adapter receives the same list instance that onPreviewImageChanged indexes.
                previewAdapter.data = allImages
                previewAdapter.notifyDataSetChanged()
                // 设置预览滑动选中照片
                resetViewPagerCurrentItem(currentImage)
            }
        }
    }

    private fun onPreviewImageChanged(position: Int) {
        // The position comes from the pager, which is backed by allImages, so it indexes that list
        // directly.
        val newImage = allImages[position]
        // The old image is read before it is overwritten, so its strip item loses the highlight
        // while the new one gains it.
        val oldImage = selectedAdapter.currentImage
        // 刷新底部已选列表中该图片所在的 item
        val notifyItemFunc: (MediaFile?) -> Unit = { image ->
            if (image != null) {
                val index = selectedImages.indexOf(image)
                // Images that are not selected have no strip item, so nothing is notified for
                // them.
                if (index >= 0) {
                    selectedAdapter.notifyItemChanged(index)
                }
            }
        }
        currentImage = newImage
        selectedAdapter.currentImage = newImage
        notifyItemFunc(oldImage)
        notifyItemFunc(newImage)
        bindTitleBarCheckBox()
    }

    /**
     * 图片预览页面滑动到指定的图片
     */
    private fun resetViewPagerCurrentItem(item: MediaFile?) {
        // A null image, or one missing from allImages, leaves the pager where it is. Otherwise it
        // jumps there without a smooth scroll.
        item ?: return
        allImages.indexOf(item).takeIf { it >= 0 }?.let { index ->
            viewDataBinding.previewContainer.setCurrentItem(index, false)
        }
    }

    companion object {

        private const val PARAM_KEY_CURRENT_IMAGE = "currentImage"

        private const val PARAM_KEY_IS_SUPPORT_EDIT = "isSupportEdit"

        private const val PARAM_KEY_IS_SUPPORT_EDIT_BRUSH = "isSupportEditBrush"
        private const val PARAM_KEY_TEMPLATE_PREVIEW = "templatePreview"

        @JvmStatic
        fun jump(activity: Activity, launchUniqueId: Long, targetImage: MediaFile, list: List<MediaFile>?, isSupportEdit: Boolean, templatePreview: Boolean = false, supportEditBrush: Boolean = false) {
            val intent = Intent(activity, PreviewImageActivity::class.java)
            MediaPicker.setLaunchUniqueIdToIntent(intent, launchUniqueId)
            intent.putExtra(PARAM_KEY_CURRENT_IMAGE, targetImage)
            InternalConstants.setSelectedImagesForIntent(intent, list)
            intent.putExtra(PARAM_KEY_IS_SUPPORT_EDIT, isSupportEdit)
            intent.putExtra(PARAM_KEY_IS_SUPPORT_EDIT_BRUSH, supportEditBrush)
            intent.putExtra(PARAM_KEY_TEMPLATE_PREVIEW, templatePreview)
            activity.startActivityForResult(intent, 257)
        }

    }

    override fun finish() {
        // Back or close also produces RESULT_OK, with isSubmit false, so the caller still gets the
        // edited selection without a confirm.
        if (!templatePreview) {
            Intent().also { intent ->
                InternalConstants.setSubmitFlagForIntent(intent, isSubmit)
                InternalConstants.setSelectedImagesForIntent(intent, selectedImages)
                setResult(Activity.RESULT_OK, intent)
            }
        }
        super.finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A 258 result replaces the selection with the returned list, and a null or empty list
        // clears it. If the returned submit flag is set, this screen closes and passes the flag on
        // through finish.
        if (requestCode == 258 && resultCode == Activity.RESULT_OK) {
            // 确认所选图片
            val list = InternalConstants.getSelectedImagesFromIntent(data)
            selectedImages.clear()
            if (!list.isNullOrEmpty()) {
                selectedImages.addAll(list)
            }
            isSubmit = InternalConstants.getSubmitFlagFromIntent(data)
            if (isSubmit) {
                finish()
            }
        }
    }

}
