/*
 * Opens the media picker for a web page and sends the upload results back to the page, and can
 * re-run a failed upload by id. chooseMedia turns the request's image, video, privacy and extra
 * settings into picker options, with a fixed default for each field left out. It then creates an
 * upload handler that reports through req.complete, stores the handler and launches the picker.
 * chooseMediaReupload asks the stored handlers, in the order they were added, to retry a failed
 * record. onDetach cancels every handler's uploads and empties the list.
 */
package com.ralsavex.module.media.store.web_ability

import androidx.annotation.Keep
import androidx.lifecycle.coroutineScope

import com.ralsavex.module.media.store.base.EditOptions
import com.ralsavex.module.media.store.base.TemplateModel
import com.ralsavex.module.media.store.picker.MediaPicker
import com.ralsavex.module.media.store.picker.MediaPickerImageOptions
import com.ralsavex.module.media.store.picker.MediaPickerOptions
import com.ralsavex.module.media.store.picker.MediaPickerVideoOptions
import com.ralsavex.module.media.store.web_ability.file_converter.TimeWatermarkConverter
import com.ralsavex.module.privacy.permission.UsageScene
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 功能描述：新版本选择图片/视频面向网页的能力<br/>
 */
@AbilityGroupForWeb
class NewChooseMediaAbility: AbilityForWeb() {
    /**
     * One handler is added for each chooseMedia call and none is removed until onDetach. This lets
     * a page call chooseMedia several times and still reupload a failed item from any of those
     * calls.
     */
    private val uploadHandlers = ArrayList<MediaPickerCallbackAndUploadHandler>()

    @AbilityMethodForWeb(
        param = ChooseMediaParam::class,
    )
    fun chooseMedia(req: WebViewReq<ChooseMediaParam>) {

        // Both the watermark converter and the result callback need this activity, so the request
        // ends with -1 before any options are built if it is missing.
        val activity = hostActivity//获取宿主Activity

        //宿主Activity为空时，不进行下一步
        if (activity == null) {
            //发送error类型事件并结束
            req.complete(-1, "宿主Activity为空")
            return
        }

        val param = req.data

        val imagesParam = param.images
        val videosParam = param.videos
        // Takes the first privacy entry, in the map's iteration order, whose scene and scene name
        // are both non-empty; entries missing either field are ignored.
        val privacyAuthParam = param.privacyAuth?.values?.firstOrNull {
            !it.authScene.isNullOrEmpty() && !it.authSceneName.isNullOrEmpty()
        }
        val defaultTab = param.extends?.defaultTab
        // Progress is shown unless needProgress is explicitly false, while autoPopUp and the retry
        // dialog are off unless explicitly true.
        val isShowProgress = param.extends?.needProgress ?: true
        val autoPopUp = param.extends?.autoPopUp ?: false
        val retry = param.extends?.retryDialog ?: false

        //参数非法检测
        if(imagesParam?.supportCapture == false
            && imagesParam?.supportAlbum == false
            && videosParam?.supportAlbum == false && videosParam?.supportRecord == false
        ) {
            // Rejection needs all four flags to be explicitly false. A missing images or videos
            // object makes its comparisons false, so no rejection happens. For example, images
            // absent and videos with both flags false passes, and the images then default to album
            // and capture enabled.
            req.complete (-100, "相册，拍照，视频必须显示一个")
            return
        }

        // Unset image fields fall back to fixed values: album, capture, editing and gesture zoom
        // on, brush off, up to 12 selections, preview ratio type 2, template index 0 and header
        // type 0.
        val options =
            MediaPickerImageOptions.newBuilder()
                .setSupportAlbum(imagesParam?.supportAlbum ?: true)
                .setSupportCapture(imagesParam?.supportCapture ?: true)
                .setMaxSelectedCount(imagesParam?.maxSelectedCount ?: 12)
                .setSupportEdit(imagesParam?.supportEdit ?: true)
                .setSupportEditBrush(imagesParam?.supportEditBrush ?: false)
                .setPreviewRatioType(imagesParam?.previewRatioType ?: 2)
                .setIsOpenGestureZoom(imagesParam?.isOpenGestureZoom ?: true)
                .setTemplates(imagesParam?.templates?.templatesList)
                .setTemplateSelectedIndex(imagesParam?.templates?.selectedIndex ?: 0)
                .setAutoPopUp(autoPopUp)
                .setEditOptions(imagesParam?.editOptions)
                .setHeaderType(imagesParam?.headerType ?: 0)
                .setDescription(imagesParam?.description ?: "")
                .apply {
                    // saveToAlbum is a non-null Boolean defaulting to false, so it is applied
                    // whenever an images object is present and only left to the builder's default
                    // when images is absent.
                    imagesParam?.saveToAlbum?.let { setSaveToAlbum(it) }
                }
                .build()

        // Unset video fields default to album on, recording off, 100 MB, 30 s max and 2 s min
        // duration, compression off with minimum compress size 4, and bitrate 9600.
        val options1 =
            MediaPickerVideoOptions.newBuilder()
                .setSupportAlbum(videosParam?.supportAlbum ?: true)
                .setSupportRecord(videosParam?.supportRecord ?: false)
                .setMaxSizeMB(videosParam?.maxSizeMB ?: 100)
                .setMaxDurationSeconds(videosParam?.maxDurationSeconds ?: 30)
                .setMinDurationSeconds(videosParam?.minDurationSeconds ?: 2)
                .setNeedCompress(videosParam?.needCompress ?: false)
                .setMinCompressSize(videosParam?.minCompressSize ?: 4)
                .setBitrate(videosParam?.bitrate ?: 9600)
                .setTemplates(videosParam?.templates)
                .apply {
                    // aspectRatioType is non-null with a default of 3, so any videos object sets
                    // it, even one that omits the field.
                    videosParam?.aspectRatioType?.let { setAspectRatioType(it) }
                    videosParam?.saveToAlbum?.let { setSaveToAlbum(it) }
                }
                .build()

        val pickerOptions =
            MediaPickerOptions.newBuilder()
                .setImageOptions(options)
                .setVideoOptions(options1)
                .apply {
                    // The non-null assertions match the filter above, which only accepts entries
                    // whose scene and scene name are both non-empty.
                    privacyAuthParam?.let { setPermissionScene(UsageScene(it.authScene!!, it.authSceneName!!)) }
                    defaultTab?.let { setDefaultTab(it) }
                }

        val mediaPickerOptions = pickerOptions.build()

        //jsCallback 也就是 req.complete()
        val watermarkProcessors = mutableListOf<MediaPickerCallbackAndUploadHandler.IMediaFileConverter>()
        // The time watermark is added only when the page sets needTimeWatermark to true; otherwise
        // the converter list stays empty.
        if(imagesParam?.needTimeWatermark == true) {
            watermarkProcessors.add(TimeWatermarkConverter(activity))

        }
        // Image compression defaults to on, with 32 MB as the largest image passed through without
        // compression. The request's requestId ties this handler's callbacks to its request.
        val uploadCallbackAndUploadHandler = MediaPickerCallbackAndUploadHandler(
            req.context(),
            req.data.requestId,
            imagesParam?.maxBoundary,//最大检测，null不检测
            options1,
            isShowProgress,
            imagesParam?.needCompress ?: true,
            imagesParam?.maxSizeWithoutCompressMB ?: 32,
            retry,
            watermarkProcessors,
            object : MediaPickerCallbackAndUploadHandler.IUploadCallbackForJs {
                override fun invoke(
                    code: Int,
                    debugMsg: String,
                    params: Map<String, Any>?
                ) {
                    // The result is posted to the main thread inside the activity's lifecycle
                    // scope. That scope is cancelled when the lifecycle is destroyed, so a result
                    // arriving after the activity is destroyed is not delivered to the page.
                    activity.lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        req.complete(code, debugMsg, params)
                    }
                }
            }
        )

        //一页面多次chooseMedia
        uploadHandlers.add(uploadCallbackAndUploadHandler)

        // The handler is registered before the picker opens, so a later reupload can reach it as
        // soon as the first upload fails.
        MediaPicker.launch(activity, mediaPickerOptions, uploadCallbackAndUploadHandler)

    }

    /**
     * 重新上传失败的资源（不会打开选择器）
     */
    @AbilityMethodForWeb(
        param = ChooseMediaReuploadParam::class,
    )
    /**
     * Each stored handler is tried in insertion order until one accepts the id, and the loop stops
     * there. For example, with three handlers where the second returns true, the third is never
     * asked. A null id skips the loop and ends with -1.
     */
    fun chooseMediaReupload(req: WebViewReq<ChooseMediaReuploadParam>) {
        val id = req.data.id
        var success: Boolean = false
        if(id != null) {
            for(handler in uploadHandlers) {
                if(success) {
                    //已经有一个成功了
                    break
                } else {
                    // needProgress left null counts as true here, the same default chooseMedia
                    // uses.
                    success = handler.retryOnceFailedUpload(id, req.data.needProgress ?: true)
                }
            }
        }

        if(success) {
            //上传进度和结果通过原来的 chooseMedia 回调返回
            req.complete(0, "上传进度和结果通过原来的 chooseMedia callback回调")
        } else {
            //参数id无效，找不到要上传失败记录
            req.complete(-1, "上传失败，找不到要上传失败记录")
        }
    }


    /**
     * Parameters of a chooseMedia request; each nullable setting left null is replaced by the
     * default chosen in chooseMedia.
     */
    class ChooseMediaParam: InvokeParam() {

        /**
         * 请求id，不可以空，不能重复，否则回调函数会引用混乱
         */
        @AbilityRequiredFiled
        lateinit var requestId: String

        /**
         * key就是scene
         */
        var privacyAuth: MutableMap<String, PrivacyAuth>? = null

        var images: ImageParam? = null
        @Keep
        class ImageParam {
            var supportAlbum: Boolean? = null
            var supportCapture: Boolean? = null
            var maxSelectedCount: Int? = null
            var supportEdit: Boolean? = null
            var supportEditBrush: Boolean? = null
            internal var previewRatioType: Int? = null
            internal var isOpenGestureZoom: Boolean? = null
            //支持多模版，默认展示第一个
            internal var templates: TemplatesParam? = null

            internal var editOptions: EditOptions? = null
            /**
             * Non-null with 0, the same value chooseMedia uses when the whole images object is
             * missing.
             */
            internal var headerType: Int = 0
            internal var description: String? = null

            //适合在拍照的时候，是否显示/使用超广角
            internal var isShowUltraWideCamera: String? = null

            //单位是像素
            var maxBoundary: Int? = null

            //允许原样输出的最大图片大小，单位是MB
            internal var maxSizeWithoutCompressMB: Int? = null

            internal var needCompress: Boolean? = null
            /**
             * Defaults to false, so the picker receives false whenever images is present but omits
             * this field.
             */
            var saveToAlbum: Boolean = false
            internal var needTimeWatermark: Boolean? = null
        }

        var videos: VideoParam? = null

        @Keep
        class VideoParam {
            var supportAlbum: Boolean? = null
            var supportRecord: Boolean? = null
            var maxSizeMB: Int? = null
            var maxDurationSeconds: Int? = null
            var minDurationSeconds: Int? = null

            internal var needCompress: Boolean? = null
            internal var minCompressSize: Int? = null

            internal var aspectRatioType: Int = 3 // 设置宽高比类型
            internal var bitrate: Int? = null
            internal var templates: TemplateModel? = null
            var saveToAlbum: Boolean = false
        }

        var extends: ExtendsParam? = null

        @Keep
        class ExtendsParam {
            var autoPopUp: Boolean? = null
            var defaultTab: Int? = null //0图片 1视频 2文件
            var needProgress: Boolean? = null
            /**
             * 点击重试之前，是否弹框提示
             */
            var retryDialog: Boolean? = false
        }

        @Keep
        class PrivacyAuth {
            var authScene: String? = null
            var authSceneName: String? = null
            var authAlertTitle: String? = null
            var authAlertContent: String? = null
        }

        @Keep
        class TemplatesParam {
            var templatesList: MutableList<TemplateModel>? = null
            /**
             * Index into templatesList; 0 selects the first template.
             */
            var selectedIndex: Int = 0
        }
    }

    /**
     * Parameters of a reupload request; id names the failed record to retry.
     */
    class ChooseMediaReuploadParam: InvokeParam() {

        /**
         * 记录id
         */
        @AbilityRequiredFiled
        var id: String? = null
        /**
         * Starts at true, and chooseMediaReupload treats null as true as well.
         */
        var needProgress: Boolean? = true
    }

    /**
     * Pending uploads are cancelled and the list emptied, so any reupload after detach finds no
     * handler and ends with -1.
     */
    override fun onDetach() {
        super.onDetach()
        for(handler in uploadHandlers) {
            handler.cancelAllUploadTask()
        }
        uploadHandlers.clear()
    }
}
