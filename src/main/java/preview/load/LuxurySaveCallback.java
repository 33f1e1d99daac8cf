/*
 * Saves the image shown in a LuxuryLocalMediaView to an /exampleapp folder under the public DCIM
 * directory once a permission result arrives. The source comes from the current media. A string
 * that isValidUrl rejects is copied as a local file. A valid url is copied from its image cache
 * file when one exists; otherwise the decoded image is fetched through Fresco for
 * SaveBitmapSubscriber. File copies go through the view's copyFileAsync, and a refused permission
 * only shows a toast.
 */
package preview.load;

import android.os.Environment;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.facebook.datasource.AbstractDataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.lego.logic.utils.StringUtils;
import com.ralsavex.base.preview.PicInfoVo;
import com.ralsavex.base.preview.luxury.LuxuryLocalMediaView;
import com.ralsavex.base.preview.luxury.SaveBitmapSubscriber;
import com.ralsavex.base.preview.luxury.ThreadPerTaskExecutor;
import com.ralsavex.base.util.VideoStorageUtils;
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.util.impl.UtilGetter;

import app.text.StringHelper;

import java.io.File;
import java.util.Objects;

public final class LuxurySaveCallback implements OnPermissionResultCallback {
    public final LuxuryLocalMediaView luxuryView;
    public final FragmentActivity activity;
    @Override
    public final void onResult(Object result) {
        LuxuryLocalMediaView luxuryLocalMediaView = this.luxuryView;
        FragmentActivity fragmentActivity = this.activity;
        // A non-Boolean result throws ClassCastException here; null throws NullPointerException at
        // booleanValue below.
        Boolean value = (Boolean) result;
        Objects.requireNonNull(luxuryLocalMediaView);
        // If PatchProxy reports the call as supported, a patch ran in place of the body; the inner
        // guards do the same for the save step and for the fetch alone.
        if (PatchProxy.proxy(new Object[]{fragmentActivity, value}, luxuryLocalMediaView, LuxuryLocalMediaView.changeQuickRedirect, false, 1831, new Class[]{FragmentActivity.class, Boolean.class}, Void.TYPE).isSupported) {
            return;
        } else if (value.booleanValue()) {
            if (!PatchProxy.proxy(new Object[0], luxuryLocalMediaView, LuxuryLocalMediaView.changeQuickRedirect, false, 1815, new Class[0], Void.TYPE).isSupported) {
                // Content that is neither a String nor a PicInfoVo yields an empty string;
                // getContent is read again for each test and cast.
                String urlOrPath = luxuryLocalMediaView.currentMedia.getContent() instanceof String ? (String) luxuryLocalMediaView.currentMedia.getContent() : luxuryLocalMediaView.currentMedia.getContent() instanceof PicInfoVo ? ((PicInfoVo) luxuryLocalMediaView.currentMedia.getContent()).pic : "";
                if (!luxuryLocalMediaView.isValidUrl(urlOrPath)) {
                    // An empty string reaching the local route is dropped here, so nothing is
                    // saved.
                    if (!StringUtils.isEmpty(urlOrPath)) {
                        StringBuilder sb = new StringBuilder();
                        // The file name is built from the media object with a .png suffix,
                        // whatever the source format is.
                        String fileName = StringHelper.appendMediaHash(luxuryLocalMediaView.currentMedia, sb, ".png");
                        File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        // A null DCIM directory ends the save with no feedback.
                        if (dcimDir != null) {
                            StringBuilder pathBuilder = new StringBuilder();
                            StringHelper.appendFilePath(dcimDir, pathBuilder, "/exampleapp");
                            String targetPath = StringHelper.appendTwoStrings(pathBuilder, File.separator, fileName);
                            // FileIOHandleVo is a static nested class here, so no view instance is
                            // needed to create it.
                            LuxuryLocalMediaView.FileIOHandleVo fileIOHandleVo = new LuxuryLocalMediaView.FileIOHandleVo();
                            fileIOHandleVo.sourcePath = urlOrPath;
                            fileIOHandleVo.targetPath = targetPath;
                            // copyFileAsync takes both paths; onResult does not wait for or check
                            // the copy.
                            luxuryLocalMediaView.copyFileAsync(fileIOHandleVo);
                        }
                    }
                } else if (UIImageUtils.getCachedFilePathByUrl(urlOrPath) != null && VideoStorageUtils.isLocalFileExists(UIImageUtils.getCachedFilePathByUrl(urlOrPath))) {
                    String fileName = StringHelper.appendNameWithSuffix(urlOrPath, new StringBuilder(), ".png");
                    File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    if (dcimDir != null) {
                        StringBuilder pathBuilder = new StringBuilder();
                        StringHelper.appendFilePath(dcimDir, pathBuilder, "/exampleapp");
                        String targetPath = StringHelper.appendTwoStrings(pathBuilder, File.separator, fileName);
                        LuxuryLocalMediaView.FileIOHandleVo fileIOHandleVo = new LuxuryLocalMediaView.FileIOHandleVo();
                        // Copying from the cached file means this route makes no network request.
                        fileIOHandleVo.sourcePath = UIImageUtils.getCachedFilePathByUrl(urlOrPath);
                        fileIOHandleVo.targetPath = targetPath;
                        luxuryLocalMediaView.copyFileAsync(fileIOHandleVo);
                    }
                } else if (!PatchProxy.proxy(new Object[]{urlOrPath}, luxuryLocalMediaView, LuxuryLocalMediaView.changeQuickRedirect, false, 1817, new Class[]{String.class}, Void.TYPE).isSupported && luxuryLocalMediaView.isValidUrl(urlOrPath)) {
                    // Reached for a valid url with no cache file; the sized url is used for the
                    // fetch and also given to SaveBitmapSubscriber, with callbacks run on
                    // ThreadPerTaskExecutor.
                    String urlWithSize = UIImageUtils.getUrlWithSize(urlOrPath, 800);
                    ((AbstractDataSource) Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(urlWithSize), UtilGetter.getAppUtil())).subscribe(new SaveBitmapSubscriber(luxuryLocalMediaView, urlWithSize), new ThreadPerTaskExecutor(luxuryLocalMediaView));
                }
            }
        } else {
            Toast.makeText(fragmentActivity, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    public LuxurySaveCallback(LuxuryLocalMediaView luxuryLocalMediaView, FragmentActivity fragmentActivity) {
        this.luxuryView = luxuryLocalMediaView;
        this.activity = fragmentActivity;
    }
}
