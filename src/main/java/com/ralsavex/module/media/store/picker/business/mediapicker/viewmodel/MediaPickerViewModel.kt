/*
 * Holds the state of a media picking screen. It loads media directories off the main thread, and
 * publishes them along with the first directory as the current one. It tracks selected files and
 * template slots, checks selections against the configured maximum count, and relays select,
 * unselect, template and recording events through LiveData. Every options lookup and the final
 * result callback go through MediaPicker, keyed by launchUniqueId, so that id must be set before
 * any method that reads mediaPickerOptions runs.
 */
package com.ralsavex.module.media.store.picker.business.mediapicker.viewmodel

import android.app.Activity
import android.app.Application

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.media.store.base.MediaDir
import com.ralsavex.module.media.store.base.MediaFile
import com.ralsavex.module.media.store.base.MediaProvider
import com.ralsavex.module.media.store.base.TemplateFile
import com.ralsavex.module.media.store.base.TemplateModel
import com.ralsavex.module.media.store.picker.MediaPicker
import com.ralsavex.module.media.store.picker.MediaPickerOptions
import com.ralsavex.module.media.store.picker.business.medialist.TemplateMediaData
import com.ralsavex.module.privacy.permission.UsageScene

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 媒体选择页面的 ViewModel
 */
class MediaPickerViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "MediaPicker"
    }

    /**
     * Key for MediaPicker lookups; options and the result callback are both fetched by this id, so
     * it must be assigned before fillTemplateMediaFiles, the limit checks or a submit.
     */
    var launchUniqueId = 0L

    /**
     * Guards loadMediaData so that a call arriving while a query is running is dropped instead of
     * starting a second query.
     */
    private val loadingFilesLazy = lazy { AtomicBoolean(false) }
    private val loadingFiles by loadingFilesLazy

    private val mediaDirsLazy = lazy { ObservableArrayList<MediaDir>() }
    val mediaDirs by mediaDirsLazy

    private val currentMediaDirLazy = lazy { MutableLiveData<MediaDir>() }
    val currentMediaDir by currentMediaDirLazy

    private val selectedMediaFilesLazy = lazy { MutableLiveData<List<MediaFile>>() }
    val selectedMediaFiles by selectedMediaFilesLazy

    /**
     * One entry per configured template slot; each slot counts as filled once it has a mediaFile
     * or a non-empty realPic.
     */
    val templateMediaList = MutableLiveData<List<TemplateMediaData>>()

    /**
     * 实时的模版图片数量
     */
    val templateMediaCount: LiveData<Int> = templateMediaList.switchMap { templateList ->
        map2Count(templateList)
    }

    private val _captureTemplateListContainerHeight = MutableLiveData(0)
    val captureTemplateListContainerHeight: LiveData<Int> = _captureTemplateListContainerHeight

    /**
     * 图片选中事件
     */
    private val selectMediaFileLazy = lazy { MutableLiveData<MediaFile>() }
    private val _selectMediaFile by selectMediaFileLazy

    /**
     * 视频开始录制事件
     */
    private val videoRecordStartedLazy = lazy { MutableLiveData<Boolean>() }

    private val _videoRecordStarted by videoRecordStartedLazy

    /**
     * 选中的模版图片
     */
    private val selectedTemplateLazy = lazy { MutableLiveData<TemplateMediaData>() }
    private val _selectedTemplate by selectedTemplateLazy

    /**
     * 图片取消选中事件
     */
    private val unSelectMediaFileLazy = lazy { MutableLiveData<MediaFile>() }
    private val _unSelectMediaFile by unSelectMediaFileLazy

    /**
     * 需要自动添加的模版
     */
    var autoAddTemplate: TemplateModel? = null

    /**
     * Only fills an unset or empty list, so later calls keep slots that already hold chosen files;
     * when options have no templates, the list stays unset.
     */
    fun fillTemplateMediaFiles() {

        if (templateMediaList.value.isNullOrEmpty()) {

            val templates = mediaPickerOptions.imageOptions.templates

            // Takes the first template flagged autoAdd, reset; with no such template,
            // autoAddTemplate becomes null.
            autoAddTemplate = templates?.find {
                it.autoAdd == true
            }?.copy()?.apply {
                reset()
            }

            val ms = templates?.map {
                TemplateMediaData(it)
            }
            if (ms != null)
                templateMediaList.value = ms
        }
    }

    /**
     * Not cached: each read asks MediaPicker again with the current launchUniqueId.
     */
    val mediaPickerOptions: MediaPickerOptions get() = MediaPicker.getMediaPickerOptions(launchUniqueId)

    /**
     * 拍摄的场景类型
     */
    val permissionScene: UsageScene get() = mediaPickerOptions.permissionScene

    /**
     * 当前是否支持添加素材模版
     */
    fun supportTemplate() = !mediaPickerOptions.imageOptions.templates.isNullOrEmpty()

    /**
     * Counts filled slots; for example, slots [file, realPic only, empty] give 2. Through
     * switchMap this runs again on each new list, but only while templateMediaCount has an active
     * observer.
     */
    private fun map2Count(templateList: List<TemplateMediaData>) =
        MutableLiveData(
            templateList
                .filter { mp ->
                    mp.mediaFile != null || !mp.template.realPic.isNullOrEmpty()
                }
                .size)

    /**
     * 更新模版列表的高度
     */
    fun updateCaptureTemplateListHeight(templateTop: Int) {
        _captureTemplateListContainerHeight.value = templateTop
    }

    /**
     * The flag is set before launching and cleared on the IO thread right after the query, before
     * the UI update on the main thread.
     */
    fun loadMediaData(mediaType: Int) {
        if (loadingFiles.get()) {
            return
        }
        loadingFiles.set(true)
        viewModelScope.launch(Dispatchers.IO) {
            ZLog.log("[${TAG}] -> loadMediaFiles start, mediaType=$mediaType")

            val value = MediaProvider.queryMediaFiles(getApplication<Application>(), mediaType)
            loadingFiles.set(false)

            withContext(Dispatchers.Main) {
                ZLog.log("[${TAG}] -> loadMediaFiles end, mediaDirCount=${value.size}")

                // Replaces the whole directory list; observers of the ObservableArrayList see a
                // clear followed by an add.
                mediaDirs.clear()
                mediaDirs.addAll(value)

                // An empty result leaves currentMediaDir at its previous value.
                value.getOrNull(0)?.let {
                    currentMediaDir.value = it
                }
            }
        }
    }

    /**
     * A file that is already selected is always allowed, so it can still be toggled off. For
     * example, with max 9 and 9 selected, a new file returns false and shows the tip, while one of
     * the 9 returns true.
     */
    fun checkImageAllowSelect(mediaFile: MediaFile): Boolean {
        val selectedImages = selectedMediaFiles.value

        if (selectedImages == null) {
            return true
        }

        if (!selectedImages.contains(mediaFile) && isReachImageMaxSelectedCount()) {
            showImageMaxSelectedCountTip()
            return false
        }
        return true
    }

    /**
     * 检查模版的图片是否允许选择
     */
    fun checkImageTemplateAllowSelect(mediaFile: MediaFile): Boolean {
        // Holds the mediaFile of each filled slot; slots filled only by realPic add null here.
        val templates = templateMediaList.value?.filter {
            it.mediaFile != null || !it.template.realPic.isNullOrEmpty()
        }?.map {
            it.mediaFile
        }

        if (templates == null) {
            return true
        }

        if (!templates.contains(mediaFile) && isReachTemplateMaxSelectedCount()) {
            showImageMaxSelectedCountTip()
            return false
        }
        return true
    }

    /**
     * 图片是否已达到最大可选数量
     */
    fun isReachImageMaxSelectedCount(): Boolean {
        val selectedImages = selectedMediaFiles.value

        if (selectedImages == null) {
            return false
        }

        // With max 9, 9 or more selected files count as reached.
        val maxCount = mediaPickerOptions.imageOptions.maxSelectedCount

        return selectedImages.size >= maxCount
    }

    /**
     * 模版图片是否已达到最大可选数量
     */
    fun isReachTemplateMaxSelectedCount(): Boolean {
        val maxCount = mediaPickerOptions.imageOptions.maxSelectedCount

        // Falls back to 0 when the derived count has no value yet, for example when nothing has
        // observed templateMediaCount.
        return (templateMediaCount.value ?: 0) >= maxCount
    }

    fun showImageMaxSelectedCountTip() {
        MediaPicker.showImageMaxSelectedCountTip(getApplication<Application>(), launchUniqueId)
    }

    fun onImageSelected(mediaFile: MediaFile) {
        _selectMediaFile.value = mediaFile
    }

    val selectMediaFile: LiveData<MediaFile>
        get() = _selectMediaFile

    /**
     * Uses postValue, so it can be called from any thread; the other event setters assign value
     * directly and must run on the main thread.
     */
    fun changeVideoStarted(videoStarted: Boolean) {
        _videoRecordStarted.postValue(videoStarted)
    }

    val videoRecordStarted: LiveData<Boolean>
        get() = _videoRecordStarted

    /**
     * 当前选中的模版
     */
    fun updateSelectedTemplate(template: TemplateMediaData?) {

        // A null template is ignored, so the previous selection stays published.
        if (template == null) return

        _selectedTemplate.value = template
    }

    val selectedTemplate: LiveData<TemplateMediaData>
        get() = _selectedTemplate

    /**
     * 图片取消选中的回调
     */
    fun onImageUnSelected(imageFile: MediaFile) {
        _unSelectMediaFile.value = imageFile
    }

    val unSelectMediaFile: LiveData<MediaFile>
        get() = _unSelectMediaFile

    /**
     * 获取已选择的模版列表
     */
    fun getTemplateFiles() = templateMediaList.value?.filter {
        // Keeps only slots with a templateId that hold either a picked file or a realPic; the
        // empty-string fallback below is therefore never reached for kept slots.
        it.template.templateId != null && (it.mediaFile != null || !it.template.realPic.isNullOrEmpty())
    }?.map {
        TemplateFile(
            it.template.templateId ?: "",
            it.mediaFile, it.template.realPic,
            it.template.imageMD5)
    }

    fun submitVideoAndFinish(activity: Activity, mediaFiles: List<MediaFile>?) {
        // Hands the files to the callback registered for this launch id, then closes the screen.
        MediaPicker.invokeCallbackResult(activity.applicationContext, launchUniqueId, mediaFiles)
        activity.finish()
    }

    fun submitImagesAndFinish(activity: Activity, mediaFiles: List<MediaFile>?) {
        // Works the same way as submitVideoAndFinish: the callback runs first, then the activity
        // finishes.
        MediaPicker.invokeCallbackResult(activity.applicationContext, launchUniqueId, mediaFiles)
        activity.finish()
    }
}
