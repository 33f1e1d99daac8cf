/*
 * Shows a full-screen editor for one media image, in crop-and-rotate or mosaic mode, and returns
 * the edited picture as a JPEG file through a callback. The companion's show() sets the mode, file
 * and callback as plain properties and adds the fragment on the back stack. onCreateView sets up
 * the views for that mode and starts loadBitmap, which decodes the image off the main thread and
 * binds it to the matching editor. Rotate and save also work on the IO dispatcher and return to
 * Main, and both refuse to run while the first decode is still in progress. onDestroyView recycles
 * the held bitmap and resets every field.
 */
package com.ralsavex.module.media.store.picker.business.mediapicker.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.WorkerThread
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.base.page.BaseFragment
import com.ralsavex.module.media.store.base.MediaFile
import com.ralsavex.module.media.store.base.utils.MediaStoreBitmapUtils
import com.ralsavex.module.media.store.base.utils.MediaStoreFileUtils
import com.ralsavex.module.media.store.base.utils.MediaStoreStatusBarUtils
import com.ralsavex.module.media.store.base.utils.MediaStoreUriUtils
import com.ralsavex.module.media.store.picker.common.InternalCacheMgr
import com.ralsavex.module.media.store.picker.databinding.MediaStoreFragmentEditImageBinding
import com.ralsavex.uilib.crouton.Crouton
import com.ralsavex.uilib.crouton.Style
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class EditImageFragment : BaseFragment() {
    private var viewDataBinding: MediaStoreFragmentEditImageBinding? = null

    /**
     * -1 means no mode. Only EDIT_MODE_CROP and EDIT_MODE_MOSAIC are handled, so any other value
     * hides both editors and saving always yields null.
     */
    var editMode = -1
    var mediaFile: MediaFile? = null

    var onSaveImageSuccess: ((File) -> Unit)? = null

    private var imageFilePath: String? = null
    private var bitmap: Bitmap? = null
    /**
     * Set from the start of loadBitmap until its Main-thread block. It blocks a second decode and
     * makes rotate and save show a "try later" message.
     */
    private var bitmapDecoding = false

    /**
     * Recycles the previous bitmap before storing the new one, so each decoded or rotated bitmap
     * replaces the last. Outside the two modes the bitmap is stored but shown nowhere.
     */
    private fun bindBitmap(bitmap: Bitmap?) {
        MediaStoreBitmapUtils.recycleBitmap(this.bitmap)
        this.bitmap = bitmap
        when (editMode) {
            EDIT_MODE_CROP -> {
                viewDataBinding?.cropContent?.setImageBitmap(bitmap)
            }
            EDIT_MODE_MOSAIC -> {
                viewDataBinding?.mosaicContent?.setSrcBitmap(bitmap)
            }
        }
    }

    private fun loadBitmap() {
        if (mediaFile == null) {
            return
        }
        if (bitmapDecoding) {
            // 加载中
            return
        }
        bitmapDecoding = true
        // Marks the page busy until the Main-thread block below clears it.
        setOnBusy(true, false)
        // Tied to the view lifecycle, so the work is cancelled when the view is destroyed. The
        // path is kept in imageFilePath because saveImage later derives the output file from it.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // 图像文件路径
            imageFilePath = MediaStoreUriUtils.getRealPathFromUri(
                requireContext().contentResolver,
                InternalCacheMgr.getActualImageFileUri(mediaFile!!)
            )
            // 读取图像
            val bitmap = MediaStoreBitmapUtils.decodeFile(
                imageFilePath,
                MediaStoreBitmapUtils.getMaxBitmapSize(requireContext()),
                Bitmap.Config.ARGB_8888
            )
            // 绑定数据
            withContext(Dispatchers.Main) {
                // Cleared even when decoding returned null. The editor then stays empty, but
                // rotate and save are allowed again.
                bitmapDecoding = false
                setOnBusy(false)
                if (bitmap != null) {
                    bindBitmap(bitmap)
                }
            }
        }
    }

    /**
     * Each tap passes the stored source bitmap with -90 degrees. The result goes through
     * bindBitmap, which recycles the old bitmap and shows the new one.
     */
    private fun rotateImage() {
        if (bitmapDecoding) {
            Crouton.makeApplicationText("图片加载中，请稍后再试", Style.INFO).display()
            return
        }
        setOnBusy(true, false)
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // 图像旋转
            val rotatedBitmap = MediaStoreBitmapUtils.rotateBitmap(bitmap, -90)
            withContext(Dispatchers.Main) {
                setOnBusy(false)
                // When rotation fails, the current bitmap stays bound unchanged.
                if (rotatedBitmap == null) {
                    Crouton.makeApplicationText("旋转图片失败", Style.INFO).display()
                    return@withContext
                }
                bindBitmap(rotatedBitmap)
            }
        }
    }

    /**
     * Takes ownership of the given bitmap: the finally block recycles it whether saving succeeds,
     * returns null or throws. Callers must therefore pass a bitmap that nothing still displays.
     */
    @WorkerThread
    private fun saveImage(bitmap: Bitmap?): File? {
        if (bitmap == null) {
            return null
        }
        // 保存文件
        try {
            // The output location comes from the source path, so a failed path lookup in
            // loadBitmap can make this return null.
            val outputFile = MediaStoreFileUtils.createImageEditFile(requireContext(), imageFilePath)
            if (outputFile == null) {
                ZLog.d(30, "[$TAG] -> saveImage createEditImageFile failed")
                return null
            }
            // Always writes JPEG at quality 100, whatever the source format was.
            val success = MediaStoreBitmapUtils.saveBitmap(
                bitmap,
                Bitmap.CompressFormat.JPEG,
                100,
                outputFile
            )
            if (!success) {
                ZLog.d(30, "[$TAG] -> saveImage saveBitmap failed")
                return null
            }
            return outputFile
        } finally {
            MediaStoreBitmapUtils.recycleBitmap(bitmap)
        }
    }

    private fun saveImageAndClose() {
        if (bitmapDecoding) {
            Crouton.makeApplicationText("图片加载中，请稍后再试", Style.INFO).display()
            return
        }
        setOnBusy(true, false)
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // 保存文件
            var imageFile: File? = null
            try {
                // The mode picks the bitmap to save: the crop view's cropped result or the mosaic
                // view's output. Any other mode gives null, which shows the failure message.
                imageFile = when (editMode) {
                    EDIT_MODE_CROP -> {
                        saveImage(viewDataBinding?.cropContent?.getCroppedImage())
                    }
                    EDIT_MODE_MOSAIC -> {
                        saveImage(viewDataBinding?.mosaicContent?.getMosaicBitmap())
                    }
                    else -> {
                        null
                    }
                }
            } catch (ex: Throwable) {
                // Any throwable from producing or saving the bitmap is only logged. imageFile
                // stays null, so the user sees the code 101 message instead of a crash.
                ZLog.e(30, "[${TAG}] -> saveImage err", ex)
            }
            withContext(Dispatchers.Main) {
                setOnBusy(false)
                if (imageFile == null) {
                    Crouton.makeApplicationText("图片保存失败，code: 101", Style.INFO).display()
                    return@withContext
                }
                // 返回数据
                val handler = Handler(Looper.getMainLooper())
                // The callback is posted rather than called directly, so it runs on a later
                // main-loop turn, after popBackStack has been requested here. It is read at that
                // time through ?., so nothing is invoked if onDestroyView has already cleared it.
                handler.post {
                    onSaveImageSuccess?.invoke(imageFile)
                }
                // 关闭页面
                parentFragmentManager.popBackStack()
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = MediaStoreFragmentEditImageBinding.inflate(inflater, container, false)
        viewDataBinding?.lifecycleOwner = viewLifecycleOwner
        // The root is padded by the status bar height. It also consumes clicks, because the
        // fragment is added over the activity content and touches would otherwise reach the views
        // beneath.
        viewDataBinding?.root?.run {
            // 顶部留白
            setPadding(0, MediaStoreStatusBarUtils.getStatusBarHeight(requireActivity()), 0, 0)
            // 防止页面穿透
            setOnClickListener {
                // dummy click
            }
        }

        viewDataBinding?.optionBarClose?.setOnClickListener {
            // 关闭
            parentFragmentManager.popBackStack()
        }
        viewDataBinding?.optionBarSubmit?.setOnClickListener {
            // 保存
            saveImageAndClose()
        }
        viewDataBinding?.rotateButton?.setOnClickListener {
            // 旋转图片
            rotateImage()
        }
        // Only crop mode shows the rotate button. setFixedAspectRatio(false) lets the crop box
        // take any width-to-height ratio.
        when (editMode) {
            EDIT_MODE_CROP -> {
                // 裁剪
                viewDataBinding?.rotateButton?.isVisible = true
                viewDataBinding?.cropContent?.isVisible = true
                viewDataBinding?.mosaicContent?.isVisible = false
                viewDataBinding?.optionBarTitle?.text = "调整"
                viewDataBinding?.cropContent?.setFixedAspectRatio(false)
            }
            EDIT_MODE_MOSAIC -> {
                // 马赛克
                viewDataBinding?.rotateButton?.isVisible = false
                viewDataBinding?.cropContent?.isVisible = false
                viewDataBinding?.mosaicContent?.isVisible = true
                viewDataBinding?.optionBarTitle?.text = "马赛克"
            }
            else -> {
                viewDataBinding?.rotateButton?.isVisible = false
                viewDataBinding?.cropContent?.isVisible = false
                viewDataBinding?.mosaicContent?.isVisible = false
                viewDataBinding?.optionBarTitle?.text = ""
            }
        }
        // Currently a no-op, since its body is empty.
        resizeLayoutHeight()
        // Runs after the mode is applied because bindBitmap chooses the target view from editMode.
        loadBitmap()
        return viewDataBinding?.root
    }

    /**
     * Resets the mode, file and callback that show() set. A view recreated afterwards would
     * therefore fall into the empty else branch and load nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        MediaStoreBitmapUtils.recycleBitmap(bitmap)
        bitmap = null
        editMode = -1
        mediaFile = null
        onSaveImageSuccess = null
        viewDataBinding = null
        imageFilePath = null
        bitmapDecoding = false
    }

    private fun resizeLayoutHeight() {
        // do nothing
    }

    internal companion object {
        const val EDIT_MODE_CROP = 101
        const val EDIT_MODE_MOSAIC = 102

        /**
         * The fragment is added over android.R.id.content and put on the back stack, so the close
         * button's popBackStack, the back key and a successful save all remove it.
         * commitAllowingStateLoss lets the transaction commit even after the activity's state has
         * been saved.
         */
        fun show(
            activity: FragmentActivity,
            editMode: Int,
            mediaFile: MediaFile,
            onSaveImageSuccess: (File) -> Unit
        ) {
            val imageEditFragment = EditImageFragment()
            imageEditFragment.editMode = editMode
            imageEditFragment.mediaFile = mediaFile
            imageEditFragment.onSaveImageSuccess = onSaveImageSuccess
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, imageEditFragment, "ImageEditFragment")
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }
}
