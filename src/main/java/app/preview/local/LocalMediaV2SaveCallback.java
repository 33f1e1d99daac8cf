/*
 * Saves the image shown in a LocalMediaViewV2 under the public DCIM directory after the permission
 * answer arrives, with the same flow as the older view. The content is a String or a PicInfoVo's
 * pic, or else empty. Network URLs are copied from their cached file when one exists, or otherwise
 * fetched through Fresco at size 800 for an ImageSaveSubscriber to store. Other non-empty content
 * is copied from its own path. Copies go to the view's copyLocalFile as a FileIOHandleVo with
 * source and target paths.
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
import com.ralsavex.base.preview.LocalMediaViewV2;
import com.ralsavex.base.preview.ImageSaveSubscriber;
import com.ralsavex.base.preview.ThreadPerTaskExecutor;
import com.ralsavex.base.preview.PicInfoVo;
import com.ralsavex.base.util.VideoStorageUtils;
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.util.impl.UtilGetter;

import app.text.StringHelper;

import java.io.File;

public final class LocalMediaV2SaveCallback implements OnPermissionResultCallback {

    public final LocalMediaViewV2 mediaView;
    public final FragmentActivity activity;

    @Override
    public final void onResult(Object result) {
        Boolean isGranted = (Boolean) result;
        if (PatchProxy.proxy(new Object[]{activity, isGranted}, mediaView, LocalMediaViewV2.changeQuickRedirect, false, 1468, new Class[]{FragmentActivity.class, Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isGranted) {
            // When this second PatchProxy call is supported, the whole save below is skipped.
            if (PatchProxy.proxy(new Object[0], mediaView, LocalMediaViewV2.changeQuickRedirect, false, 1453, new Class[0], Void.TYPE).isSupported) {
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
            // isNetworkUrl picks the branch. An empty string from an unknown content type reaches
            // the last branch and is dropped there by StringUtils.isEmpty.
            if (mediaView.isNetworkUrl(content)) {
                // Copying from the cache needs a non-null cached path and an existing file at it.
                // Failing either, the image is fetched over the network.
                if (UIImageUtils.getCachedFilePathByUrl(content) != null && VideoStorageUtils.isLocalFileExists(UIImageUtils.getCachedFilePathByUrl(content))) {
                    // The file name is built from the URL with a ".png" suffix and placed under
                    // DCIM plus the "/ralsavex" segment.
                    String fileName = StringHelper.buildName(content, new StringBuilder(), ".png");
                    File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    if (dcimDir != null) {
                        StringBuilder builder = new StringBuilder();
                        StringHelper.appendPath(dcimDir, builder, "/ralsavex");
                        String targetPath = StringHelper.concat(builder, File.separator, fileName);
                        // FileIOHandleVo is an inner class of LocalMediaViewV2, so it is created
                        // through the mediaView instance.
                        LocalMediaViewV2.FileIOHandleVo vo = mediaView.new FileIOHandleVo();
                        vo.sourcePath = UIImageUtils.getCachedFilePathByUrl(content);
                        vo.targetPath = targetPath;
                        mediaView.copyLocalFile(vo);
                    }
                } else if (!PatchProxy.proxy(new Object[]{content}, mediaView, LocalMediaViewV2.changeQuickRedirect, false, 1455, new Class[]{String.class}, Void.TYPE).isSupported && mediaView.isNetworkUrl(content)) {
                    // not cached yet: fetch the image through Fresco first
                    String sizedUrl = UIImageUtils.getUrlWithSize(content, 800);
                    // The request and the ImageSaveSubscriber both use the 800-sized URL from
                    // getUrlWithSize rather than the original content.
                    ImageRequest request = ImageRequest.fromUri(sizedUrl);
                    // The decoded-image fetch is started with UtilGetter.context() as Fresco's
                    // caller context, and its data source feeds the subscriber.
                    DataSource<CloseableReference<CloseableImage>> source = Fresco.getImagePipeline().fetchDecodedImage(request, UtilGetter.context());
                    ImageSaveSubscriber subscriber = new ImageSaveSubscriber(mediaView, sizedUrl);
                    // Each fetch gets its own ThreadPerTaskExecutor, which dispatches the
                    // subscriber's callbacks.
                    ThreadPerTaskExecutor callbackExecutor = new ThreadPerTaskExecutor();
                    ((AbstractDataSource) source).subscribe(subscriber, callbackExecutor);
                }
            } else if (!StringUtils.isEmpty(content)) {
                StringBuilder builder = new StringBuilder();
                // Non-network content is copied from its own path under a name built from the
                // current media with a ".png" suffix.
                String fileName = StringHelper.buildMediaName(mediaView.currentMedia, builder, ".png");
                File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                // A null DCIM directory skips the save silently, both here and in the cached-URL
                // branch.
                if (dcimDir != null) {
                    StringBuilder pathBuilder = new StringBuilder();
                    StringHelper.appendPath(dcimDir, pathBuilder, "/ralsavex");
                    String targetPath = StringHelper.concat(pathBuilder, File.separator, fileName);
                    LocalMediaViewV2.FileIOHandleVo vo = mediaView.new FileIOHandleVo();
                    vo.sourcePath = content;
                    vo.targetPath = targetPath;
                    mediaView.copyLocalFile(vo);
                }
            }
        } else {
            // Permission denied: a short toast is shown and nothing is saved.
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    public LocalMediaV2SaveCallback(LocalMediaViewV2 mediaView, FragmentActivity activity) {
        this.mediaView = mediaView;
        this.activity = activity;
    }
}
