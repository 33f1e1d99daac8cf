/*
 * Shows the strip of chosen media above the picker and relays selection changes to it. It builds a
 * TemplateListController over the selected-items container, then listens to the select and
 * unselect LiveData of the activity-scoped MediaPickerViewModel and passes each file to that
 * controller. The observers are tied to the view lifecycle, so they stop when the view is
 * destroyed.
 */
package com.ralsavex.module.media.store.picker.business

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.ralsavex.module.media.store.base.MediaFile
import com.ralsavex.module.media.store.picker.business.medialist.controller.MediaListController
import com.ralsavex.module.media.store.picker.business.medialist.controller.TemplateListController
import com.ralsavex.module.media.store.picker.business.mediapicker.viewmodel.MediaPickerViewModel
import com.ralsavex.module.media.store.picker.databinding.MediaStoreFragmentMediaControllerBinding

/**
 * Description:资源选择controller展示层，比如顶部选中列表、模版列表
 */
class MediaStoreControllerFragment : Fragment() {
    /**
     * Stays null until onCreateView runs; the safe calls below do nothing before then.
     */
    private var mediaListController: MediaListController? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = MediaStoreFragmentMediaControllerBinding.inflate(inflater, container, false)
        // The controller is set up before the observers are added, so no selection event reaches
        // it before its container is ready.
        mediaListController = TemplateListController(
            requireActivity(),
            viewLifecycleOwner,
            binding.selectedContainer
        )
        mediaListController?.initSelectedContainer()
        // Taken from the activity's ViewModelStore, so this fragment shares its selection state
        // with every other user of that store.
        val mediaPickerViewModel = ViewModelProvider(
            activity as ViewModelStoreOwner
        )[MediaPickerViewModel::class.java]
        mediaPickerViewModel.selectMediaFile.observe(viewLifecycleOwner) {
            onImageSelected(it)
        }

        mediaPickerViewModel.unSelectMediaFile.observe(viewLifecycleOwner) {
            onImageUnSelected(it)
        }
        // A null description yields null here, and "== true" turns that into false, so only a
        // non-empty description moves the container.
        if(mediaPickerViewModel.mediaPickerOptions.imageOptions.description?.isNotEmpty() == true){
            val layoutParams = binding.selectedContainer.layoutParams as FrameLayout.LayoutParams
            // Turns 50 dp into pixels. A density of 2.0 gives 100 px and 3.0 gives 150 px; toInt
            // drops any fraction.
            layoutParams.topMargin = (50 * binding.root.resources.displayMetrics.density).toInt()
            binding.selectedContainer.layoutParams = layoutParams

        }
        return binding.root
    }

    /**
     * 图片选中了
     * @param imageFile 选中的图片
     */
    private fun onImageSelected(imageFile: MediaFile) {
        mediaListController?.onImageSelected(imageFile)
    }

    /**
     * 图片反选了
     * @param imageFile 反选中的图片
     */
    private fun onImageUnSelected(imageFile: MediaFile) {
        mediaListController?.onImageUnSelected(imageFile)
    }
}
