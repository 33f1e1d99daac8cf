/*
 * Drives the horizontal strip of selected media on a capture screen and keeps a local observable
 * list in step with the activity-scoped MediaPickerViewModel. Call initSelectedContainer first: it
 * builds the list, the adapter and the RecyclerView setup, and until then the other methods do
 * nothing because the list is null. Selections and strip deletions change the local list, then
 * post a copy of it to the view model. refreshSelectedMediaFiles pulls the view model's value back
 * in. Every list change updates the adapter, the capture and submit buttons and the hint, and
 * release drops the list and adapter so later calls do nothing.
 */
package com.ralsavex.module.media.store.picker.business.medialist.controller

import android.app.Activity
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ralsavex.module.media.store.base.MediaFile
import com.ralsavex.module.media.store.base.widget.recyclerview.MediaStoreRectItemDecoration
import com.ralsavex.module.media.store.base.widget.recyclerview.ObservableListChangedListener
import com.ralsavex.module.media.store.picker.R
import com.ralsavex.module.media.store.picker.business.EditImageActivity
import com.ralsavex.module.media.store.picker.business.mediapicker.adapter.PreviewImageSelectedAdapter
import com.ralsavex.module.media.store.picker.business.mediapicker.viewmodel.MediaPickerViewModel
import com.ralsavex.module.media.store.picker.databinding.MediaStoreFragmentImageCaptureBinding

class CommonMediaListController(
    val activity: Activity,
    val viewBinding: MediaStoreFragmentImageCaptureBinding,
) : MediaListController {

    private var selectedAdapter: PreviewImageSelectedAdapter? = null

    private var selectedMediaFiles: ObservableArrayList<MediaFile>? = null

    override fun initSelectedContainer() {
        // The cast throws unless the activity is a ViewModelStoreOwner, and this instance is
        // shared with every other activity-scoped user.
        val mediaPickerViewModel =
            ViewModelProvider(activity as ViewModelStoreOwner).get(MediaPickerViewModel::class.java)
        val observableSelectedMediaFiles = ObservableArrayList<MediaFile>()
        // A tap opens the edit screen at the tapped item's index, and delete removes the item and
        // posts a copy of the remaining list.
        val adapter = PreviewImageSelectedAdapter(null, onClickItem = { _, imageFile ->
            EditImageActivity.jump(
                activity,
                observableSelectedMediaFiles,
                observableSelectedMediaFiles.indexOf(imageFile),
                false,
                mediaPickerViewModel.mediaPickerOptions.imageOptions.supportEditBrush
            )
        }, onClickItemDelete = { _, imageFile ->
            observableSelectedMediaFiles.remove(imageFile);
            mediaPickerViewModel.selectedMediaFiles.postValue(ArrayList(observableSelectedMediaFiles))
        })
        viewBinding.selectedContainer.apply {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
            clipToPadding = false
            // 2dp spacing on the left and right of each item
            val space = (resources.displayMetrics.density * 2 + 0.5f).toInt()
            addItemDecoration(MediaStoreRectItemDecoration(space, 0, space, 0))
        }
        observableSelectedMediaFiles.addOnListChangedCallback(adapter.dataChangedCallback)
        observableSelectedMediaFiles.addOnListChangedCallback(object :
            ObservableListChangedListener<MediaFile>() {
            override fun onChanged(sender: ObservableList<MediaFile>?) {
                val size = sender?.size ?: 0
                // When the limit is reached or exceeded, the capture button shows its disabled
                // background; with a maximum of 9, the ninth item disables it.
                if (size >= mediaPickerViewModel.mediaPickerOptions.imageOptions.maxSelectedCount) {
                    viewBinding.captureButton.setBackgroundResource(R.drawable.media_store_btn_capture_disable)
                } else {
                    viewBinding.captureButton.setBackgroundResource(R.drawable.media_store_btn_capture)
                }
                viewBinding.submitButton.visibility = if (size > 0) View.VISIBLE else View.GONE
                viewBinding.multiShotHint.visibility = if (size == 1) View.VISIBLE else View.GONE
            }
        })
        this.selectedAdapter = adapter
        this.selectedMediaFiles = observableSelectedMediaFiles
    }

    override fun onImageSelected(imageFile: MediaFile) {
        selectedMediaFiles?.let {
            it.add(imageFile)
            // A fresh ArrayList is posted so observers never hold the mutable local list.
            ViewModelProvider(activity as ViewModelStoreOwner)
                .get(MediaPickerViewModel::class.java).selectedMediaFiles
                .postValue(ArrayList(it))
        }
    }

    override fun onImageUnSelected(imageFile: MediaFile) {
    }

    override fun refreshSelectedMediaFiles() {
        selectedMediaFiles?.let {
            it.clear()
            ViewModelProvider(activity as ViewModelStoreOwner)
                .get(MediaPickerViewModel::class.java).selectedMediaFiles.value?.let(it::addAll)
        }
    }

    override fun release() {
        selectedMediaFiles = null
        selectedAdapter = null
    }

}
