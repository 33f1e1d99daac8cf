/*
 * Saves the image shown in a LocalMediaView into a folder under the public DCIM directory once the
 * permission answer arrives. The content is a String or a PicInfoVo's pic, and anything else
 * becomes empty. A remote URL with an existing cached copy is copied from that cache. An uncached
 * remote URL is fetched through the Fresco pipeline at size 800 and given to an
 * ImageSaveSubscriber. Other non-empty content is copied as a local path. File copies go through
 * the view's saveImageFile with a FileIOHandleVo.
 */
package app.preview.local;

import android.os.Environment;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.AbstractDataSource;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.lego.logic.utils.StringUtils;
import com.ralsavex.base.preview.LocalMediaView;
import com.ralsavex.base.preview.ImageSaveSubscriber;
import com.ralsavex.base.preview.ThreadPerTaskExecutor;
import com.ralsavex.base.preview.PicInfoVo;
import com.ralsavex.base.util.VideoStorageUtils;
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.util.impl.UtilGetter;

import app.text.StringHelper;

import java.io.File;

public final class LocalMediaSaveCallback implements OnPermissionResultCallback {

    public final LocalMediaView mediaView;
    public final FragmentActivity activity;

    @Override
    public final void onResult(Object result) {
        Boolean isGranted = (Boolean) result;
        if (PatchProxy.proxy(new Object[]{activity, isGranted}, mediaView, LocalMediaView.changeQuickRedirect, false, 1409, new Class[]{FragmentActivity.class, Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isGranted) {
            // When this second PatchProxy call is supported, the whole save below is skipped.
            if (PatchProxy.proxy(new Object[0], mediaView, LocalMediaView.changeQuickRedirect, false, 1394, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            String content;
            if (mediaView.currentMedia.getContent() instanceof String) {
                content = (String) mediaView.currentMedia.getContent();
            } else if (mediaView.currentMedia.getContent() instanceof PicInfoVo) {
                content = ((PicInfoVo) mediaView.currentMedia.getContent()).pic;
            } else {
                content = "";
            }
            // isRemoteUrl picks the branch. The empty string from an unknown content type falls to
            // the last branch, where StringUtils.isEmpty filters it out.
            if (mediaView.isRemoteUrl(content)) {
                // The cached branch needs a non-null cache path for the URL and an existing file
                // at that path; otherwise the image is fetched instead.
                if (UIImageUtils.getCachedFilePathByUrl(content) != null && VideoStorageUtils.isLocalFileExists(UIImageUtils.getCachedFilePathByUrl(content))) {
                    // The target name comes from the URL with a ".png" suffix, placed under DCIM
                    // plus the "/ralsavex" segment and a separator.
                    String fileName = StringHelper.buildName(content, new StringBuilder(), ".png");
                    File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    if (dcimDir != null) {
                        StringBuilder builder = new StringBuilder();
                        StringHelper.appendPath(dcimDir, builder, "/ralsavex");
                        String targetPath = StringHelper.concat(builder, File.separator, fileName);
                        // FileIOHandleVo is an inner class of LocalMediaView here, so it is
                        // created through the mediaView instance.
                        LocalMediaView.FileIOHandleVo vo = mediaView.new FileIOHandleVo();
                        vo.sourcePath = UIImageUtils.getCachedFilePathByUrl(content);
                        vo.targetPath = targetPath;
                        mediaView.saveImageFile(vo);
                    }
                } else if (!PatchProxy.proxy(new Object[]{content}, mediaView, LocalMediaView.changeQuickRedirect, false, 1396, new Class[]{String.class}, Void.TYPE).isSupported && mediaView.isRemoteUrl(content)) {
                    // not cached yet: fetch the image through Fresco first
                    String sizedUrl = UIImageUtils.getUrlWithSize(content, 800);
                    // The sized URL from getUrlWithSize, not the original one, is both requested
                    // from Fresco and passed to ImageSaveSubscriber.
                    ImageRequest request = ImageRequest.fromUri(sizedUrl);
                    // UtilGetter.context() is passed as Fresco's caller context. The data source
                    // delivers the decoded image to the subscriber.
                    DataSource<CloseableReference<CloseableImage>> source = Fresco.getImagePipeline().fetchDecodedImage(request, UtilGetter.context());
                    ImageSaveSubscriber subscriber = new ImageSaveSubscriber(mediaView, sizedUrl);
                    // A fresh ThreadPerTaskExecutor is created for each fetch and used to dispatch
                    // the subscriber's callbacks.
                    ThreadPerTaskExecutor callbackExecutor = new ThreadPerTaskExecutor();
                    ((AbstractDataSource) source).subscribe(subscriber, callbackExecutor);
                }
            } else if (!StringUtils.isEmpty(content)) {
                StringBuilder builder = new StringBuilder();
                // Non-URL content is copied from its own path, and the target name is built from
                // the current media with a ".png" suffix.
                String fileName = StringHelper.buildMediaName(mediaView.currentMedia, builder, ".png");
                File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                // As in the cached-URL branch, a null DCIM directory skips the save without any
                // message.
                if (dcimDir != null) {
                    StringBuilder pathBuilder = new StringBuilder();
                    StringHelper.appendPath(dcimDir, pathBuilder, "/ralsavex");
                    String targetPath = StringHelper.concat(pathBuilder, File.separator, fileName);
                    LocalMediaView.FileIOHandleVo vo = mediaView.new FileIOHandleVo();
                    vo.sourcePath = content;
                    vo.targetPath = targetPath;
                    mediaView.saveImageFile(vo);
                }
            }
        } else {
            // Permission denied: a short toast is shown and nothing is saved.
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    public LocalMediaSaveCallback(LocalMediaView mediaView, FragmentActivity activity) {
        this.mediaView = mediaView;
        this.activity = activity;
    }
}
