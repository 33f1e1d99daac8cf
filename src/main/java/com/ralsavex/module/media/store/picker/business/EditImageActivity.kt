/*
 * Full-screen screen for reviewing and editing a list of picked images. A ViewPager2 pager shows
 * each MediaFile. In normal mode a horizontal thumbnail strip underneath both follows the pager
 * and drives it. Both views read one shared ObservableArrayList, and currentImageIndex decides
 * which image the crop, mosaic, brush, beautify and delete actions work on. Edits never replace
 * list entries: result files are stored in InternalCacheMgr against the MediaFile, and then the
 * current item is refreshed in both adapters. On finish the possibly shrunk list and a submit flag
 * go back to the caller, unless this is a template preview without delete support.
 */
package com.ralsavex.module.media.store.picker.business

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2

import com.ralsavex.module.image.editor.api.page.EditImageContract
import com.ralsavex.module.image.editor.api.page.EditImageInput
import com.ralsavex.module.media.store.base.EditOptions
import com.ralsavex.module.media.store.base.MediaFile
import com.ralsavex.module.media.store.base.dialog.MediaStoreSimpleDialog
import com.ralsavex.module.media.store.base.utils.MediaStoreBitmapUtils
import com.ralsavex.module.media.store.base.utils.MediaStoreFileUtils
import com.ralsavex.module.media.store.base.utils.MediaStoreStatusBarUtils
import com.ralsavex.module.media.store.base.utils.MediaStoreUriUtils
import com.ralsavex.module.media.store.base.widget.recyclerview.MediaStoreRectItemDecoration
import com.ralsavex.module.media.store.picker.business.mediapicker.adapter.EditImageSelectedAdapter
import com.ralsavex.module.media.store.picker.business.mediapicker.adapter.PreviewImageAdapter
import com.ralsavex.module.media.store.picker.business.mediapicker.fragment.EditImageFragment
import com.ralsavex.module.media.store.picker.common.BasePortraitActivity
import com.ralsavex.module.media.store.picker.common.InternalCacheMgr
import com.ralsavex.module.media.store.picker.common.InternalConstants
import com.ralsavex.module.media.store.picker.databinding.MediaStoreActivityEditImageBinding
import com.ralsavex.module.media.store.picker.R
import com.ralsavex.uilib.crouton.Crouton
import com.ralsavex.uilib.crouton.Style

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements IImageEditClickListener and is set as the binding's clickListener, so the layout's
 * buttons land in the onClick methods below.
 */
internal class EditImageActivity : BasePortraitActivity(), IImageEditClickListener {

    companion object {
        private const val PARAM_KEY_TARGET_POSITION = "targetPosition"
        private const val PARAM_KEY_TEMPLATE_PREVIEW = "templatePreview"
        private const val PARAM_KEY_IS_SUPPORT_EDIT_BRUSH = "isSupportEditBrush"

        /**
         * 跳转进入EditImageActivity
         */
        @JvmStatic
        fun jump(
            activity: Activity,
            list: List<MediaFile>?,
            targetPosition: Int = 0,
            templatePreview: Boolean = false,
            supportEditBrush: Boolean = false,
            editOptions: EditOptions? = null,
        ) {
            // A null or empty list starts nothing, because the screen reads
            // selectedImages[currentImageIndex] as soon as it is created.
            if (list.isNullOrEmpty()) return
            val intent = Intent(activity, EditImageActivity::class.java).also {
                it.putExtra(PARAM_KEY_TARGET_POSITION, targetPosition)
                it.putExtra(PARAM_KEY_TEMPLATE_PREVIEW, templatePreview)
                it.putExtra(PARAM_KEY_IS_SUPPORT_EDIT_BRUSH, supportEditBrush)
                InternalConstants.setSelectedImagesForIntent(it, list)
                InternalConstants.setPreviewModelForIntent(it, editOptions)
            }
            // The caller must match request code 258 in its onActivityResult to read the list and
            // submit flag that finish() puts in the result.
            activity.startActivityForResult(intent, 258)
        }

        /**
         * 美化
         */
        private const val ERROR_CODE_BEAUTIFY_101 = 101
        /**
         * Each code names the beautify step that failed: 101 decode, 102 processing, 103 output
         * file creation, 104 saving, and 105 any thrown error.
         */
        private const val ERROR_CODE_BEAUTIFY_102 = 102
        private const val ERROR_CODE_BEAUTIFY_103 = 103
        private const val ERROR_CODE_BEAUTIFY_104 = 104
        private const val ERROR_CODE_BEAUTIFY_105 = 105
    }

    /**
     * Assigned in initView, so touching it before onCreate has run initView throws.
     */
    internal lateinit var viewDataBinding: MediaStoreActivityEditImageBinding
    /**
     * Index into selectedImages of the page on screen. It is changed only by onPreviewImageChanged
     * and the delete handler, and every edit handler indexes the list with it.
     */
    private var currentImageIndex = 0
    /**
     * Set only by onClickSubmit; finish() returns it so the caller can tell a submit apart from
     * close or back.
     */
    private var isSubmit = false
    /**
     * Read from the intent in initView before initData uses it. When true, the strip, bottom menu,
     * submit and delete views are hidden and the strip adapter is never notified.
     */
    private var templatePreview = false
    /**
     * Taken from EditOptions; in template preview it alone decides whether finish() sets a result.
     */
    private var supportDelete = false
    /**
     * Value 1 puts the template name before the counter, as in "Name(2/5)"; any other value shows
     * just "2/5".
     */
    private var titleType = 0

    /**
     * 6dp converted to pixels with rounding, used as the left and right gap of each thumbnail; at
     * density 3.0, 6*3+0.5 = 18.5, which truncates to 18px.
     */
    private val itemDividerWidth: Int by lazy {
        (6 * resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Only the beautify coroutine calls this, so the thread check lets one helper clear the busy
     * state and show the alert on the main thread from either side.
     */
    private fun beautifyFailed(message: String, style: Style) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            setOnBusy(false)
            Crouton.makeApplicationText(message, style).display()
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                setOnBusy(false)
                Crouton.makeApplicationText(message, style).display()
            }
        }
    }

    /**
     * Runs after every page change and item refresh so the beautify toggle always reflects whether
     * the current image has a beautified file.
     */
    private fun bindBeautifiedUI() {
        val beautified = InternalCacheMgr.isBeautified(selectedImages[currentImageIndex])
        viewDataBinding.beautifyIcon.isSelected = beautified
        viewDataBinding.beautifyText.isSelected = beautified
    }

    /**
     * 预览列表适配器
     */
    private val previewAdapter by lazy {
        PreviewImageAdapter(this)
    }

    /**
     * 已选择的图片列表——底部的列表
     */
    private val selectedAdapter by lazy {
        // A thumbnail tap only moves the pager without animation; the pager's page callback then
        // updates currentImageIndex and the highlight.
        EditImageSelectedAdapter { position, _ ->
            viewDataBinding.previewContainer.setCurrentItem(position, false)
        }
    }

    /**
     * 编辑的图片数据
     */
    private val selectedImages by lazy { ObservableArrayList<MediaFile>() }

    /**
     * Runs after initView, so templatePreview is already known and the binding exists.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initData() {
        // A negative start position is clamped to 0.
        currentImageIndex = intent.getIntExtra(PARAM_KEY_TARGET_POSITION, 0).coerceAtLeast(0)
        if (!templatePreview) {
            // The strip listens to list changes only when it is shown, so removals in
            // onClickDelete reach the thumbnails through this callback, while the pager needs
            // notifyDataSetChanged.
            selectedImages.addOnListChangedCallback(selectedAdapter.dataChangedCallback)
        }

        // Items are added after the callback is registered, so the strip receives the initial load
        // through it.
        InternalConstants.getSelectedImagesFromIntent(intent)?.let {
            selectedImages.addAll(it)
        }

        InternalConstants.getPreviewModelFromIntent(intent)?.let {
            // Delete visibility from EditOptions overrides what initView chose; without
            // EditOptions the initView setting stays.
            viewDataBinding.titleBarDelete.visibility = if (it.supportDelete) View.VISIBLE else View.GONE
            supportDelete = it.supportDelete
            titleType = it.titleType
        }

        // The pager adapter holds the same list instance as the strip, so a deletion is visible to
        // it once it is notified.
        previewAdapter.data = selectedImages
        previewAdapter.notifyDataSetChanged()
        // If the pager is already at this index, onPageSelected does not fire, so the next line
        // sets the title, highlight and beautify state directly.
        viewDataBinding.previewContainer.setCurrentItem(currentImageIndex, false)
        onPreviewImageChanged(currentImageIndex)
    }

    private fun initPreviewContainer(previewContainer: ViewPager2) {
        previewContainer.adapter = previewAdapter
        // Swipes, thumbnail taps and programmatic moves all reach onPreviewImageChanged through
        // this callback.
        previewContainer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onPreviewImageChanged(position)
            }
        })
    }

    private fun initSelectedContainer(selectedContainer: RecyclerView) {
        if (templatePreview) {
            selectedContainer.visibility = View.GONE
        } else {
            (selectedContainer.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            selectedContainer.layoutManager =
                LinearLayoutManager(selectedContainer.context, RecyclerView.HORIZONTAL, false)
            selectedContainer.adapter = selectedAdapter
            selectedContainer.clipToPadding = false
            selectedContainer.addItemDecoration(
                MediaStoreRectItemDecoration(itemDividerWidth, 0, itemDividerWidth, 0)
            )
        }
    }

    /**
     * Must run first in onCreate, because it creates the binding and sets templatePreview, which
     * initData and onPreviewImageChanged read.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        viewDataBinding =
            DataBindingUtil.setContentView(this, R.layout.media_store_activity_edit_image)
        viewDataBinding.also {
            it.lifecycleOwner = this
            it.clickListener = this

            // 适配状态栏
            it.root.setPadding(0, MediaStoreStatusBarUtils.getStatusBarHeight(this), 0, 0)

            templatePreview = intent.getBooleanExtra(PARAM_KEY_TEMPLATE_PREVIEW, false)

            initPreviewContainer(it.previewContainer)
            initSelectedContainer(it.selectedContainer)

            it.bottomMenu.visibility = if (templatePreview) View.GONE else View.VISIBLE
            it.submitBtn.visibility = if (templatePreview) View.GONE else View.VISIBLE
            it.titleBarDelete.visibility = if (templatePreview) View.GONE else View.VISIBLE

            // The brush entry depends only on the supportEditBrush flag from jump(), not on
            // templatePreview.
            it.brushContainer.visibility =
                if (intent.getBooleanExtra(PARAM_KEY_IS_SUPPORT_EDIT_BRUSH, false)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MediaStoreStatusBarUtils.setStatusBarTranslucent(window)
        initView()
        initData()
    }

    /**
     * Mode 101 is crop and 102 is mosaic. The returned file is stored against the image at
     * currentImageIndex at the moment the callback runs.
     */
    private fun jumpToEditImage(editMode: Int) {
        EditImageFragment.show(
            this,
            editMode,
            selectedImages[currentImageIndex]
        ) {
            InternalCacheMgr.setEditFile(selectedImages[currentImageIndex], it)
            notifyCurrentItemChanged()
        }
    }

    /**
     * 当前项数据改变——编辑、预览、已选择列表
     */
    internal fun notifyCurrentItemChanged() {
        // Both adapters show the same list, so the same index is refreshed in each; the strip is
        // skipped when it is hidden.
        previewAdapter.notifyItemChanged(currentImageIndex)
        if (!templatePreview) {
            selectedAdapter.notifyItemChanged(currentImageIndex)
        }
        bindBeautifiedUI()
    }

    /**
     * 当前预览的图片改变回调
     */
    @SuppressLint("SetTextI18n")
    private fun onPreviewImageChanged(position: Int) {
        // The old index is kept so the previous thumbnail can be redrawn without its highlight.
        val previousPosition = currentImageIndex
        currentImageIndex = position

        // Callers pass only pager positions or indexes already checked against the list size.
        val currentImage = selectedImages[position]
        if (!templatePreview) {
            selectedAdapter.currentImage = currentImage
            // 上次的图片刷新（背景修改）
            selectedAdapter.notifyItemChanged(previousPosition)
            // 当前图片刷新（背景修改）
            selectedAdapter.notifyItemChanged(position)
        }

        // 正在编辑的图片的所有角标刷新
        if (selectedImages.isEmpty()) {
            viewDataBinding.titleBarCount.text = ""
        } else {
            // With titleType 1, index 1 and four images the title reads "Name(2/4)"; otherwise it
            // reads "2/4".
            viewDataBinding.titleBarCount.text = if (titleType == 1) {
                "${currentImage.templateName}(${currentImageIndex + 1}/${selectedImages.size})"
            } else {
                "${currentImageIndex + 1}/${selectedImages.size}"
            }
        }
        bindBeautifiedUI()
    }

    /**
     * Close, submit, back and deleting the last image all reach the result here. When no result is
     * set, the caller gets Activity.RESULT_CANCELED with no data.
     */
    override fun finish() {
        if (!templatePreview || supportDelete) {
            setResult(Activity.RESULT_OK, Intent().also {
                InternalConstants.setSubmitFlagForIntent(it, isSubmit)
                InternalConstants.setSelectedImagesForIntent(it, selectedImages)
            })
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 123 is the request code onClickBrush uses. A null parse result leaves the image
        // unchanged.
        if (123 == requestCode) {
            val parseResult = EditImageContract().parseResult(resultCode, data)
            parseResult?.let {
                InternalCacheMgr.setEditFile(selectedImages[currentImageIndex], File(it.filePath))
                notifyCurrentItemChanged()
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return super.dispatchTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onClickClose(view: View) {
        finish()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onClickDelete(view: View) {
        // The list changes only after the user confirms in the dialog.
        MediaStoreSimpleDialog("提示", "是否要删除这张图片？") {
            // Removing from the observable list notifies the strip through the callback registered
            // in initData.
            selectedImages.removeAt(currentImageIndex)
            // Deleting the only image closes the screen, and finish() returns an empty list.
            if (selectedImages.isEmpty()) {
                finish()
            } else {
                previewAdapter.notifyDataSetChanged()
                // If the last item was removed, the index moves to the new last item; for example,
                // deleting the third of three images moves the index and the pager to 1.
                if (currentImageIndex >= selectedImages.size) {
                    viewDataBinding.previewContainer.setCurrentItem(
                        (selectedImages.size - 1).also { currentImageIndex = it },
                        false
                    )
                } else {
                    // Otherwise the next image has slid into the same index, so no page change
                    // fires and the UI is refreshed directly; for example, deleting index 0 of
                    // three shows the old second image as "1/2".
                    onPreviewImageChanged(currentImageIndex)
                }
            }
        }.show(supportFragmentManager, "ConfirmDialog")
    }

    override fun onClickSubmit(view: View) {
        // The flag is set before finish() so that the result carries it.
        isSubmit = true
        finish()
    }

    override fun onClickBeauty(view: View) {
        val currentImage: MediaFile = selectedImages[currentImageIndex] ?: return
        // 已美化过，则采用【取消美化】逻辑
        if (InternalCacheMgr.isBeautified(currentImage)) {
            InternalCacheMgr.removeBeautifiedFile(currentImage)
            notifyCurrentItemChanged()
            return
        }
        // 一键美化在后台线程处理
        setOnBusy(true, false)
        // Decoding, processing and writing run on the IO dispatcher. currentImage is captured, so
        // the result attaches to that image even if the page changes meanwhile.
        lifecycleScope.launch(Dispatchers.IO) {
            // Processing starts from whichever file URI InternalCacheMgr reports for the image.
            val imageFilePath: String? = MediaStoreUriUtils.getRealPathFromUri(
                contentResolver,
                InternalCacheMgr.getActualImageFileUri(currentImage)
            )
            var bitmap: Bitmap? = null
            var newBitmap: Bitmap? = null
            try {
                // 读取bitmap
                bitmap = MediaStoreBitmapUtils.decodeFile(
                    imageFilePath,
                    MediaStoreBitmapUtils.getMaxBitmapSize(applicationContext),
                    Bitmap.Config.ARGB_8888
                )
                if (null == bitmap) {
                    beautifyFailed("美化失败，code: $ERROR_CODE_BEAUTIFY_101", Style.ALERT)
                    return@launch
                }
                // 美化bitmap
                newBitmap = MediaStoreBitmapUtils.beautifyBitmap(bitmap)
                if (null == newBitmap) {
                    beautifyFailed("美化失败，code: $ERROR_CODE_BEAUTIFY_102", Style.ALERT)
                    return@launch
                }
                // 创建编辑产物文件
                val saveFile: File =
                    MediaStoreFileUtils.createImageEditFile(applicationContext, imageFilePath) ?: run {
                        beautifyFailed("美化失败，code: $ERROR_CODE_BEAUTIFY_103", Style.ALERT)
                        return@launch
                    }
                // 保存编辑产物Bitmap
                if (!MediaStoreBitmapUtils.saveBitmap(newBitmap, Bitmap.CompressFormat.JPEG, 100, saveFile)) {
                    beautifyFailed("美化失败，code: $ERROR_CODE_BEAUTIFY_104", Style.ALERT)
                    return@launch
                }
                // 美化操作成功
                withContext(Dispatchers.Main) {
                    setOnBusy(false)
                    InternalCacheMgr.setBeautifiedFile(currentImage, saveFile)
                    notifyCurrentItemChanged()
                }
            } catch (e: Throwable) {
                beautifyFailed("美化失败，code: $ERROR_CODE_BEAUTIFY_105", Style.ALERT)
            } finally {
                // Runs on every path, including the early returns, so neither bitmap outlives the
                // coroutine; the saved file is already written by then.
                MediaStoreBitmapUtils.recycleBitmap(bitmap)
                MediaStoreBitmapUtils.recycleBitmap(newBitmap)
            }
        }
    }

    override fun onClickCrop(view: View) {
        // 裁剪模式
        jumpToEditImage(101)
    }

    override fun onClickMosaic(view: View) {
        // 马赛克模式
        jumpToEditImage(102)
    }

    /**
     * The brush opens a separate editor through EditImageContract in mode 5, and onActivityResult
     * handles request 123. Nothing happens if no file path can be resolved.
     */
    override fun onClickBrush(view: View) {
        selectedImages[currentImageIndex]?.let {
            val imageFilePath = MediaStoreUriUtils.getRealPathFromUri(
                contentResolver,
                InternalCacheMgr.getActualImageFileUri(it)
            )
            imageFilePath?.let {
                startActivityForResult(
                    EditImageContract().createIntent(this, EditImageInput(it, 5)),
                    123
                )
            }
        }
    }
}
