/*
 * Saves the image at a fixed url for an OriginalMediaView into an /exampleapp folder under the
 * public DCIM directory after a permission result. A remote url with a cache file is copied on the
 * calling thread, reported to the view's save handler and announced to the media scanner. A remote
 * url without one is fetched through Fresco for OriginalMediaSaveBitmapSubscriber. Any other url
 * is copied on a new OriginalMediaCopyFileThread, and a refused permission only shows a toast.
 */
package app.preview.local;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.facebook.datasource.AbstractDataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.meituan.robust.PatchProxy;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.preview.OriginalMediaView;
import com.ralsavex.base.preview.OriginalMediaCopyFileThread;
import com.ralsavex.base.preview.OriginalMediaSaveBitmapSubscriber;
import com.ralsavex.base.preview.OriginalMediaThreadPerTaskExecutor;
import com.ralsavex.base.preview.PreviewLegoTrace;
import com.ralsavex.base.util.VideoStorageUtils;
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.util.impl.UtilGetter;

import app.text.StringHelper;

import java.io.File;
import java.util.Objects;

public final class OriginalMediaSaveCallback implements OnPermissionResultCallback {
    public final OriginalMediaView view;
    public final String url;
    public final FragmentActivity activity;
    @Override
    public final void onResult(Object result) {
        OriginalMediaView originalMediaView = this.view;
        String url = this.url;
        FragmentActivity fragmentActivity = this.activity;
        // A non-Boolean result throws ClassCastException here; a null one throws
        // NullPointerException at booleanValue below.
        Boolean value = (Boolean) result;
        Objects.requireNonNull(originalMediaView);
        // A supported PatchProxy result means a patch ran in place of this body, so nothing else
        // happens.
        if (PatchProxy.proxy(new Object[]{url, fragmentActivity, value}, originalMediaView, OriginalMediaView.changeQuickRedirect, false, 1689, new Class[]{String.class, FragmentActivity.class, Boolean.class}, Void.TYPE).isSupported) {
            return;
        } else if (value.booleanValue()) {
            if (!PatchProxy.proxy(new Object[]{url}, originalMediaView, OriginalMediaView.changeQuickRedirect, false, 1681, new Class[]{String.class}, Void.TYPE).isSupported) {
                if (originalMediaView.isRemoteUrl(url)) {
                    if (UIImageUtils.getCachedFilePathByUrl(url) != null && VideoStorageUtils.isLocalFileExists(UIImageUtils.getCachedFilePathByUrl(url))) {
                        String fileName = StringHelper.appendNameWithSuffix(url, new StringBuilder(), ".png");
                        File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        // A null DCIM directory skips the copy, the handler message and the scan
                        // broadcast.
                        if (dcimDir != null) {
                            StringBuilder pathBuilder = new StringBuilder();
                            StringHelper.appendFilePath(dcimDir, pathBuilder, "/exampleapp");
                            String targetPath = StringHelper.appendTwoStrings(pathBuilder, File.separator, fileName);
                            // The copy blocks the thread that delivered onResult; its int result
                            // becomes message.what for the save handler.
                            int copyResult = UtilGetter.getFileUtil().copyFileToFile(UIImageUtils.getCachedFilePathByUrl(url), targetPath);
                            Message message = originalMediaView.getSaveImageHandler().obtainMessage();
                            message.obj = dcimDir.getAbsolutePath();
                            message.what = copyResult;
                            originalMediaView.getSaveImageHandler().sendMessage(message);
                            UtilGetter.getAppUtil().getApplicationContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + targetPath)));
                        }
                    } else if (!PatchProxy.proxy(new Object[]{url}, originalMediaView, OriginalMediaView.changeQuickRedirect, false, 1684, new Class[]{String.class}, Void.TYPE).isSupported && originalMediaView.isRemoteUrl(url)) {
                        // Reached when the remote url has no cache file; the repeated isRemoteUrl
                        // test is true on this path.
                        String urlWithSize = UIImageUtils.getUrlWithSize(url, 800);
                        ImageRequest request = ImageRequest.fromUri(urlWithSize);
                        ImagePipeline pipeline = Fresco.getImagePipeline();
                        ZLog.log("asdf -> 最终的url: " + urlWithSize);
                        ((AbstractDataSource) pipeline.fetchDecodedImage(request, UtilGetter.getAppUtil().getApplicationContext())).subscribe(new OriginalMediaSaveBitmapSubscriber(originalMediaView, urlWithSize), new OriginalMediaThreadPerTaskExecutor(originalMediaView));
                    }
                } else {
                    // The thread is started and not joined, so onResult returns before this copy
                    // ends.
                    new OriginalMediaCopyFileThread(originalMediaView, url).start();
                }
                // The trace runs whenever the inner guard let the body run, whichever branch was
                // taken, including when the DCIM directory was null and nothing was saved.
                PreviewLegoTrace.trace("PAGECHAT", "CLICKPOPMENUFROMBIGIMAGE", "items", String.valueOf(1048576));
            }
        } else {
            Toast.makeText(fragmentActivity, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The url is fixed here; onResult never reads a url from the view.
     */
    public OriginalMediaSaveCallback(OriginalMediaView originalMediaView, String url, FragmentActivity fragmentActivity) {
        this.view = originalMediaView;
        this.url = url;
        this.activity = fragmentActivity;
    }
}
