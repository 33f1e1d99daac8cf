/*
 * Saves the image shown in a LuxuryLocalMediaView into a folder under the public DCIM directory
 * once the permission answer arrives. The image reference comes from the current media's content,
 * which may be a String, a PicInfoVo or a LuxuryImageData. URLs are copied from the image download
 * cache, and any other non-empty content is treated as a local file path. Each copy is handed to
 * the view's copyFileAsync as a FileIOHandleVo holding source and target paths. A denied
 * permission only shows a toast.
 */
package app.preview.click;

import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.lego.logic.utils.StringUtils;
import com.ralsavex.base.imagepreviewer.common.LuxuryImageData;
import com.ralsavex.base.preview.PicInfoVo;
import com.ralsavex.base.preview.luxury.LuxuryLocalMediaView;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback;
import com.ralsavex.module.subsamplingscaleimageview.download.ImageDownloadManager;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;

import app.text.StringHelper;

import java.io.File;

public final class LuxurySaveCallback implements OnPermissionResultCallback {

    public final LuxuryLocalMediaView mediaView;
    public final FragmentActivity activity;

    @Override
    public final void onResult(Object result) {
        Boolean isGranted = (Boolean) result;
        if (PatchProxy.proxy(new Object[]{activity, isGranted}, mediaView, LuxuryLocalMediaView.changeQuickRedirect, false, 557, new Class[]{FragmentActivity.class, Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isGranted) {
            // When this second PatchProxy call is supported, the whole save routine below is
            // skipped.
            if (PatchProxy.proxy(new Object[0], mediaView, LuxuryLocalMediaView.changeQuickRedirect, false, 540, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            String content;
            if (mediaView.currentMedia.getContent() instanceof String) {
                content = (String) mediaView.currentMedia.getContent();
            } else if (mediaView.currentMedia.getContent() instanceof PicInfoVo) {
                content = ((PicInfoVo) mediaView.currentMedia.getContent()).pic;
            } else if (mediaView.currentMedia.getContent() instanceof LuxuryImageData) {
                content = ((LuxuryImageData) mediaView.currentMedia.getContent()).getUrl();
            } else {
                // Any other content type yields an empty string. The URL test rejects it through
                // TextUtils.isEmpty, and the local branch filters it through StringUtils.isEmpty.
                content = "";
            }
            boolean isUrl = false;
            // The URL decision can come from a patched result. Otherwise the content must be
            // non-empty and accepted by UtilExport.URI.isUrl.
            PatchProxyResult urlCheck = PatchProxy.proxy(new Object[]{content}, mediaView, LuxuryLocalMediaView.changeQuickRedirect, false, 543, new Class[]{String.class}, Boolean.TYPE);
            if (urlCheck.isSupported) {
                isUrl = (Boolean) urlCheck.result;
            } else if (!TextUtils.isEmpty(content) && UtilExport.URI.isUrl(content)) {
                isUrl = true;
            }
            if (isUrl) {
                // remote images are saved from the download cache
                File cacheFile = ImageDownloadManager.Companion.getInstance().getCacheManager().getCacheFile(content);
                // If the download cache has no file for this URL, a Crouton alert reports the
                // failed download and nothing is copied.
                if (cacheFile.exists()) {
                    // The file name is derived from the URL with a ".jpg" suffix. The target path
                    // joins the DCIM directory, the "/ralsavex" segment, a separator and that name
                    // through StringHelper.
                    String fileName = StringHelper.buildName(content, new StringBuilder(), ".jpg");
                    File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    StringBuilder builder = new StringBuilder();
                    StringHelper.appendPath(dcimDir, builder, "/ralsavex");
                    String targetPath = StringHelper.concat(builder, File.separator, fileName);
                    LuxuryLocalMediaView.FileIOHandleVo vo = new LuxuryLocalMediaView.FileIOHandleVo();
                    // The cached file, not the URL, is the copy source, so saving never goes back
                    // to the network.
                    vo.sourcePath = cacheFile.getAbsolutePath();
                    vo.targetPath = targetPath;
                    mediaView.copyFileAsync(vo);
                } else {
                    Crouton.makeText(activity, "文件不存在，图片下载失败", Style.ALERT).show();
                }
            } else if (!StringUtils.isEmpty(content)) {
                StringBuilder builder = new StringBuilder();
                String fileName = StringHelper.buildMediaName(mediaView.currentMedia, builder, ".png");
                File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                // A null DCIM directory skips the save without any message.
                if (dcimDir != null) {
                    StringBuilder pathBuilder = new StringBuilder();
                    StringHelper.appendPath(dcimDir, pathBuilder, "/ralsavex");
                    String targetPath = StringHelper.concat(pathBuilder, File.separator, fileName);
                    LuxuryLocalMediaView.FileIOHandleVo vo = new LuxuryLocalMediaView.FileIOHandleVo();
                    vo.sourcePath = content;
                    vo.targetPath = targetPath;
                    mediaView.copyFileAsync(vo);
                }
            }
        } else {
            // Permission denied: a short toast is shown and nothing is saved.
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    public LuxurySaveCallback(LuxuryLocalMediaView mediaView, FragmentActivity activity) {
        this.mediaView = mediaView;
        this.activity = activity;
    }
}
