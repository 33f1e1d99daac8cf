/*
 * Answers a WebView file-chooser request. When a host activity exists and every non-blank accept
 * type is an image type, or every one is a video type, a two-item menu is shown and the gallery
 * pick runs through the activity's ActivityResultRegistry. All other requests go to
 * DefaultHandlerHandle in a main-thread coroutine. The menu's click and dismiss handlers share one
 * BooleanRef so they can tell whether an item was chosen, and every shown path ends the request
 * through filePathCallback, with null for cancel.
 */
package com.ralsavex.module.webview.container.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebView
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.ralsavex.module.webview.container.widget.InternalDialogItemVo
import com.ralsavex.module.webview.container.widget.InternalDialogParam
import com.ralsavex.module.webview.container.widget.InternalListContentDialog
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 网页`<input type="file">`的文件选择：只收图片或只收视频时先弹出选择菜单，从相册选取；其他类型交给系统文件选择器，结果回调给WebView
 */
class WebFileChooseHelper(private val webContainerLayout: WebContainerLayout) {

    /**
     * MainScope runs on the main thread, which dialogs and activity launches need, and its
     * supervisor job keeps one failed coroutine from cancelling the others.
     */
    private val scope = MainScope()

    fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Returning false tells WebView this helper won't use the callback.
        if (filePathCallback == null || fileChooserParams == null) {
            return false
        }
        val acceptTypes = fileChooserParams.acceptTypes.orEmpty().filter { it.isNotBlank() }
        // Without a host activity, even image or video requests fall through to the default
        // handler.
        val activity = webContainerLayout.host?.getHostActivity()
        when {
            activity != null && acceptTypes.isNotEmpty() && acceptTypes.all { it.startsWith("image/") } ->
                ImageHandler().handle(activity, filePathCallback, fileChooserParams)
            activity != null && acceptTypes.isNotEmpty() && acceptTypes.all { it.startsWith("video/") } ->
                VideoHandler().handle(activity, filePathCallback, fileChooserParams)
            else -> scope.launch {
                DefaultHandlerHandle(this@WebFileChooseHelper, fileChooserParams, filePathCallback).run()
            }
        }
        // true tells WebView that this helper now owns the callback.
        return true
    }

    /**
     * 底部菜单：0 从相册选择，1 取消；菜单关闭时还没点过选项则回调null
     */
    private fun showMenu(activity: FragmentActivity, chooseText: String, filePathCallback: ValueCallback<Array<Uri>>,
                         onItemClick: (Ref.BooleanRef) -> ((Int) -> Unit), onDismiss: (Ref.BooleanRef) -> (() -> Unit)) {
        // A new flag is made for each menu and passed to both factories, so the click handler and
        // the dismiss handler read and write the same value.
        val clicked = Ref.BooleanRef()
        val dismiss = onDismiss(clicked)
        val param = InternalDialogParam.create<Array<InternalDialogItemVo>>()
            .setDataResource(arrayOf(InternalDialogItemVo(chooseText), InternalDialogItemVo("取消")))
            .setOnItemClickListener(ShowDialogItemClickListener(onItemClick(clicked)))
            .setOnDismissListener { dismiss() }
        InternalListContentDialog.createInstance(param).show(activity.supportFragmentManager, InternalListContentDialog.TAG)
    }

    /**
     * 从相册选取，多选模式下可选多个；取消或没有结果时回调null
     */
    private suspend fun pickFromAlbum(collection: Uri, fileChooserParams: FileChooserParams, filePathCallback: ValueCallback<Array<Uri>>) {
        // ACTION_PICK over a MediaStore collection limits the picker to that media type;
        // multi-select is asked for only in MODE_OPEN_MULTIPLE.
        val intent = Intent(Intent.ACTION_PICK, collection)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val (resultCode, data) = startActivityForResult(intent)
        val clip = data?.clipData
        // A non-OK result gives null; a multi-pick fills clipData, so three photos give an array
        // of three uris; a single pick may arrive only as data; with neither, the result is null.
        val uris = if (resultCode != Activity.RESULT_OK) {
            null
        } else if (clip != null && clip.itemCount > 0) {
            Array(clip.itemCount) { clip.getItemAt(it).uri }
        } else {
            data?.data?.let { arrayOf(it) }
        }
        // Called exactly once per pick, whatever the outcome.
        filePathCallback.onReceiveValue(uris)
    }

    /**
     * Image variant, aimed at MediaStore images; it is an inner class so it can reach scope and
     * pickFromAlbum.
     */
    inner class ImageHandler {
        fun handle(activity: FragmentActivity, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams) {
            showMenu(activity, "从相册选择图片", filePathCallback,
                { ImageHandlerItemClick(it, scope, filePathCallback, this, fileChooserParams) },
                { ImageHandlerClicked(it, filePathCallback) })
        }

        suspend fun choose(filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams) =
            pickFromAlbum(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fileChooserParams, filePathCallback)

        fun cancel(filePathCallback: ValueCallback<Array<Uri>>) = filePathCallback.onReceiveValue(null)
    }

    /**
     * Video variant of the same flow, aimed at MediaStore video.
     */
    inner class VideoHandler {
        fun handle(activity: FragmentActivity, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams) {
            showMenu(activity, "从相册选择视频", filePathCallback,
                { VideoHandlerItemClick(it, scope, filePathCallback, this, fileChooserParams) },
                { VideoHandlerClicked(it, filePathCallback) })
        }

        suspend fun choose(filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams) =
            pickFromAlbum(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, fileChooserParams, filePathCallback)

        fun cancel(filePathCallback: ValueCallback<Array<Uri>>) = filePathCallback.onReceiveValue(null)
    }

    /**
     * 通过宿主Activity启动并等待结果；没有宿主Activity时按取消处理
     */
    suspend fun startActivityForResult(intent: Intent): Pair<Int, Intent?> =
        suspendCancellableCoroutine { cont ->
            val activity = webContainerLayout.host?.getHostActivity()
            // With no host activity the call resumes at once as cancelled, and pickFromAlbum turns
            // that into a null result.
            if (activity == null) {
                cont.resume(Activity.RESULT_CANCELED to null)
                return@suspendCancellableCoroutine
            }
            // Declared before register so the result callback can unregister the launcher it
            // belongs to.
            var launcher: ActivityResultLauncher<Intent>? = null
            // The register overload without a lifecycle owner needs a manual unregister; the key
            // gets a fresh UUID from requestUniqueId each time, so concurrent requests never share
            // a key.
            launcher = activity.activityResultRegistry.register(
                "web_file_chooser_" + webContainerLayout.requestUniqueId(),
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                launcher?.unregister()
                // Resumes only while the coroutine is still waiting for the result.
                if (cont.isActive) {
                    cont.resume(result.resultCode to result.data)
                }
            }
            // If the waiting coroutine is cancelled, the registration is dropped so the registry
            // no longer holds the callback.
            cont.invokeOnCancellation { launcher.unregister() }
            // Launched only after both the result callback and the cancellation hook are in place.
            launcher.launch(intent)
        }
}

/**
 * 菜单第0项：从相册选取，结果回调给网页
 */
internal class ImageHandlerChooseAction(
    private val handler: WebFileChooseHelper.ImageHandler,
    private val filePathCallback: ValueCallback<Array<Uri>>,
    private val fileChooserParams: FileChooserParams
) {

    /**
     * Suspends until the gallery returns and the callback has received its value.
     */
    suspend fun run() {
        handler.choose(filePathCallback, fileChooserParams)
    }
}

/**
 * 菜单第1项：取消，回调null结束本次选择
 */
internal class ImageHandlerCancelAction(
    private val handler: WebFileChooseHelper.ImageHandler,
    private val filePathCallback: ValueCallback<Array<Uri>>
) {

    /**
     * Ends the request with a null result.
     */
    fun run() {
        handler.cancel(filePathCallback)
    }
}

/**
 * 菜单第0项：从相册选取，结果回调给网页
 */
internal class VideoHandlerChooseAction(
    private val handler: WebFileChooseHelper.VideoHandler,
    private val filePathCallback: ValueCallback<Array<Uri>>,
    private val fileChooserParams: FileChooserParams
) {

    /**
     * Suspends until the gallery returns and the callback has received its value.
     */
    suspend fun run() {
        handler.choose(filePathCallback, fileChooserParams)
    }
}

/**
 * 菜单第1项：取消，回调null结束本次选择
 */
internal class VideoHandlerCancelAction(
    private val handler: WebFileChooseHelper.VideoHandler,
    private val filePathCallback: ValueCallback<Array<Uri>>
) {

    /**
     * Ends the request with a null result.
     */
    fun run() {
        handler.cancel(filePathCallback)
    }
}
