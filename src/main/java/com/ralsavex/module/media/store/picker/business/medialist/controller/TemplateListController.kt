/*
 * Drives a horizontal strip of template slots in the media picker and keeps a local observable
 * list in step with the MediaPickerViewModel's templateMediaList. initSelectedContainer must run
 * first: it reads the image options, builds the adapter with three click handlers, fills the list
 * from the view model, and watches templateMediaCount to add a slot. After that, selection calls
 * let the adapter change slots and then post a copy of the list back to the view model.
 * refreshSelectedMediaFiles reloads the list from the view model.
 */
package com.ralsavex.module.media.store.picker.business.medialist.controller

import android.app.Activity
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ralsavex.module.media.store.base.MediaFile
import com.ralsavex.module.media.store.base.widget.recyclerview.MediaStoreRectItemDecoration
import com.ralsavex.module.media.store.picker.business.EditImageActivity
import com.ralsavex.module.media.store.picker.business.medialist.TemplateMediaData
import com.ralsavex.module.media.store.picker.business.medialist.TemplateSelectedAdapter
import com.ralsavex.module.media.store.picker.business.mediapicker.viewmodel.MediaPickerViewModel

/**
 * 选择模板列表管理
 */
class TemplateListController(val activity: Activity, val lifecycleOwner: LifecycleOwner, private val selectedContainer: RecyclerView) :
    MediaListController {

    /**
     * 初始选中的模板下标
     */
    private var initSelectedIndex = 0

    /**
     * 显示选中模板图片的数据
     */
    private var selectedTemplateMediaData: ObservableArrayList<TemplateMediaData>? = null

    /**
     * 选中模板的适配器
     */
    private var selectedAdapter: TemplateSelectedAdapter? = null

    override fun initSelectedContainer() {
        val viewModel = ViewModelProvider(activity as ViewModelStoreOwner).get(MediaPickerViewModel::class.java)
        initSelectedIndex = viewModel.mediaPickerOptions.imageOptions.templateSelectedIndex
        val selectedTemplateData = ObservableArrayList<TemplateMediaData>()
        // The first handler opens the editor on all filled slots if the tapped slot has media, and
        // otherwise makes it the current template. The second posts a snapshot of the slots before
        // updating the selection. The third only updates the selection.
        val adapter = TemplateSelectedAdapter(initSelectedIndex, L@{ _, data ->
            if (data.hasMedia()) {
                // 当前需要编辑的图片文件
                val editingMediaFiles =
                    selectedTemplateData.map { it.obtainMedia() }.filterNotNull()
                // Counted among filled slots only, so empty slots before the tapped one do not
                // shift the editor's starting position.
                val editingIndex = editingMediaFiles.indexOf(data.obtainMedia())
                EditImageActivity.jump(
                    activity,
                    editingMediaFiles,
                    editingIndex,
                    true,
                    viewModel.mediaPickerOptions.imageOptions.supportEditBrush,
                    viewModel.mediaPickerOptions.imageOptions.editOptions
                )
            } else {
                viewModel.updateSelectedTemplate(data)
            }
        }, L@{ _, data ->
            val list = viewModel.templateMediaList
            // A copy is posted, so later changes to the observable list do not change the posted
            // value.
            list.postValue(ArrayList(selectedTemplateData))
            viewModel.updateSelectedTemplate(data)

        }, L@{ _, data ->
            viewModel.updateSelectedTemplate(data)
        })
        // 取消动画
        (selectedContainer.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        selectedContainer.layoutManager = LinearLayoutManager(selectedContainer.context, LinearLayoutManager.HORIZONTAL, false)
        selectedContainer.adapter = adapter
        selectedContainer.clipToPadding = false
        // 间距
        val spacing = (selectedContainer.resources.displayMetrics.density * 2 + 0.5f).toInt()
        selectedContainer.addItemDecoration(MediaStoreRectItemDecoration(spacing, 0, spacing, 0))

        viewModel.fillTemplateMediaFiles()
        // If the value is still null after filling, the strip starts empty and no template is
        // selected.
        viewModel.templateMediaList.value?.let {
            selectedTemplateData.addAll(it)
            adapter.data = selectedTemplateData
            // getOrNull passes null when the saved index is past the end of the list.
            viewModel.updateSelectedTemplate(it.getOrNull(initSelectedIndex))
        }
        // Registered after the initial fill, so those items reach the adapter through its data
        // setter and later changes come through this callback.
        selectedTemplateData.addOnListChangedCallback(adapter.dataChangedCallback)

        viewModel.templateMediaCount.observe(activity as LifecycleOwner) {
            // For example, with a maximum of 9, a count of 9 adds no slot.
            if (viewModel.mediaPickerOptions.imageOptions.maxSelectedCount <= it) {
                // 选择的模板文件已经达到最大上限
                return@observe
            }
            // Only when every slot is filled is a copy of autoAddTemplate appended and the next
            // slot selected; a null autoAddTemplate adds nothing.
            if (it == viewModel.templateMediaList.value?.size) {
                // 选中文件数量===Template的数量,自动添加一个Template
                viewModel.autoAddTemplate?.let { template ->
                    selectedTemplateData.add(TemplateMediaData(template.copy()))
                    adapter.selectedNextItem()
                }
            }
        }
        selectedTemplateMediaData = selectedTemplateData
        selectedAdapter = adapter
    }

    override fun onImageSelected(imageFile: MediaFile) {
        // Both guards make these calls do nothing before initSelectedContainer.
        selectedAdapter ?: return
        val list = selectedTemplateMediaData ?: return
        selectedAdapter?.selectedImage(imageFile)
        // Posts the list as it stands after the adapter call.
        ViewModelProvider(activity as ViewModelStoreOwner).get(MediaPickerViewModel::class.java)
            .templateMediaList.postValue(ArrayList(list))
    }

    override fun onImageUnSelected(imageFile: MediaFile) {
        selectedAdapter ?: return
        val list = selectedTemplateMediaData ?: return
        selectedAdapter?.unSelectedImage(imageFile)
        ViewModelProvider(activity as ViewModelStoreOwner).get(MediaPickerViewModel::class.java)
            .templateMediaList.postValue(ArrayList(list))
    }

    override fun refreshSelectedMediaFiles() {
        val list = selectedTemplateMediaData ?: return
        // Cleared before refilling; a null value leaves the strip empty.
        list.clear()
        val data = ViewModelProvider(activity as ViewModelStoreOwner).get(MediaPickerViewModel::class.java)
            .templateMediaList.value
        if (data != null) {
            list.addAll(data)
        }
    }

    override fun release() {
        // Only the adapter is dropped, so selection calls return early afterwards while
        // refreshSelectedMediaFiles still updates the list.
        selectedAdapter = null
    }
}
