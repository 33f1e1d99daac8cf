/*
 * Opens the image editor for the media item currently shown in a LuxuryLocalMediaPager. It refuses
 * while that item is still uploading. It then resolves a local file path: a stored local path
 * wins; otherwise the uploaded URL is used directly when it is not a network URL, or replaced by
 * its download-cache file when it is. Only a resolved path together with a non-null edit launcher
 * opens the editor.
 */
package app.preview.click;

import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.preview.luxury.LuxuryLocalMediaPager;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.image.editor.api.page.EditImageInput;
import com.ralsavex.module.subsamplingscaleimageview.download.ImageDownloadManager;

import java.io.File;

public final class LuxuryClickListener implements View.OnClickListener {

    public final LuxuryLocalMediaPager pager;

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, pager, LuxuryLocalMediaPager.changeQuickRedirect, false, 424, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Each return path calls onClickEventExit before leaving, matching the call at the end
            // of the method.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // An item that still has an entry in uploadTasks is treated as uploading, so editing is
        // blocked and a toast is shown instead.
        if (pager.uploadTasks.containsKey(pager.currentMedia)) {
            Toast.makeText(pager.getContext(), "图片上传中，请上传完成后再试", Toast.LENGTH_SHORT).show();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        String localPath = pager.localPaths.get(pager.currentMedia);
        String url = pager.uploadedUrls.get(pager.currentMedia);
        if (localPath == null && url != null) {
            if (!UtilExport.URI.isNetWorkUrl(url)) {
                // strip the "file://" scheme to get a plain path
                if (url.startsWith("file://")) {
                    localPath = url.substring(7);
                } else {
                    localPath = url;
                }
            } else {
                File cacheFile = ImageDownloadManager.Companion.getInstance().getCacheManager().getCacheFile(url);
                // A missing or zero-length cache file counts as not yet downloaded. Only a toast
                // is shown, localPath stays null, and nothing is launched.
                if (cacheFile.exists() && cacheFile.length() > 0) {
                    localPath = cacheFile.getAbsolutePath();
                } else {
                    Toast.makeText(v.getContext(), "图片正在下载中，请稍后", Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (localPath != null) {
            ActivityResultLauncher<EditImageInput> editImageLauncher = pager.editImageLauncher;
            if (editImageLauncher != null) {
                // The cast below expects the pager's context to be a ComponentActivity; with a
                // null launcher the click does nothing more.
                editImageLauncher.launch(new EditImageInput(localPath));
                ((ComponentActivity) pager.getContext()).overridePendingTransition(0, 0);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public LuxuryClickListener(LuxuryLocalMediaPager pager) {
        this.pager = pager;
    }
}
