/*
 * Drives the image-capture page of the media picker, tying a camera preview, the camera and
 * storage permission requests, and the selection limits held in the shared MediaPickerViewModel
 * together. onCreateView builds the layout from the image options, creates the camera controller,
 * and picks one of two modes: a plain selected-photo list, or template mode driven by observed
 * template LiveData. A CameraLifecycle mirrors the fragment's callbacks to start and stop the
 * camera. A capture runs through permission checks, limit checks, storage permission, file
 * creation and readiness before the camera writes the photo. The new image is then handed on
 * through the cache and onImageSaved.
 */
package com.ralsavex.module.media.store.picker.business.imagecapture

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import androidx.camera.core.CameraState
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ralsavex.base.page.BaseFragment
import com.ralsavex.module.media.store.base.ImageFile
import com.ralsavex.module.media.store.base.ImageFileProvider
import com.ralsavex.module.media.store.base.SampleModel
import com.ralsavex.module.media.store.base.TemplateModel
import com.ralsavex.module.media.store.base.utils.CommonUtils
import com.ralsavex.module.media.store.base.utils.MediaStoreFileUtils
import com.ralsavex.module.media.store.base.utils.MediaStoreImageUtils
import com.ralsavex.module.media.store.base.utils.MediaStorePermissionUtils
import com.ralsavex.module.media.store.base.utils.MediaStoreStatusBarUtils
import com.ralsavex.module.media.store.base.utils.MediaStoreToastUtils
import com.ralsavex.module.media.store.base.utils.MediaStoreViewUtils
import com.ralsavex.module.media.store.picker.MediaPicker
import com.ralsavex.module.media.store.picker.R
import com.ralsavex.module.media.store.picker.business.medialist.controller.CommonMediaListController
import com.ralsavex.module.media.store.picker.business.medialist.controller.MediaListController
import com.ralsavex.module.media.store.picker.business.mediapicker.viewmodel.MediaPickerViewModel
import com.ralsavex.module.media.store.picker.common.ImageLoader
import com.ralsavex.module.media.store.picker.common.InternalCacheMgr
import com.ralsavex.module.media.store.picker.common.camera.CameraCaptureImpl
import com.ralsavex.module.media.store.picker.common.camera.CameraFeature
import com.ralsavex.module.media.store.picker.common.camera.CameraLifecycle
import com.ralsavex.module.media.store.picker.common.camera.CameraUIState
import com.ralsavex.module.media.store.picker.common.camera.CaptureResult
import com.ralsavex.module.media.store.picker.common.camera.FocusPointDrawable
import com.ralsavex.module.media.store.picker.databinding.MediaStoreFragmentImageCaptureBinding
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission
import com.ralsavex.module.privacy.permission.common.DefaultDescriptionGenerator
import com.ralsavex.module.privacy.permission.conf.ZZPermissions
import com.ralsavex.zzrouter.core.ZZRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 拍摄模式
internal class ImageCaptureFragment : BaseFragment() {

    /**
     * The damping and stiffness values drive the focus indicator's scale and fade-in springs,
     * while the fade-out uses the lower alpha stiffness with no bounce. The progress duration is
     * reused as the delay before the recommend-area hint text is hidden.
     */
    companion object {
        /** 弹性动画的阻尼系数 */
        private const val SPRING_DAMPING_RATIO = 0.35f
        /** 弹性动画的刚度系数 */
        private const val SPRING_STIFFNESS = 800.0f
        /** 弹性透明动画的刚度系数 */
        private const val SPRING_STIFFNESS_ALPHA_OUT = 100.0f

        /** 进度条增长到最大所需时长 */
        private const val MAX_PROGRESS_ANIM_DURATION_MS = 3000
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the viewBinding getter throws a
     * NullPointerException if it is read outside that window.
     */
    private var _viewBinding: MediaStoreFragmentImageCaptureBinding? = null
    private val viewBinding: MediaStoreFragmentImageCaptureBinding
        get() = _viewBinding!!

    /**
     * Activity-scoped, so the picker's other pages share the same options, selection and template
     * state.
     */
    private lateinit var mediaPickerViewModel: MediaPickerViewModel

    /** Fragment的onResume()在这里是否是第一次 */
    private var firstResume = true

    /** 创建相机实例的Lifecycle */
    private val cameraLifecycle: CameraLifecycle by lazy {
        CameraLifecycle()
    }

    /** 相机控制器 */
    private var camera: CameraFeature? = null

    /**
     * Lets the camera controller reach the views: it shows the focus indicator at the touch point
     * and keeps the torch on/off state in the torch button's selected flag.
     */
    private val uiState = object : CameraUIState {
        override fun onCameraError(state: CameraState) {
        }

        // Uses the touch coordinates as the event reports them to place the focus indicator.
        override fun showFocusPointView(e: MotionEvent) {
            showFocusPoint(viewBinding.focusPointView, e.x, e.y)
        }

        // The torch button's selected flag is the only stored torch state, so the controller reads
        // it back here.
        override fun torchState(): Boolean {
            return viewBinding.switchTorchButton.isSelected
        }

        override fun updateTorchState(on: Boolean) {
            viewBinding.switchTorchButton.isSelected = on
        }
    }

    /**
     * Created only when templates are not supported; it stays null in template mode, so every call
     * on it is a null-safe no-op there.
     */
    internal var mediaListController: MediaListController? = null

    /**
     * The camera lifecycle is created with the fragment, before any view exists, so it is ready
     * when CameraCaptureImpl is built in onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraLifecycle.cameraOnCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MediaStoreFragmentImageCaptureBinding.inflate(inflater, container, false)
        // Pushes the title bar below the status bar by setting its top margin to the status bar
        // height.
        val titleBarParams = binding.titleBarContainer.layoutParams as ConstraintLayout.LayoutParams
        titleBarParams.topMargin =
            MediaStoreStatusBarUtils.getStatusBarHeight(requireActivity())
        binding.titleBarContainer.layoutParams = titleBarParams
        // Closing reports a cancel for this picker launch through its launchUniqueId and then
        // finishes the whole host activity, not just this fragment.
        binding.titleBarClose.setOnClickListener {
            MediaPicker.invokeCallbackCancel(
                ViewModelProvider(requireActivity()).get(MediaPickerViewModel::class.java)
                    .launchUniqueId
            )
            requireActivity().finish()
        }

        // Both buttons are no-ops until the camera controller has been created.
        binding.switchCameraButton.setOnClickListener {
            camera?.switchCamera()
        }

        binding.switchTorchButton.setOnClickListener {
            camera?.switchTorch()
        }
        binding.captureButton.setOnClickListener {
            takePicture()
        }

        binding.submitButton.setOnClickListener {
            submitCaptureImages()
        }

        // These start hidden; the template count observer and the camera-permission grant are what
        // show them later.
        binding.submitButton.visibility = View.GONE
        binding.cameraRecommendArea.visibility = View.GONE
        binding.cameraRecommendAreaText.visibility = View.GONE
        // The binding must be stored before updatePreviewRatio and camera creation, because both
        // read through the throwing viewBinding getter.
        _viewBinding = binding

        mediaPickerViewModel = ViewModelProvider(requireActivity()).get(MediaPickerViewModel::class.java)

        val imageOption = mediaPickerViewModel.mediaPickerOptions.imageOptions

        // 是否开启手势缩放
        val isOpenGestureZoom = imageOption.isOpenGestureZoom
        // 预览比例
        val previewRatioType = imageOption.previewRatioType
        // The ratio is applied to the preview's layout and also passed to the camera controller,
        // so the two agree on the preview shape.
        updatePreviewRatio(previewRatioType)

        camera = CameraCaptureImpl(
            requireContext(),
            cameraLifecycle,
            viewBinding.cameraPreview,
            uiState,
            isOpenGestureZoom,
            true,
            previewRatioType
        )

        // With headerType 0 the camera switch buttons are shown and the title text hidden; any
        // other value shows the title text, which template mode fills in from the selected
        // template.
        val showControlButton = imageOption.headerType == 0
        viewBinding.switchButtonContainer.visibility = if (showControlButton) View.VISIBLE else View.GONE
        viewBinding.titleBarText.visibility = if(showControlButton) View.GONE else View.VISIBLE

        // 描述文案
        val description = imageOption.description
        // The text view is hidden for null or empty text, but it is still assigned an empty string
        // if one is given.
        viewBinding.descriptionText.visibility =
            if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (description != null) {
            viewBinding.descriptionText.text = description
        }

        // Template mode hides the selected-photo strip and relies on the two observers below. The
        // other mode builds a list controller on the same binding.
        val supportTemplate = mediaPickerViewModel.supportTemplate()
        viewBinding.selectedContainer.visibility = if (supportTemplate) View.GONE else View.VISIBLE
        if (!supportTemplate) {
            // 选中照片列表
            mediaListController = CommonMediaListController(requireActivity(), viewBinding)
        } else {
            // 选中推荐模板列表
            mediaPickerViewModel.templateMediaCount.observe(this) {
                // Example: with maxSelectedCount 3 and a count of 3, the capture button gets the
                // disabled background. takePicture still makes its own limit check, so the
                // background only changes how the button looks.
                val maxMediaCount =
                    mediaPickerViewModel.mediaPickerOptions.imageOptions.maxSelectedCount
                // 点击拍摄按钮时是否禁用
                if (it >= maxMediaCount) {
                    viewBinding.captureButton.setBackgroundResource(R.drawable.media_store_btn_capture_disable)
                } else {
                    viewBinding.captureButton.setBackgroundResource(R.drawable.media_store_btn_capture)
                }
                // 底部提交按钮
                viewBinding.submitButton.visibility = if (it > 0) View.VISIBLE else View.GONE
            }
            // Each template selection refreshes both the sample area and the title bar text.
            mediaPickerViewModel.selectedTemplate.observe(this) {
                val template = it.template
                updateTemplateDemo(template)
                updateTitle(template)
            }
        }

        // 已选择列表控制器初始化
        mediaListController?.initSelectedContainer()
        // Runs after the binding is stored, because it reads the views in a posted block.
        calculateBottomUI()
        return viewBinding.root
    }


    /** 计算底部相关UI */
    private fun calculateBottomUI() {
        // Posted so that it runs after the first layout pass, when the root has measured sizes.
        viewBinding.root.post {
            // Treated as dp, since it is multiplied by the display density below.
            val bottomHeight = 232
            // 3:4 预览区下方剩余的高度
            val previewHeight = viewBinding.root.measuredHeight - viewBinding.root.measuredWidth * 4 / 3
            // Example: on a 1080x2340 px root with density 3, the preview area takes 1080*4/3 =
            // 1440 px, leaving 900 px. Here 232 dp is 696 px, so the bottom area grows to 900 px
            // and the template list gets 900 px.
            val bottomHeightPx = (bottomHeight * requireContext().resources.displayMetrics.density).toInt()

            // The capture button is only made visible here, after the sizes are known.
            viewBinding.captureButton.visibility = View.VISIBLE

            // The bottom area is only ever enlarged; when the leftover height is smaller, the
            // layout keeps its own height and the list height falls back to the dp minimum.
            if (previewHeight > bottomHeightPx) {
                val bottomLayoutParams = viewBinding.bottomLayoutContent.layoutParams as ConstraintLayout.LayoutParams
                bottomLayoutParams.height = previewHeight
                viewBinding.bottomLayoutContent.layoutParams = bottomLayoutParams
            }
            // 模版列表高度
            ViewModelProvider(requireActivity())
                .get(MediaPickerViewModel::class.java)
                .updateCaptureTemplateListHeight(previewHeight.coerceAtLeast(bottomHeightPx))
        }
    }

    /**
     * 准备拍摄
     * 相机初始化 && 打开预览
     */
    override fun onResume() {
        super.onResume()

        // The auto pop-up and the camera permission request run only on the first resume; later
        // resumes just restart the camera lifecycle and refresh the selection.
        if (firstResume) {
            openAutoPopUpJumpUrl()
            requestCameraPermission()
        }

        // Runs on every resume, after the first-resume work.
        cameraLifecycle.cameraOnResume()

        // Picks up any selection changes made while the page was not in the foreground; nothing
        // happens in template mode.
        mediaListController?.refreshSelectedMediaFiles()

        // Cleared after the checks above, so that the first resume's work runs exactly once.
        firstResume = false
    }

    /** 关闭预览释放相机资源 */
    override fun onPause() {
        super.onPause()
        // Stop is sent together with pause here, so the camera is stopped whenever the fragment
        // leaves the foreground. onStart then starts it again before the next resume.
        cameraLifecycle.cameraOnPause()
        cameraLifecycle.cameraOnStop()
    }

    override fun onStart() {
        super.onStart()
        // Pairs with the stop sent from onPause, so every return to the foreground starts the
        // camera again.
        cameraLifecycle.cameraOnStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The camera lifecycle ends with the view, even though it was created in onCreate.
        cameraLifecycle.cameraOnDestroyed()
        _viewBinding = null

        // The camera controller and list controller hold view references; they are released here
        // and rebuilt by the next onCreateView.
        camera?.let { it.onDestroy() }
        mediaListController?.release()
    }

    /** 拍摄按钮点击的处理*/
    private fun takePicture() {
        // The checks run in a fixed order: camera permission, then the selection limit for the
        // current mode, then storage permission only when saving to the album, then output file
        // creation and camera readiness. Any failed step returns without capturing.
        if (!hasCameraPermission()) {
            // 没有相机权限
            requestCameraPermission()
            return
        }

        val viewModel = ViewModelProvider(requireActivity())
            .get(MediaPickerViewModel::class.java)

        if (viewModel.supportTemplate()) {
            if (viewModel.isReachTemplateMaxSelectedCount()) {
                viewModel.showImageMaxSelectedCountTip()
                return
            }
        } else {
            if (viewModel.isReachImageMaxSelectedCount()) {
                viewModel.showImageMaxSelectedCountTip()
                return
            }
        }

        // The storage request calls takePicture again once permission is granted, so every check
        // above is repeated on that second pass.
        val saveToAlbum = viewModel.mediaPickerOptions.imageOptions.saveToAlbum
        if (saveToAlbum) {
            if (!hasStoragePermission()) {
                // 没有存储权限
                requestStoragePermission()
                return
            }
        }

        // If the output file cannot be created, the capture is dropped silently.
        val photoFile = MediaStoreFileUtils.createImageCaptureFile(requireContext()) ?: return

        // With no camera controller, this check is skipped and the null-safe takePicture call
        // below does nothing.
        if (camera != null) {
            if (!camera!!.readyToCapture()) {
                return
            }
        }

        // Busy is set before the capture, and the error callback clears it.
        setOnBusy(true, false)
        camera?.takePicture(
            ImageCapture.OutputFileOptions.Builder(photoFile),
            object : CaptureResult {
                override fun onError(exception: ImageCaptureException) {
                    setOnBusy(false)
                }

                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {

                    // When the camera reports no saved Uri, a file Uri built from the output file
                    // is used instead.
                    val savedUri = outputFileResults.savedUri ?: Uri.fromFile(photoFile)

                    // The file size is read after the camera has written the file, and the
                    // timestamp is taken at save time.
                    val imageFile = ImageFile("image/jpeg", savedUri, photoFile.length(), System.currentTimeMillis(), true)

                    // The image goes into the internal cache first, before the coroutine below
                    // passes it on.
                    InternalCacheMgr.addCaptureFile(imageFile)

                    // Tied to the view lifecycle, so the work is cancelled if the view is
                    // destroyed while the album save is running; the image then goes to the
                    // template or the selected list.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        this@ImageCaptureFragment.onImageSaved(saveToAlbum, imageFile, photoFile)
                    }
                }
            }
        )
    }

    private fun submitCaptureImages() {
        val viewModel = ViewModelProvider(requireActivity())
            .get(MediaPickerViewModel::class.java)

        // Template mode submits the template files, and the other mode submits the current
        // selected-files LiveData value, which may be null.
        if (viewModel.supportTemplate()) {
            viewModel.submitImagesAndFinish(
                requireActivity(),
                viewModel.getTemplateFiles()
            )
        } else {
            viewModel.submitImagesAndFinish(
                requireActivity(),
                viewModel.selectedMediaFiles.value
            )
        }
    }

    // ---------- 相机权限 ---------- //

    private fun hasCameraPermission(): Boolean {
        val viewModel = ViewModelProvider(requireActivity())
            .get(MediaPickerViewModel::class.java)
        return ZZPrivacyPermission.checkPermission(requireContext(), viewModel.permissionScene.id, Manifest.permission.CAMERA)
    }

    /**
     * On API 33 and up READ_MEDIA_IMAGES is checked, API 29 to 32 always passes, and older
     * versions check WRITE_EXTERNAL_STORAGE.
     */
    private fun hasStoragePermission(): Boolean {
        val viewModel = ViewModelProvider(requireActivity())
            .get(MediaPickerViewModel::class.java)
        // 需要动态申请READ_MEDIA_IMAGES 或 WRITE_EXTERNAL_STORAGE 权限
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // 拍摄时可以保存到相册
                ZZPrivacyPermission.checkPermission(requireContext(), viewModel.permissionScene.id, Manifest.permission.READ_MEDIA_IMAGES)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                // 分区存储，不需要READ_EXTERNAL_STORAGE
                true
            }
            else -> {
                ZZPrivacyPermission.checkPermission(requireContext(), viewModel.permissionScene.id, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    /** 进入该页面，打开自动弹出跳转url */
    private fun openAutoPopUpJumpUrl() {
        val imageOptions = mediaPickerViewModel.mediaPickerOptions.imageOptions
        val isAutoPopUp = imageOptions.autoPopUp
        // Only runs when auto pop-up is on and a template list exists. templateSelectedIndex picks
        // the template whose autoPopUpJumpUrl is opened through the router.
        if (isAutoPopUp) {
            val templateList = imageOptions.templates
            if (templateList != null) {
                val index = imageOptions.templateSelectedIndex
                val autoJumpUrl = templateList[index].autoPopUpJumpUrl
                ZZRouter.parseUrl(autoJumpUrl).navigation(requireContext())
            }
        }
    }

    /** 用户第一次进入该页面需申请相机权限 */
    private fun requestCameraPermission() {
        val viewModel = ViewModelProvider(requireActivity())
            .get(MediaPickerViewModel::class.java)

        val permissionScene = viewModel.permissionScene

        // The album scene uses the two-part denial text, and every other scene uses generate2,
        // which also takes the scene name.
        val deniedDesc = if (permissionScene == ZZPermissions.Scenes.album) {
            DefaultDescriptionGenerator.generate("相机", "拍摄照片")
        } else {
            DefaultDescriptionGenerator.generate2("相机", permissionScene.name, "拍摄照片")
        }

        // Nothing is done on denial; the request is made again on the next capture tap.
        MediaStorePermissionUtils.requestPermission(requireActivity(), Manifest.permission.CAMERA, permissionScene, deniedDesc) { isGranted ->
            if (isGranted) {
                val binding = viewBinding
                // Camera setup is posted to the preview's queue, so it runs on a later main-thread
                // pass rather than inside the permission callback.
                binding.cameraPreview.post {
                    camera?.setUpCamera()
                }

                // In template mode the template views replace the generic recommend area.
                // Otherwise the area stays visible, while its hint text is hidden after 3000 ms.
                if (viewModel.supportTemplate()) {
                    binding.cameraRecommendArea.visibility = View.GONE
                } else {
                    binding.cameraRecommendArea.visibility = View.VISIBLE
                    binding.cameraRecommendAreaText.visibility = View.VISIBLE
                    binding.cameraRecommendAreaText.postDelayed(
                        {
                            binding.cameraRecommendAreaText.visibility = View.GONE
                        },
                        MAX_PROGRESS_ANIM_DURATION_MS.toLong()
                    )
                }
            }
        }
    }

    private fun requestStoragePermission() {
        val viewModel = ViewModelProvider(requireActivity())
            .get(MediaPickerViewModel::class.java)

        val permissionScene = viewModel.permissionScene

        // Each branch ends by calling takePicture again, either once permission is granted or at
        // once on API 29 to 32, so the capture the user asked for goes ahead.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // 拍摄时可以保存到相册
                val deniedDesc = DefaultDescriptionGenerator.generate2("相册", permissionScene.name, "保存已拍摄的照片")

                MediaStorePermissionUtils.requestPermission(requireActivity(), Manifest.permission.READ_MEDIA_IMAGES, permissionScene, deniedDesc) { isGranted ->
                    if (isGranted) {
                        takePicture()
                    }
                }
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                // 分区存储，不需要READ_EXTERNAL_STORAGE
                takePicture()
            }
            else -> {
                val deniedDesc = DefaultDescriptionGenerator.generate2("存储", permissionScene.name, "保存已拍摄的照片")
                MediaStorePermissionUtils.requestPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, permissionScene, deniedDesc) { isGranted ->
                    if (isGranted) {
                        takePicture()
                    }
                }
            }
        }
    }


    // ---------- 聚焦逻辑 ---------- //

    /** 显示聚焦图 */
    private fun showFocusPoint(v: View, x: Float, y: Float) {
        // An existing background is reused. A FocusPointDrawable with a 3 dp stroke is created
        // only the first time.
        var background = v.background
        if (background == null) {
            background = FocusPointDrawable()
            background.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, requireContext().resources.displayMetrics))
        }

        // to visible
        val springAnimFadeIn = SpringAnimation(v, DynamicAnimation.ALPHA, 1f)
        springAnimFadeIn.spring.stiffness = SPRING_STIFFNESS
        springAnimFadeIn.spring.dampingRatio = SPRING_DAMPING_RATIO
        // The fade-out starts only when the fade-in spring settles, giving one pulse per tap. A
        // new tap builds new animations on the same view.
        springAnimFadeIn.addEndListener { _, _, _, _ ->
            // to invisible
            val springAnimFadeOut = SpringAnimation(v, DynamicAnimation.ALPHA, 0f)
            springAnimFadeOut.spring.stiffness = SPRING_STIFFNESS_ALPHA_OUT
            springAnimFadeOut.spring.dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
            springAnimFadeOut.start()
        }

        // All three springs share the same stiffness and damping, so the indicator scales in and
        // fades in with the same bounce.
        val springAnimScaleX = SpringAnimation(v, DynamicAnimation.SCALE_X, 1f)
        springAnimScaleX.spring.stiffness = SPRING_STIFFNESS
        springAnimScaleX.spring.dampingRatio = SPRING_DAMPING_RATIO

        val springAnimScaleY = SpringAnimation(v, DynamicAnimation.SCALE_Y, 1f)
        springAnimScaleY.spring.stiffness = SPRING_STIFFNESS
        springAnimScaleY.spring.dampingRatio = SPRING_DAMPING_RATIO

        v.background = background
        v.visibility = View.VISIBLE

        // Offsets the view by half its size from the touch point; for example, a 60 px wide view
        // touched at x = 300 gets translationX 270.
        v.translationX = x - v.width / 2f
        v.translationY = y - v.height / 2f
        // Starting values for the springs: invisible and 1.5x size, springing to fully opaque and
        // 1x.
        v.alpha = 0f
        v.scaleX = 1.5f
        v.scaleY = 1.5f

        springAnimFadeIn.start()
        springAnimScaleX.start()
        springAnimScaleY.start()
    }

    /**
     * Each of the three areas (sample image, reminder tips, default photo) is shown only when its
     * template field is non-empty. A load failure falls back to the recommend-area drawable.
     */
    private fun updateTemplateDemo(template: TemplateModel) {
        // 更新示例拍摄图
        val hasSampleImage = !template.demoImgUrl.isNullOrEmpty()
        viewBinding.templateSample.visibility = if (hasSampleImage) VISIBLE else GONE
        if (hasSampleImage) {
            val metrics: DisplayMetrics = viewBinding.root.resources.displayMetrics
            // A 70 dp square rounded to the nearest pixel; at density 3 this is 70*3 + 0.5 =
            // 210.5, which becomes 210 px.
            val size = (70 * metrics.density + 0.5f).toInt()
            val imageView: ImageView = viewBinding.templateSampleImg
            MediaStoreViewUtils.setRoundRect(imageView, 4 * metrics.density)
            ImageLoader.with(imageView)
                .load(Uri.parse(MediaStoreImageUtils.convertImageUrlSpecifiedSize(viewBinding.root.context, template.demoImgUrl,250)))
                .failureImage(
                    ContextCompat.getDrawable(
                        imageView.context,
                        R.drawable.media_store_camera_recommend_area
                    )
                )
                .resize(size, size)
                .show()
            // Tapping the sample image opens the template's demoJumpUrl through the router.
            imageView.setOnClickListener {
                ZZRouter.parseUrl(template.demoJumpUrl).navigation(imageView.context)
            }
            // Sample placement is updated only when a sample image exists.
            updateDemoUI(template.sample)
        }

        // 更新文案描述
        val hasDes = !template.reminderText.isNullOrEmpty()
        viewBinding.tips.visibility = if (hasDes) VISIBLE else GONE
        if (hasDes) {
            viewBinding.tips.text = template.reminderText
        }

        // 更新示例图
        val hasCaptureImage = !template.defaultPhotoPic.isNullOrEmpty()
        viewBinding.cameraTemplateRecommendArea.visibility = if (hasCaptureImage) VISIBLE else GONE
        if (hasCaptureImage) {
            val imageView: ImageView = viewBinding.cameraTemplateRecommendArea
            ImageLoader.with(imageView)
                .load(Uri.parse(MediaStoreImageUtils.convertImageUrlSpecifiedSize(viewBinding.root.context, template.defaultPhotoPic)))
                .failureImage(
                    ContextCompat.getDrawable(
                        imageView.context,
                        R.drawable.media_store_camera_recommend_area
                    )
                )
                .show()
        }
    }

    private fun updateDemoUI(model: SampleModel?) {
        // A null model shows both texts; otherwise the showDes and showBottomText flags decide.
        viewBinding.templateSampleDes.visibility = if (model == null || model.showDes) VISIBLE else GONE
        viewBinding.templateSampleBottomText.visibility = if (model == null || model.showBottomText) VISIBLE else GONE

        // Any horizontalType other than 1, including a null model, anchors the sample to the
        // start; 1 anchors it to the end.
        val isTemplateLeft = model?.horizontalType != 1
        val leftOrRight = if (isTemplateLeft) ConstraintSet.START else ConstraintSet.END
        val margin = model?.horizontalMargin ?: 0
        val marginPixel = (margin * viewBinding.root.resources.displayMetrics.density).toInt()
        // Margins are dp values converted to pixels; topMargin is truncated to an Int when it is
        // connected.
        val topMargin = (model?.topMargin ?: 0) * viewBinding.root.resources.displayMetrics.density

        // topType 1 pins the sample's top to the top of the camera preview. Any other value, or a
        // null model, pins it below the title bar.
        val isTemplateTop = model?.topType == 1
        val targetID: Int = if (isTemplateTop) viewBinding.cameraPreview.id else viewBinding.titleBarContainer.id
        val anchor = if (isTemplateTop) ConstraintSet.TOP else ConstraintSet.BOTTOM

        // The constraint set is cloned from the live layout, so only the sample's horizontal and
        // top constraints change.
        val constraintSet = ConstraintSet()
        constraintSet.clone(viewBinding.contentCapture)
        // Both horizontal sides are cleared first, so a switch between start and end does not
        // leave the old side attached.
        constraintSet.clear(viewBinding.templateSample.id, ConstraintSet.START)
        constraintSet.clear(viewBinding.templateSample.id, ConstraintSet.END)

        constraintSet.connect(viewBinding.templateSample.id, leftOrRight, ConstraintSet.PARENT_ID, leftOrRight, marginPixel)
        constraintSet.connect(viewBinding.templateSample.id, ConstraintSet.TOP, targetID, anchor, topMargin.toInt())
        constraintSet.applyTo(viewBinding.contentCapture)
    }

    private fun updateTitle(template: TemplateModel) {
        viewBinding.titleBarText.text = template.text
    }

    /** 根据供配置修改相机预览区域设置 */
    private fun updatePreviewRatio(previewRatio: Int) {
        // Ratio type 1 drops the preview's top constraint and ties its bottom to the top of the
        // bottom area, so the square preview sits just above the controls.
        if (previewRatio == 1) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(viewBinding.contentCapture)
            constraintSet.clear(R.id.camera_preview, ConstraintSet.TOP)
            constraintSet.connect(R.id.camera_preview, ConstraintSet.BOTTOM,
                R.id.bottom_layout_content, ConstraintSet.TOP)
            constraintSet.applyTo(viewBinding.contentCapture)
        }
        // Type 1 gives a square preview. Any other value uses a 3:4 width-to-height ratio, with
        // the height worked out from the width.
        val ratio = if(previewRatio == 1) "1" else "h, 3:4"
        val params = viewBinding.cameraPreview.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = ratio
        viewBinding.cameraPreview.layoutParams = params
    }
}
