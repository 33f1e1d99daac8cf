/*
 * Shows the files of the picker's current media directory in a four-column grid and lets the user
 * preview or select them. It gets the activity-scoped MediaPickerViewModel, so the click handlers
 * and other screens share one selection state. Directory changes are copied into an
 * ObservableArrayList that drives the adapter through its list-change callback. Selection changes
 * reassign the affected list entries in place, so only those cells rebind. The callback is
 * registered in onCreateView and removed in onDestroyView, and the fields are nulled there.
 */
package com.ralsavex.module.media.store.picker.business.mediapicker.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.base.page.BaseFragment
import com.ralsavex.module.media.store.base.ImageFile
import com.ralsavex.module.media.store.base.MediaFile
import com.ralsavex.module.media.store.base.VideoFile
import com.ralsavex.module.media.store.picker.business.PreviewImageActivity
import com.ralsavex.module.media.store.picker.business.PreviewVideoActivity
import com.ralsavex.module.media.store.picker.business.mediapicker.adapter.MediaFileAdapter
import com.ralsavex.module.media.store.picker.business.mediapicker.viewmodel.MediaPickerViewModel
import com.ralsavex.module.media.store.picker.databinding.MediaStoreFragmentMediaFilesBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 媒体文件选择界面
@NBSInstrumented
class MediaFilesFragment : BaseFragment() {

    /**
     * These three are set at the end of onCreateView and nulled in onDestroyView, so they are null
     * whenever no view exists.
     */
    private var adapter: MediaFileAdapter? = null
    private var mediaPickerViewModel: MediaPickerViewModel? = null
    private var mediaFiles: ObservableArrayList<MediaFile>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Half a dp rounded to whole pixels, e.g. density 3.0 gives (1.5 + 0.5) = 2 px.
        val itemDividerWidth = (0.5f * (resources.displayMetrics.density) + 0.5f).toInt()
        val mediaPickerViewModel = ViewModelProvider(requireActivity())[MediaPickerViewModel::class.java]
        val adapter = MediaFileAdapter(mediaPickerViewModel, ::onClickItem, ::onClickItemCheckBox)
        val binding: MediaStoreFragmentMediaFilesBinding =
            MediaStoreFragmentMediaFilesBinding.inflate(inflater, container, false)
        val mediaFiles = ObservableArrayList<MediaFile>()
        // Screen width minus six divider widths, split over four columns, e.g. (1080 - 2*2*3) / 4
        // = 267 px.
        adapter.itemWidth = (resources.displayMetrics.widthPixels - 2 * itemDividerWidth * 3) / 4
        binding.lifecycleOwner = viewLifecycleOwner
        (binding.mediaFilesContainer.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.mediaFilesContainer.layoutManager = GridLayoutManager(context, 4)
        binding.mediaFilesContainer.adapter = adapter
        binding.mediaFilesContainer.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val bottom = itemDividerWidth
                // Positions 0–3 form the first row and get no top offset, so that row sits against
                // the top edge; later rows also get a top gap.
                val top =
                    if (parent.getChildAdapterPosition(view) < 4) 0 else itemDividerWidth
                outRect.set(itemDividerWidth, top, itemDividerWidth, bottom)
            }
        })

        // Replaces the whole list, which fires one clear and one insert notification to the
        // adapter.
        mediaPickerViewModel.currentMediaDir.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            mediaFiles.clear()
            mediaFiles.addAll(it.files)
        })
        // Only one selection source is observed: the template list when templates are supported,
        // otherwise selectedMediaFiles.
        if (mediaPickerViewModel.supportTemplate()) {
            //模板选中状态变更，需要刷新列表
            mediaPickerViewModel.templateMediaList.observe(viewLifecycleOwner,
                androidx.lifecycle.Observer { newSelectedTemplateFiles ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Template slots without a media file are dropped, so only filled slots
                        // count as selected.
                        val newSelectedMediaFiles =
                            newSelectedTemplateFiles.filter { it.mediaFile != null }.map { it.mediaFile!! }
                        // True only when the selection turns from empty (or never seen) to
                        // non-empty or back, e.g. null then [a] gives true.
                        val changedSelectedMediaFiles = lastSelectedMediaFiles.isNullOrEmpty() != newSelectedMediaFiles.isEmpty()
                        val waitNotifyItems =
                            mediaFiles.withIndex()
                                .filter {
                                    // Because && binds tighter than ||, an item is kept if it was
                                    // selected before, is selected now, or is a video while the
                                    // selection crossed the empty boundary.
                                    lastSelectedMediaFiles?.contains(it.value) == true
                                            || newSelectedMediaFiles.contains(it.value)
                                            || changedSelectedMediaFiles
                                            && it.value.isVideo()
                                            // 上次选中或者此时选中的文件进行一次修改 用于 liveData 刷新
                                }
                        // Setting an index to the same element still fires an item-changed
                        // callback, which makes the adapter rebind that cell. The new selection is
                        // stored afterwards, so the next delivery is compared against it.
                        withContext(Dispatchers.Main) {
                            waitNotifyItems.forEach {
                                mediaFiles[it.index] = it.value
                            }
                            lastSelectedMediaFiles = newSelectedMediaFiles
                        }
                    }

                })
        } else {
            //选中状态变更，需要刷新列表
            mediaPickerViewModel.selectedMediaFiles.observe(viewLifecycleOwner,
                androidx.lifecycle.Observer { newSelectedMediaFiles ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Same refresh rule as the template branch, applied directly to the
                        // selected media list.
                        val changedSelectedMediaFiles = lastSelectedMediaFiles.isNullOrEmpty() != newSelectedMediaFiles.isEmpty()
                        val waitNotifyItems =
                            mediaFiles.withIndex()
                                .filter {
                                    lastSelectedMediaFiles?.contains(it.value) == true
                                            || newSelectedMediaFiles.contains(it.value)
                                            || changedSelectedMediaFiles
                                            && it.value.isVideo()
                                            // 上次选中或者此时选中的文件进行一次修改 用于 liveData 刷新
                                }
                        withContext(Dispatchers.Main) {
                            waitNotifyItems.forEach {
                                mediaFiles[it.index] = it.value
                            }
                            lastSelectedMediaFiles = newSelectedMediaFiles
                        }
                    }
                })
        }

        // Observers on viewLifecycleOwner receive values only once the view is started, after this
        // method returns, so the callback is already attached when the first list change happens.
        mediaFiles.addOnListChangedCallback(adapter.dataChangedCallback)
        this.adapter = adapter
        this.mediaPickerViewModel = mediaPickerViewModel
        this.mediaFiles = mediaFiles

        return binding.root
    }

    /**
     * Detaching the adapter's callback and dropping the references keeps the list and adapter from
     * outliving the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        adapter?.let { adapter ->
            mediaFiles?.removeOnListChangedCallback(adapter.dataChangedCallback)
        }
        mediaPickerViewModel = null
        adapter = null
        mediaFiles = null
    }

    // 点击文件项
    private fun onClickItem(data: MediaFile?) {
        // 跳转到媒体文件预览界面

        val mediaPickerViewModel = ViewModelProvider(requireActivity())[MediaPickerViewModel::class.java]
        // May be null before any selection was posted, and it is treated like an empty selection.
        val selectedFiles = mediaPickerViewModel.selectedMediaFiles.value
        if (data != null) {
            // A video opens its preview only while nothing is selected, and otherwise the click
            // does nothing. A null item is always ignored.
            if (data.isVideo()) {
                // 检查是否有选中的文件，如果有则不可预览
                if (selectedFiles.isNullOrEmpty()) {
                    PreviewVideoActivity.jump(requireActivity(), mediaPickerViewModel.launchUniqueId, data as VideoFile)
                }
            } else {
                // An image preview receives the current selection and the edit, template and brush
                // flags from the picker options.
                PreviewImageActivity.jump(
                    requireActivity(),
                    mediaPickerViewModel.launchUniqueId,
                    data,
                    selectedFiles,
                    mediaPickerViewModel.mediaPickerOptions.imageOptions.supportEdit,
                    mediaPickerViewModel.supportTemplate(),
                    mediaPickerViewModel.mediaPickerOptions.imageOptions.supportEditBrush
                )
            }
        }
    }

    /**
     * With templates, selectState chooses between selecting and unselecting the image, provided
     * the template check allows it. Without templates, selectState is ignored and membership is
     * toggled instead.
     */
    private fun onClickItemCheckBox(data: MediaFile?, selectState: Boolean) {
        val mediaPickerViewModel = ViewModelProvider(requireActivity())[MediaPickerViewModel::class.java]
        val currentSelected = mediaPickerViewModel.selectedMediaFiles.value ?: listOf()
        val newSelected = mutableListOf<MediaFile>()
        if (mediaPickerViewModel.supportTemplate()) {
            data?.let {
                if (mediaPickerViewModel.checkImageTemplateAllowSelect(it)) {
                    if (selectState) {
                        mediaPickerViewModel.onImageSelected(it as ImageFile)
                    } else {
                        mediaPickerViewModel.onImageUnSelected(it as ImageFile)
                    }
                }
            }
        } else {
            data?.let {
                if (mediaPickerViewModel.checkImageAllowSelect(it)) {
                    // A toggle builds a new list, e.g. [a, b] with b tapped gives [a], and with c
                    // tapped gives [a, b, c].
                    if (currentSelected.contains(it)) {
                        newSelected.addAll(currentSelected.filterNot { item -> item == it })
                    } else {
                        newSelected.addAll(currentSelected)
                        newSelected.add(it)
                    }
                    // postValue delivers the new list on the main thread later, so the observer
                    // above sees a new list instance rather than a mutated one.
                    mediaPickerViewModel.selectedMediaFiles.postValue(newSelected)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Every visible cell is rebound each time the fragment resumes, for example when returning
        // from a preview activity.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Holds the selection that either observer saw last, so the next change can refresh both
     * previously and newly selected items. Null is treated as empty.
     */
    private var lastSelectedMediaFiles: List<MediaFile>? = null
}
