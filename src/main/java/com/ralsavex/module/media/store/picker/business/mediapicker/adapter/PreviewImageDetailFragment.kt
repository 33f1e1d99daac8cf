/*
 * Shows one media file full-screen in a zoomable subsampling image view, inside a fragment built
 * by create with the file stored in its arguments. On each resume, bindImageData resolves the
 * file's uri and acts only when that uri differs from the last one started: http(s) images are
 * downloaded through ImageDownloadManager with a progress wheel and tap-to-retry, and other uris
 * are loaded as local files. Both paths send the file through processImageIfNeeded on the IO
 * dispatcher, which writes a mirrored copy into a cached preview_ file for mirrored EXIF
 * orientations. The shared fields imageFileUri and showCurrent, together with the view's LoadTask,
 * decide whether a late result is still applied.
 */
package com.ralsavex.module.media.store.picker.business.mediapicker.adapter

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.davemorrissey.labs.subscaleview.decoder.CompatDecoderFactory
import com.davemorrissey.labs.subscaleview.decoder.SkiaImageDecoder
import com.davemorrissey.labs.subscaleview.decoder.SkiaImageRegionDecoder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.filetransfer.callback.DownloadListener
import com.ralsavex.module.filetransfer.download.db.LaunchDownloadModel
import com.ralsavex.module.media.store.base.MediaFile
import com.ralsavex.module.media.store.picker.R
import com.ralsavex.module.media.store.picker.common.InternalCacheMgr
import com.ralsavex.module.media.store.picker.databinding.MediaStoreFragmentPreviewImageBinding
import com.ralsavex.module.subsamplingscaleimageview.ZZSubsamplingScaleImageView
import com.ralsavex.module.subsamplingscaleimageview.download.ImageDownloadManager
import com.ralsavex.uilib.crouton.Crouton
import com.ralsavex.uilib.crouton.Style

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every method body begins with a PatchProxy.proxy call on changeQuickRedirect. When that call
 * reports isSupported, the method returns the proxy's result and skips its own body. The NBS calls
 * in the lifecycle methods only bracket that work.
 */
@NBSInstrumented
class PreviewImageDetailFragment : Fragment(){

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Assigned in onCreateView and not cleared here. While it is null, bindImageData returns
     * without doing anything and the download callbacks skip their progress-wheel updates.
     */
    var viewBinding: MediaStoreFragmentPreviewImageBinding? = null

    /**
     * Read from the arguments bundle in onCreate; a null value makes bindImageData return at once.
     */
    var mediaFile : MediaFile? = null

    /**
     * True only between onResume and onPause. A local image that finishes while it is false is not
     * shown, and a download failure shows its alert only while it is true.
     */
    private var showCurrent :Boolean = false
    /**
     * The uri that bindImageData last started loading. Comparing against it keeps repeated
     * onResume calls from reloading the same image, and setting it to null forces the next bind to
     * load again.
     */
    private var imageFileUri : Uri? = null

    companion object {

        /**
         * Passed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val EXTRA_MEDIA_FILE = "media_file"
        /**
         * 60 * 60 * 1000 = 3,600,000 ms; cleanOldTempFiles deletes preview_ files older than this.
         */
        private const val TEMP_FILE_MAX_AGE_MS = 60 * 60 * 1000L // 1小时

        // 常量定义
        private const val JPEG_QUALITY = 100
        /**
         * 10 * 60 * 1000 = 600,000 ms, the minimum gap between two cleanup passes.
         */
        private const val CLEAN_INTERVAL = 10 * 60 * 1000L // 10分钟

        /**
         * Lives in the companion object, so every instance in the process shares this throttle.
         * Starting at 0 means the first call always passes the interval check.
         */
        private var lastCleanTime = 0L

        /**
         * Puts the file into the arguments Bundle, where onCreate reads it back, including after
         * the system recreates the fragment. A null file is stored as is.
         */
        fun create(data: MediaFile?): PreviewImageDetailFragment {
            val patchMethodProxy = PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 4964, arrayOf<Class<*>>(MediaFile::class.java), PreviewImageDetailFragment::class.java)
            if (patchMethodProxy.isSupported) {
                return patchMethodProxy.result as PreviewImageDetailFragment
            }

            val fragment = PreviewImageDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_MEDIA_FILE, data)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Called from onResume and from the retry click. It keeps the view's LoadTask when that task
     * already has the resolved uri string as its id, and otherwise recycles the view and installs
     * a new task. It then starts loading only when imageFileUri changed: remote uris go to
     * loadRemoteImage with the progress wheel shown, and local ones go through
     * processImageIfNeededAsync.
     */
    private fun bindImageData() {
        val patchMethodProxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4956, arrayOfNulls<Class<*>>(0), Void.TYPE)
        if (patchMethodProxy.isSupported) {
            return
        }
        val binding = viewBinding ?: return
        val imageView = binding.imageView ?: return
        val currentMediaFile = mediaFile ?: return

        val currentImageFileUri= InternalCacheMgr.getActualImageFileUri(currentMediaFile)
        val currentImageUrl = currentImageFileUri.toString()
        var loadTask = imageView.imageLoadTask

        if (!loadTask.isSameId(currentImageUrl)) {
            // Clears whatever image the view holds for another id before the new task is attached.
            imageView.recycle()
            loadTask = ZZSubsamplingScaleImageView.LoadTask(currentImageUrl).also {
                imageView.imageLoadTask = it
            }
        }

        if (imageFileUri != currentImageFileUri){
            imageFileUri = currentImageFileUri
            
            // A prefix check on the scheme, so both http and https take the download path. Other
            // schemes take the local path, where a uri with no path or no existing file yields a
            // null processed uri and the original uri is shown.
            if (currentImageFileUri.scheme?.startsWith("http") == true){
                binding.progressWheel?.visibility = View.VISIBLE
                loadRemoteImage(currentImageUrl, loadTask, imageView)
            }else{
                binding.progressWheel?.visibility = View.GONE

                // 使用异步方式处理图片方向
                processImageIfNeededAsync(currentImageFileUri, binding.root?.context) { processedUri ->
                    android.os.Handler(android.os.Looper.getMainLooper()).post {
                        // Applies the result only if the fragment is still attached with a view,
                        // no newer uri has been bound meanwhile, and the page is resumed.
                        if (isAdded && view != null &&
                            imageFileUri == currentImageFileUri && showCurrent) {
                            viewBinding?.progressWheel?.visibility = View.GONE
                            // A null result means no mirroring was needed or processing failed, so
                            // the original uri is shown.
                            imageView.setImage(ImageSource.uri(processedUri ?: currentImageFileUri))
                            // Records the loaded path on the shared task, just as loadRemoteImage
                            // records the cache file path.
                            loadTask.imageFilePath = currentImageUrl
                        } else if (imageFileUri == currentImageFileUri && !showCurrent) {
                            // Paused: forget the uri so the next onResume processes this image again.
                            imageFileUri = null
                        }
                    }
                }
            }
        }
    }
    
    /**
     * 清理旧的临时文件
     */
    private fun cleanOldTempFiles(context: Context?) {
        // Deletes stale preview_ copies from the app cache directory, at most once per
        // CLEAN_INTERVAL across all instances; it is called only from processImageIfNeeded on the
        // IO dispatcher.
        val patchMethodProxy = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 4958, arrayOf<Class<*>>(Context::class.java), Void.TYPE)
        if (patchMethodProxy.isSupported) {
            return
        }
        try {
            val currentTime = System.currentTimeMillis()
            // Skips the pass when the previous one ran less than CLEAN_INTERVAL ago; for example,
            // a call 4 minutes after the last pass returns here.
            if (currentTime - lastCleanTime < CLEAN_INTERVAL) {
                return // 避免频繁清理
            }
            // Stamped before the directory is read, so a pass that returns early or throws below
            // still counts toward the throttle.
            lastCleanTime = currentTime
            
            val cacheDir = context?.cacheDir ?: return
            val files = cacheDir.listFiles() ?: return
            
            for (file in files) {
                // Only files with the preview_ prefix written by processImageIfNeeded are
                // candidates. A file last modified 70 minutes ago exceeds the 60-minute limit and
                // is deleted; one from 30 minutes ago stays. The result of delete is ignored.
                if (file.name.startsWith("preview_") && 
                    (currentTime - file.lastModified()) > TEMP_FILE_MAX_AGE_MS) {
                    file.delete()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace() // 清理失败不影响主要功能
        }
    }
    
    /**
     * 加载远程图片
     */
    private fun loadRemoteImage(currentImageUrl: String, loadTask: ZZSubsamplingScaleImageView.LoadTask, imageView: ZZSubsamplingScaleImageView) {
        // Downloads a remote image into the download manager's cache file for this URL. It reports
        // progress on the wheel, runs the finished file through mirror processing, and shows the
        // failure drawable on error. It also installs the view's event and click listeners, and
        // the click listener retries after a failure.
        val patchMethodProxy = PatchProxy.proxy(arrayOf<Any?>(currentImageUrl, loadTask, imageView), this, changeQuickRedirect, false, 4960, arrayOf<Class<*>>(String::class.java, ZZSubsamplingScaleImageView.LoadTask::class.java, ZZSubsamplingScaleImageView::class.java), Void.TYPE)
        if (patchMethodProxy.isSupported) {
            return
        }
        val imageDownloadManager = ImageDownloadManager.instance
        // The cache file is requested by URL before the download starts, so onComplete reads the
        // finished file from the same location.
        val cacheFile = imageDownloadManager.cacheManager.getCacheFile(currentImageUrl)
        val cacheFileStr = cacheFile.absolutePath
        
        loadTask.imageFilePath = cacheFileStr
        
        val downloadListener = object : DownloadListener() {
            override fun onComplete(task: LaunchDownloadModel) {
                // 检查URL是否仍然匹配
                if (!imageView.imageLoadTask?.isSameId(currentImageUrl)!!) {
                    return
                }
                
                // 使用异步方式处理图片方向
                processImageIfNeededAsync(Uri.fromFile(cacheFile), viewBinding?.root?.context) { processedUri ->
                    android.os.Handler(android.os.Looper.getMainLooper()).post {
                        if (isAdded && view != null && imageView.imageLoadTask?.isSameId(currentImageUrl)!!) {
                            viewBinding?.progressWheel?.visibility = View.GONE
                            // Uses the processed copy when one was produced, otherwise the
                            // downloaded cache file.
                            val filePath = processedUri?.path ?: cacheFile.absolutePath
                            imageView.setImage(ImageSource.uri(filePath))
                            // 标记为加载完成
                            imageView.imageLoadTask?.imageStatus = 2
                        }
                    }
                }
            }

            override fun onDownloading(task: LaunchDownloadModel) {
                if(!imageView.imageLoadTask?.isSameId(currentImageUrl)!!){
                    return
                }

                // percent is the downloaded fraction: sofar 50 of total 200 gives 0.25, which
                // becomes progress 90 out of 360 and the text 25%.
                val percent = task.sofar * 1.0f / task.total
                val progress = Math.round(percent * 360)
                val progressText = Math.round(percent * 100)
                
                viewBinding?.let { binding ->
                    binding.progressWheel?.let { progressWheel ->
                        progressWheel.progress = progress
                        progressWheel.text = "$progressText%"
                    }
                }
            }

            override fun onError(task: LaunchDownloadModel, e: Exception?, responseCode: Int) {
                if (!imageView.imageLoadTask?.isSameId(currentImageUrl)!!) {
                    return
                }

                // Swaps in the failure drawable and marks status 3, which the click listener below
                // checks to decide whether a tap retries.
                viewBinding?.progressWheel?.visibility = View.GONE
                imageView.setImage(ImageSource.resource(R.drawable.media_store_image_failure))
                // 标记为加载失败
                imageView.imageLoadTask.imageStatus = 3
                // The alert appears only while this page is resumed, so a page in the background
                // fails without a message.
                if (showCurrent){
                    Crouton.makeApplicationText("图片下载失败", Style.ALERT).display()
                }
            }
        }
        
        loadTask.imageDownloadListener = downloadListener
        // Starts the download for this URL; progress, completion and errors arrive through the
        // listener above.
        imageDownloadManager.download(currentImageUrl, downloadListener)
        
        // Hides the progress wheel once the view is ready to draw or has failed to load. A preview
        // load error also swaps in the failure drawable, while a full-image load error only hides
        // the wheel.
        imageView.setOnImageEventListener(object : SubsamplingScaleImageView.OnImageEventListener {
            override fun onReady() {
                viewBinding?.progressWheel?.visibility = View.GONE
            }

            override fun onImageLoaded() {

            }

            override fun onPreviewLoadError(e: Exception) {
                imageView.setImage(ImageSource.resource(R.drawable.media_store_image_failure))
                viewBinding?.progressWheel?.visibility = View.GONE
            }

            override fun onImageLoadError(e: Exception) {
                viewBinding?.progressWheel?.visibility = View.GONE
            }

            override fun onTileLoadError(e: Exception) {

            }

            override fun onPreviewReleased() {

            }

        })

        // A tap has an effect only after a failed download (status 3). The task is removed from
        // the download manager, the view is cleared and the image is bound again, and
        // bindImageData then starts a fresh download.
        imageView.setOnClickListener { clickedView ->
            NBSActionInstrumentation.onClickEventEnter(clickedView)
            val clickPatchProxy = PatchProxy.proxy(arrayOf<Any?>(imageView, currentImageUrl, this, clickedView), null, changeQuickRedirect, true, 4961, arrayOf<Class<*>>(ZZSubsamplingScaleImageView::class.java, String::class.java, PreviewImageDetailFragment::class.java, View::class.java), Void.TYPE)
            if (clickPatchProxy.isSupported) {
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            AutoTrackClick.autoTrackOnClick(clickedView)
            // 下载失败时点击重试
            if (imageView.imageLoadTask.imageStatus == 3) {
                ImageDownloadManager.instance.removeTask(currentImageUrl)
                // Skips the retry if the view has been rebound to another URL since this listener
                // was set.
                if (imageView.imageLoadTask.isSameId(currentImageUrl)) {
                    imageView.recycle()
                    imageView.invalidate()
                    // bindImageData starts a new download only if imageFileUri differs from the
                    // current uri; this retry clears it first.
                    imageFileUri = null
                    bindImageData()
                }
            }
            NBSActionInstrumentation.onClickEventExit()
        }
    }
    
    /**
     * 同步处理图片方向
     */
    private fun processImageIfNeeded(uri: Uri, context: Context?): Uri? {
        // Runs on the IO dispatcher through processImageIfNeededAsync. It returns a uri to a
        // mirrored copy only for the four mirrored EXIF orientations. It returns null for a uri
        // without a path, a missing file, any other orientation, a null context, an undecodable
        // file or any exception, and the callers then show the original.
        val patchMethodProxy = PatchProxy.proxy(arrayOf<Any?>(uri, context), this, changeQuickRedirect, false, 4959, arrayOf<Class<*>>(Uri::class.java, Context::class.java), Uri::class.java)
        if (patchMethodProxy.isSupported) {
            return patchMethodProxy.result as Uri?
        }
        val imagePath = uri.path ?: return null
        var originalBitmap: Bitmap? = null
        var flippedBitmap: Bitmap? = null

        val imageFile = File(imagePath)
        if (!imageFile.exists()) {
            return null
        }

        // 检查EXIF方向，判断是否需要处理
        val exif = ExifInterface(imagePath)
        // A file without the tag reads as ORIENTATION_UNDEFINED, which is not in the list below,
        // so the method returns null.
        val orientation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_UNDEFINED
        )

        // 非镜像方向无需处理
        if (orientation !in listOf(
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL,
                ExifInterface.ORIENTATION_FLIP_VERTICAL,
                ExifInterface.ORIENTATION_TRANSPOSE,
                ExifInterface.ORIENTATION_TRANSVERSE
            )) {
            return null // 不需要处理，直接使用原始图片
        }

        // 检查是否已经处理过，避免重复处理
        val context = context ?: return null
        // The copy is named only after the source file name, so IMG_1.jpg becomes
        // preview_IMG_1.jpg in the cache directory; cleanOldTempFiles looks for that prefix.
        val processedImageFile = File(context.cacheDir, "preview_${imageFile.name}")

        // 如果处理后的文件已存在且比原文件新，直接返回
        if (processedImageFile.exists() && 
            processedImageFile.lastModified() >= imageFile.lastModified()) {
            return Uri.fromFile(processedImageFile)
        }

        // 清理旧的临时文件
        cleanOldTempFiles(context)

        return try {
            // 解码原始图片
            originalBitmap = NBSBitmapFactoryInstrumentation.decodeFile(imagePath) ?: return null

            // 创建水平翻转的矩阵
            val matrix = android.graphics.Matrix().apply {
                // 水平翻转：scaleX = -1
                postScale(-1f, 1f)
            }

            // 创建水平翻转的新图像
            flippedBitmap = Bitmap.createBitmap(
                originalBitmap, 0, 0,
                originalBitmap.width, originalBitmap.height,
                matrix, true
            )

            // 保存到临时文件
            processedImageFile.outputStream().use { out ->
                flippedBitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)
                out.flush()
            }
            
            // 更新EXIF方向信息
            val processedExif = ExifInterface(processedImageFile.absolutePath)
            // 去掉镜像后只保留旋转部分
            val normalOrientation = when (orientation) {
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> ExifInterface.ORIENTATION_NORMAL
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> ExifInterface.ORIENTATION_ROTATE_180
                ExifInterface.ORIENTATION_TRANSPOSE -> ExifInterface.ORIENTATION_ROTATE_270
                ExifInterface.ORIENTATION_TRANSVERSE -> ExifInterface.ORIENTATION_ROTATE_90
                else -> ExifInterface.ORIENTATION_NORMAL
            }
            processedExif.setAttribute(ExifInterface.TAG_ORIENTATION, normalOrientation.toString())
            // saveAttributes rewrites the processed file in place with the new tag.
            processedExif.saveAttributes()

            Uri.fromFile(processedImageFile)
        } catch (e: Exception) {
            e.printStackTrace()
            // 发生错误时返回null，使用原始图片
            null
        } finally {
            // 确保Bitmap资源被正确回收，避免内存泄漏
            originalBitmap?.recycle()
            flippedBitmap?.recycle()
        }
    }

    /**
     * 异步处理图片方向，避免阻塞主线程
     */
    private fun processImageIfNeededAsync(
        uri: Uri,
        context: Context?,
        callback: (Uri?) -> Unit
    ) {
        // Launches on lifecycleScope, does the file work on Dispatchers.IO, and calls back on the
        // scope's main-thread dispatcher. Any exception thrown while processing or by the callback
        // itself, a CancellationException included, ends in callback(null).
        val patchMethodProxy = PatchProxy.proxy(arrayOf<Any?>(uri, context, callback), this, changeQuickRedirect, false, 4957, arrayOf<Class<*>>(Uri::class.java, Context::class.java, Function1::class.java), Void.TYPE)
        if (patchMethodProxy.isSupported) {
            return
        }
        lifecycleScope.launch {
            try {
                // Blocking file, EXIF and bitmap work stays off the main thread here.
                val result = withContext(Dispatchers.IO) {
                    processImageIfNeeded(uri, context)
                }
                callback(result)
            } catch (e: Exception) {
                e.printStackTrace()
                callback(null)
            }
        }
    }

    /**
     * Only reads mediaFile from the arguments; the view is set up later in onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(this.javaClass.name);
        val patchMethodProxy = PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 4952, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE)
        if (patchMethodProxy.isSupported) {
            NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.name);
            return
        }
        super.onCreate(savedInstanceState)

        val bundle = arguments
        // API 33 and later use the typed getParcelable overload, and earlier versions use the
        // untyped one.
        mediaFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getParcelable(EXTRA_MEDIA_FILE, MediaFile::class.java)
        } else {
            bundle?.getParcelable(EXTRA_MEDIA_FILE)
        }
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.name);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.javaClass.name, "com.ralsavex.module.media.store.picker.business.mediapicker.adapter.PreviewImageDetailFragment", container)
        val patchMethodProxy = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 4954, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java)
        if (patchMethodProxy.isSupported) {
            val returnView = patchMethodProxy.result as View
            NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass.name, "com.ralsavex.module.media.store.picker.business.mediapicker.adapter.PreviewImageDetailFragment");
            return returnView
        }

        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        val binding = MediaStoreFragmentPreviewImageBinding.inflate(inflater, container, false)
        val imageView = binding.imageView
        // Both the full-image decoder and the tile decoder produce ARGB_8888 bitmaps.
        imageView.setBitmapDecoderFactory(
            CompatDecoderFactory<SkiaImageDecoder>(
                SkiaImageDecoder::class.java,
                Bitmap.Config.ARGB_8888
            )
        )
        imageView.setRegionDecoderFactory(
            CompatDecoderFactory<SkiaImageRegionDecoder>(
                SkiaImageRegionDecoder::class.java,
                Bitmap.Config.ARGB_8888
            )
        )

        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Lets the view rotate by the EXIF tag, including the rotation written into preview_
        // copies.
        imageView.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF)

        // From here on bindImageData can work; before this it returns early.
        viewBinding = binding
        NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass.name, "com.ralsavex.module.media.store.picker.business.mediapicker.adapter.PreviewImageDetailFragment");
        return binding.root
    }


    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.javaClass.name, "com.ralsavex.module.media.store.picker.business.mediapicker.adapter.PreviewImageDetailFragment");
        val patchMethodProxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4953, arrayOfNulls<Class<*>>(0), Void.TYPE)
        if (patchMethodProxy.isSupported) {
            NBSFragmentSession.fragmentSessionResumeEnd(this.javaClass.name, "com.ralsavex.module.media.store.picker.business.mediapicker.adapter.PreviewImageDetailFragment");
            return
        }
        super.onResume()
        // Set before binding so that a result arriving for this bind counts as visible. Together
        // with the imageFileUri check, returning to a page that is already loaded does not reload
        // it.
        showCurrent = true
        bindImageData()
        NBSFragmentSession.fragmentSessionResumeEnd(this.javaClass.name, "com.ralsavex.module.media.store.picker.business.mediapicker.adapter.PreviewImageDetailFragment");
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.javaClass.name, this);
        val patchMethodProxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4955, arrayOfNulls<Class<*>>(0), Void.TYPE)
        if (patchMethodProxy.isSupported) {
            return
        }
        super.onPause()
        // Only clears the flag. Running loads continue, and each decides on arrival whether to
        // apply its result.
        showCurrent = false
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.javaClass.name, "com.ralsavex.module.media.store.picker.business.mediapicker.adapter.PreviewImageDetailFragment", this);
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this.javaClass.name, "com.ralsavex.module.media.store.picker.business.mediapicker.adapter.PreviewImageDetailFragment");
    }

    /**
     * Reports the hint to NBSFragmentSession and then forwards it; loading in this class is driven
     * by onResume, not by this hint.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.javaClass.name);
        super.setUserVisibleHint(isVisibleToUser)
    }
}
