package com.ralsavex.module.media.store.picker.business

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Holds the selected tab as LiveData, which has no value until one is posted. The companion
 * constants give the tab ids: 1 for media picking, 2 for photo capture and 3 for video capture.
 */
class MediaStoreViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * 当前选中的tab
     */
    val currentTab: MutableLiveData<Int> = MutableLiveData<Int>()

    companion object {
        /**
         * 媒体选择的tab
         */
        const val TAB_MEDIA_PICKER = 1

        /**
         * 拍照的tab
         */
        const val TAB_IMAGE_CAPTURE = 2

        /**
         * 视频拍摄的tab
         */
        const val TAB_VIDEO_CAPTURE = 3

    }
}
