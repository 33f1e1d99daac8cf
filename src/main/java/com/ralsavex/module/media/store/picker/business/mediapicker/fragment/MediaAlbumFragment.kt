/*
 * Hosts the album screen of the media picker, sharing an activity-scoped MediaPickerViewModel with
 * the files list and album list fragments it shows. Creating the view builds the binding, wires
 * the close, title and next-step clicks, and subscribes to the view model's album list, current
 * album and selection count. The first onResume calls initMediaData, which checks storage
 * permission, requests it if missing and asks the view model to load media. The content
 * placeholder then follows the album list: loaded, empty or permission-denied. onDestroyView
 * removes the list callback and clears the binding, view model and listener fields.
 */
package com.ralsavex.module.media.store.picker.business.mediapicker.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModelProvider
import com.ralsavex.base.page.BaseFragment
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.media.store.base.MediaDir
import com.ralsavex.module.media.store.base.MediaFile
import com.ralsavex.module.media.store.base.utils.MediaStorePermissionUtils
import com.ralsavex.module.media.store.base.utils.MediaStoreStatusBarUtils
import com.ralsavex.module.media.store.base.widget.MediaStorePlaceholder
import com.ralsavex.module.media.store.base.widget.recyclerview.ObservableListChangedListener
import com.ralsavex.module.media.store.picker.MediaPicker
import com.ralsavex.module.media.store.picker.R
import com.ralsavex.module.media.store.picker.business.EditImageActivity
import com.ralsavex.module.media.store.picker.business.mediapicker.viewmodel.MediaPickerViewModel
import com.ralsavex.module.media.store.picker.databinding.MediaStoreFragmentMediaAlbumBinding
import com.ralsavex.module.privacy.permission.UsageScene
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission
import com.ralsavex.module.privacy.permission.common.DefaultDescriptionGenerator
import com.ralsavex.module.privacy.permission.conf.ZZPermissions

/**
 *  图片选择页相册
 *  */
class MediaAlbumFragment : BaseFragment() {
    /**
     * Nullable because onDestroyView clears it; code that may run after that goes through safe
     * calls.
     */
    private var viewDataBinding: MediaStoreFragmentMediaAlbumBinding? = null
    private var mediaPickerViewModel: MediaPickerViewModel? = null
    /**
     * Held in a field so onDestroyView can remove the same instance from the view model's album
     * list, which outlives this view.
     */
    private var mediaDirsChangedListener: ObservableListChangedListener<MediaDir>? = null
    /**
     * One shared Failed state, used both when the permission request is denied and when the album
     * list changes without permission.
     */
    internal val hasNoPermissionFailed =
        MediaStorePlaceholder.State.Failed("\u8bfb\u53d6\u76f8\u518c\u4fe1\u606f\u9700\u8981\u60a8\u7684\u5b58\u50a8\u6743\u9650\uff0c\u70b9\u51fb\u53bb\u6388\u6743")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both the binding and the view model are set here, so the other methods find them null
        // before this call and after onDestroyView.
        initViewModelAndDataBinding(inflater, container)
        return viewDataBinding?.root
    }

    //region 用户是否支持进入图片编辑
    private var isSupportEdit = true
    //endregion

    //region 是否第一次onResume
    private var firstResume = true

    /**
     * The text is built in code from a count, which the lint check flags.
     */
    @SuppressLint("SetTextI18n")
    private fun bindNextStepButton(selectedMediaCount: Int) {
        viewDataBinding?.run {
            // Zero or fewer selected hides the button and skips the text and width update.
            if (selectedMediaCount <= 0) {
                nextStep.visibility = View.GONE
                return
            }
            nextStep.visibility = View.VISIBLE
            // Without editing, the button gets a fixed width of 70dp converted to pixels; with
            // editing it wraps its text. Example: 3 selected and no edit support gives the 70dp
            // width and a label ending in "(3)".
            if (!isSupportEdit) {
                nextStep.layoutParams.width =
                    UtilExport.MATH.dp2px(70.0f)
                nextStep.text = "\u786e\u5b9a($selectedMediaCount)"
            } else {
                nextStep.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                nextStep.text = "\u4e0b\u4e00\u6b65($selectedMediaCount)"
            }
        }
    }

    /**
     * 获取媒体文件类型
     */
    private fun getMediaType(): Int {
        // Album support flags map to a type code: both give 14, image only 12, video only 2,
        // neither 1. If the view model or its options are null, the code is 14.
        var mediaType: Int
        mediaPickerViewModel?.mediaPickerOptions?.run {
            val supportImage = imageOptions.supportAlbum
            val supportVideo = videoOptions.supportAlbum
            mediaType = if (supportImage && supportVideo) {
                14
            } else {
                if (supportImage) 12 else if (supportVideo) 2 else 1
            }
        } ?: run {
            mediaType = 14
        }
        return mediaType
    }

    /**
     * 获取无数据时文案
     */
    internal fun getNoDataPlaceholderText(): String {
        // This default message stays in place when both kinds or neither kind is supported, or
        // when the options are unavailable.
        var text = "\u76f8\u518c\u4e2d\u6ca1\u6709\u7167\u7247\u6216\u89c6\u9891\u54e6\uff0c\u5feb\u53bb\u62cd\u7167\u5427~"
        mediaPickerViewModel?.mediaPickerOptions?.run {
            val supportImage = imageOptions.supportAlbum
            val supportVideo = videoOptions.supportAlbum
            if (supportImage && !supportVideo) {
                text = "\u76f8\u518c\u4e2d\u6ca1\u6709\u7167\u7247\u54e6\uff0c\u5feb\u53bb\u62cd\u7167\u5427~"
            } else if (!supportImage && supportVideo) {
                text = "\u76f8\u518c\u4e2d\u6ca1\u6709\u89c6\u9891\u54e6\uff0c\u5feb\u53bb\u62cd\u7167\u5427~"
            }
        }
        return text
    }

    /**
     * 权限判断
     */
    internal fun hasPermission(): Boolean {
        // 当前ViewModel
        val router: MediaPickerViewModel = mediaPickerViewModel ?: return false
        // requireContext throws if the fragment is detached, so this is called only while
        // attached.
        val context: Context = requireContext()
        // 当前权限使用场景
        val permissionsUseScene: UsageScene = router.permissionScene
        // 所需权限
        val permission: String = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // Checks storage write permission under the id of the view model's permission scene, not a
        // fixed scene.
        return ZZPrivacyPermission.checkPermission(
            context,
            permissionsUseScene.id,
            permission
        )
    }

    /**
     * 加载媒体数据
     */
    private fun initMediaData() {
        val viewModel: MediaPickerViewModel = mediaPickerViewModel ?: return
        // The block always yields a number, so the return fires only when the binding or its
        // placeholder is null, as after onDestroyView.
        val fileNum = viewDataBinding?.contentPlaceholder?.run {
            // 以首个相册的文件数为准
            val mainDir = viewModel.mediaDirs.firstOrNull()
            mainDir?.files?.size ?: 0
        } ?: return
        // 规避内容重复加载
        if (fileNum > 0) {
            viewDataBinding?.contentPlaceholder?.setState(MediaStorePlaceholder.State.Succeed)
            return
        }
        viewDataBinding!!.contentPlaceholder?.run {
            // Loading is shown before the check, so it stays visible while the permission prompt
            // is open.
            this.setState(MediaStorePlaceholder.State.Loading)
            if (!hasPermission()) {
                // 没有权限
                val scene: UsageScene = viewModel.permissionScene
                // 是否为默认权限场景
                val defaultScene = scene == ZZPermissions.Scenes.album
                // The default album scene uses the two-argument description; any other scene adds
                // an extra phrase through generate2.
                val hint =
                    if (defaultScene) DefaultDescriptionGenerator.generate(
                        "\u5b58\u50a8",
                        scene.name
                    ) else {
                        // 依据用户权限场景附言语境
                        DefaultDescriptionGenerator.generate2(
                            "\u5b58\u50a8",
                            scene.name,
                            "\u67e5\u770b\u8bbe\u5907\u4e2d\u7684\u7167\u7247\u3001\u89c6\u9891"
                        )
                    }
                // 请求存储权限
                MediaStorePermissionUtils.requestPermission(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    scene,
                    hint
                ) { allow: Boolean ->
                    if (allow) {
                        // On grant it runs again from the top; hasPermission now passes and the
                        // load starts.
                        this@MediaAlbumFragment.initMediaData()
                    } else {
                        this.setState(hasNoPermissionFailed)
                    }
                }
            } else {
                // The result comes back through the view model's album list, so the callback set
                // up at view creation moves the placeholder out of Loading.
                viewModel.loadMediaData(getMediaType())
            }
        }
    }
    //endregion

    //region 生命周期
    private fun initViewModelAndDataBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // 初始化ViewModel
        val vm = ViewModelProvider(requireActivity()).get(
            MediaPickerViewModel::class.java
        )
        // 初始化DataBinding
        val dataBinding = MediaStoreFragmentMediaAlbumBinding.inflate(
            inflater,
            container,
            false
        )
        // Binding expressions then follow the view lifecycle instead of the fragment's.
        dataBinding.lifecycleOwner = this.viewLifecycleOwner
        // 适应系统状态栏
        dataBinding.root.setPadding(
            0,
            MediaStoreStatusBarUtils.getStatusBarHeight(requireActivity()),
            0,
            0
        )
        // Reports a cancel for this launch id before closing, so the caller's callback runs even
        // though nothing is returned.
        dataBinding.titleBarClose.setOnClickListener { _ ->
            MediaPicker.invokeCallbackCancel(vm.launchUniqueId)
            requireActivity().finish()
        }
        // 点击标题展示相册列表
        dataBinding.titleBarTitleContainer.setOnClickListener { _ ->
            this.showMediaDirs()
        }
        // Template mode submits template files; otherwise the selection goes to EditImageActivity
        // when editing is on, or is submitted as is.
        dataBinding.nextStep.setOnClickListener { _ ->
            if (vm.supportTemplate()) {
                vm.submitImagesAndFinish(requireActivity(), vm.getTemplateFiles())
            } else {
                if (isSupportEdit) {
                    EditImageActivity.jump(
                        requireActivity(),
                        vm.selectedMediaFiles.value,
                        0,
                        false,
                        vm.mediaPickerOptions.imageOptions.supportEditBrush
                    )
                } else {
                    vm.submitImagesAndFinish(requireActivity(), vm.selectedMediaFiles.value)
                }
            }
        }
        // 考虑兼容模板，添加模板需要在底部留出空间
        val paddingBottom =
            ((requireActivity().resources.displayMetrics.density) * (if (vm.supportTemplate()) 88 else 0)).toInt()
        dataBinding.filesContainer.setPadding(
            dataBinding.filesContainer.paddingLeft,
            dataBinding.filesContainer.paddingTop,
            dataBinding.filesContainer.paddingRight,
            paddingBottom
        )
        dataBinding.contentPlaceholder.setPadding(
            dataBinding.contentPlaceholder.paddingLeft,
            dataBinding.contentPlaceholder.paddingTop,
            dataBinding.contentPlaceholder.paddingRight,
            paddingBottom
        )
        // Tapping the placeholder retries loading, so a permission or empty failure can ask again.
        dataBinding.contentPlaceholder.setOnClickListener {
            this.initMediaData()
        }
        // 监听相册的变化
        val mediaDirsChangedListener: ObservableListChangedListener<MediaDir> =
            object : ObservableListChangedListener<MediaDir>() {
                override fun onChanged(sender: ObservableList<MediaDir>?) {
                    // Only the first album's file count decides the state; a null list counts as
                    // zero.
                    val fileNum = sender?.run {
                        // 以首个相册的文件数为准
                        val mainDir = this.firstOrNull()
                        mainDir?.files?.size ?: 0
                    } ?: 0
                    if (fileNum > 0) {
                        dataBinding.contentPlaceholder.setState(
                            MediaStorePlaceholder.State.Succeed
                        )
                    } else {
                        // An empty list with permission gets the empty-album text; without
                        // permission it gets the shared permission message.
                        if (hasPermission()) {
                            dataBinding.contentPlaceholder.setState(
                                MediaStorePlaceholder.State.Failed(getNoDataPlaceholderText())
                            )
                        } else {
                            dataBinding.contentPlaceholder.setState(
                                hasNoPermissionFailed
                            )
                        }
                    }
                }
            }
        // Read before the observers below, so their first bindNextStepButton call uses this
        // setting.
        this.isSupportEdit = vm.mediaPickerOptions.imageOptions.supportEdit
        // 操作成员属性赋值
        this.viewDataBinding = dataBinding
        this.mediaPickerViewModel = vm
        // Fields are set only after the binding and listener are built, so hasPermission stays
        // false until the view model field is set here.
        this.mediaDirsChangedListener = mediaDirsChangedListener
        // 监听相册列表
        vm.mediaDirs.addOnListChangedCallback(mediaDirsChangedListener)
        vm.currentMediaDir.observe(
            this.viewLifecycleOwner
        ) { mediaDir ->
            // 标题显示当前相册名
            dataBinding.titleBarTitle.text = mediaDir?.name
        }
        // In template mode the button follows the template media count; otherwise it follows the
        // size of the selected file list, with null counted as zero.
        var bindNextStepButtonTag = 0
        if (vm.supportTemplate()) {
            bindNextStepButtonTag = 1
        }
        // 监听所选媒体文件
        if (bindNextStepButtonTag == 1) {
            vm.templateMediaCount.observe(
                this.viewLifecycleOwner,
                { this.bindNextStepButton(it) })
        } else {
            vm.selectedMediaFiles.observe(
                this.viewLifecycleOwner
            ) { mediaFiles: List<MediaFile?>? ->
                val selectedMediaNum = mediaFiles?.size ?: 0
                this.bindNextStepButton(selectedMediaNum)
            }
        }
        // replace, not add, keeps one files fragment in the container; commitAllowingStateLoss
        // does not throw if state is already saved.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.files_container, MediaFilesFragment())
            .commitAllowingStateLoss()
    }

    /**
     * 展示相册下拉列表
     */
    private fun showMediaDirs() {
        // Without permission, initMediaData is called so the user is prompted instead of being
        // shown an empty album list.
        if (!hasPermission()) {
            // 用于弹窗提示用户申请存储权限
            initMediaData()
            return
        }
        // With no current album the list fragment is not opened.
        if (mediaPickerViewModel?.currentMediaDir?.value == null
        ) {
            // 没有当前相册时不显示相册切换列表
            return
        }
        // 相册列表
        val mediaDirsFragment = MediaDirsFragment()
        // 带标记添加相册列表
        requireActivity()
            .supportFragmentManager
            .beginTransaction()
            .add(
                android.R.id.content,
                mediaDirsFragment,
                "MediaDirsFragment"
            )
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * The view model lives on with the activity, so the callback must be removed here, before the
     * view model field is cleared, or the list would keep calling into a dead binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 清除监听者
        mediaDirsChangedListener?.run {
            mediaPickerViewModel?.mediaDirs?.removeOnListChangedCallback(this)
        }
        // 回收DataBinding对象
        this.viewDataBinding = null
        // 回收ViewModel对象
        this.mediaPickerViewModel = null
        // 回收MediaDirsChangedListener
        this.mediaDirsChangedListener = null
    }

    override fun onResume() {
        super.onResume()
        // Runs only on this instance's first onResume; later loads come from a placeholder tap,
        // the title tap or the permission callback.
        if (firstResume) {
            // 仅首次onResume时加载媒体数据
            this.initMediaData()
        }
        firstResume = false
    }
    //endregion
}
