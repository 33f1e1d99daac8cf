/*
 * Saves the image shown in a LocalMediaViewV3 to an /exampleapp folder under the public DCIM
 * directory once a permission result arrives. The source is picked from the current media. A
 * string that isValidUrl rejects is copied as a local file. A valid url is copied from its image
 * cache file when one exists; otherwise the decoded image is fetched through Fresco and given to
 * SaveBitmapSubscriber. A refused permission only shows a toast.
 */
package app.preview.local;

import android.os.Environment;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.facebook.datasource.AbstractDataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.lego.logic.utils.StringUtils;
import com.ralsavex.base.preview.LocalMediaViewV3;
import com.ralsavex.base.preview.SaveBitmapSubscriber;
import com.ralsavex.base.preview.ThreadPerTaskExecutor;
import com.ralsavex.base.preview.PicInfoVo;
import com.ralsavex.base.util.VideoStorageUtils;
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.util.impl.UtilGetter;

import app.text.StringHelper;

import java.io.File;
import java.util.Objects;

public final class LocalMediaViewSaveCallback implements OnPermissionResultCallback {
    public final LocalMediaViewV3 view;
    public final FragmentActivity activity;
    @Override
    public final void onResult(Object result) {
        LocalMediaViewV3 localMediaViewV3 = this.view;
        FragmentActivity fragmentActivity = this.activity;
        // The result is expected to be a Boolean: any other type throws ClassCastException here,
        // and null throws NullPointerException at booleanValue below.
        Boolean value = (Boolean) result;
        Objects.requireNonNull(localMediaViewV3);
        // When PatchProxy reports the call as supported, a patch has run instead and the method
        // returns; the guards below do the same for the save step and for the network fetch alone.
        if (PatchProxy.proxy(new Object[]{fragmentActivity, value}, localMediaViewV3, LocalMediaViewV3.changeQuickRedirect, false, 1529, new Class[]{FragmentActivity.class, Boolean.class}, Void.TYPE).isSupported) {
            return;
        } else if (value.booleanValue()) {
            if (!PatchProxy.proxy(new Object[0], localMediaViewV3, LocalMediaViewV3.changeQuickRedirect, false, 1513, new Class[0], Void.TYPE).isSupported) {
                // Content other than a String or a PicInfoVo becomes an empty string; getContent
                // is called again for each test and cast.
                String urlOrPath = localMediaViewV3.currentMedia.getContent() instanceof String ? (String) localMediaViewV3.currentMedia.getContent() : localMediaViewV3.currentMedia.getContent() instanceof PicInfoVo ? ((PicInfoVo) localMediaViewV3.currentMedia.getContent()).pic : "";
                // An empty string taking this local route is dropped by the emptiness check below,
                // so nothing is saved.
                if (!localMediaViewV3.isValidUrl(urlOrPath)) {
                    if (!StringUtils.isEmpty(urlOrPath)) {
                        StringBuilder sb = new StringBuilder();
                        // The name is built from the media object, with a .png suffix whatever the
                        // source format is.
                        String fileName = StringHelper.appendMediaHash(localMediaViewV3.currentMedia, sb, ".png");
                        File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        // A null DCIM directory ends the save with no toast or other feedback.
                        if (dcimDir != null) {
                            StringBuilder pathBuilder = new StringBuilder();
                            StringHelper.appendFilePath(dcimDir, pathBuilder, "/exampleapp");
                            String targetPath = StringHelper.appendTwoStrings(pathBuilder, File.separator, fileName);
                            LocalMediaViewV3.FileIOHandleVo fileIOHandleVo = localMediaViewV3.new FileIOHandleVo();
                            fileIOHandleVo.sourcePath = urlOrPath;
                            fileIOHandleVo.targetPath = targetPath;
                            // The copy and any notice of its outcome are left to
                            // copyFileAndNotify; onResult does not wait for it or check it.
                            localMediaViewV3.copyFileAndNotify(fileIOHandleVo);
                        }
                    }
                } else if (UIImageUtils.getCachedFilePathByUrl(urlOrPath) != null && VideoStorageUtils.isLocalFileExists(UIImageUtils.getCachedFilePathByUrl(urlOrPath))) {
                    String fileName = StringHelper.appendNameWithSuffix(urlOrPath, new StringBuilder(), ".png");
                    File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    if (dcimDir != null) {
                        StringBuilder pathBuilder = new StringBuilder();
                        StringHelper.appendFilePath(dcimDir, pathBuilder, "/exampleapp");
                        String targetPath = StringHelper.appendTwoStrings(pathBuilder, File.separator, fileName);
                        LocalMediaViewV3.FileIOHandleVo fileIOHandleVo = localMediaViewV3.new FileIOHandleVo();
                        // The cached file is the source, so this route needs no network request.
                        fileIOHandleVo.sourcePath = UIImageUtils.getCachedFilePathByUrl(urlOrPath);
                        fileIOHandleVo.targetPath = targetPath;
                        localMediaViewV3.copyFileAndNotify(fileIOHandleVo);
                    }
                } else if (!PatchProxy.proxy(new Object[]{urlOrPath}, localMediaViewV3, LocalMediaViewV3.changeQuickRedirect, false, 1515, new Class[]{String.class}, Void.TYPE).isSupported && localMediaViewV3.isValidUrl(urlOrPath)) {
                    // Reached for a valid url with no cache file; the sized url goes both to the
                    // fetch and to SaveBitmapSubscriber, whose callbacks run on
                    // ThreadPerTaskExecutor.
                    String urlWithSize = UIImageUtils.getUrlWithSize(urlOrPath, 800);
                    ((AbstractDataSource) Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(urlWithSize), UtilGetter.getAppUtil())).subscribe(new SaveBitmapSubscriber(localMediaViewV3, urlWithSize), new ThreadPerTaskExecutor(localMediaViewV3));
                }
            }
        } else {
            Toast.makeText(fragmentActivity, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    public LocalMediaViewSaveCallback(LocalMediaViewV3 localMediaViewV3, FragmentActivity fragmentActivity) {
        this.view = localMediaViewV3;
        this.activity = fragmentActivity;
    }
}
