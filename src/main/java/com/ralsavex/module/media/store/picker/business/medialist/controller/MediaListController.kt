/*
 * Contract for a controller of selected media, set up by initSelectedContainer and torn down by
 * release.
 */
package com.ralsavex.module.media.store.picker.business.medialist.controller

import com.ralsavex.module.media.store.base.MediaFile

interface MediaListController {
    fun onImageSelected(imageFile: MediaFile)

    fun onImageUnSelected(imageFile: MediaFile)

    fun refreshSelectedMediaFiles()

    fun initSelectedContainer()

    fun release()
}
