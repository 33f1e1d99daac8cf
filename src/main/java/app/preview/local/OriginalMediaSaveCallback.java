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
import com.ralsavex.base.preview.OriginalMediaView$4;
import com.ralsavex.base.preview.OriginalMediaView$6;
import com.ralsavex.base.preview.OriginalMediaView$7;
import com.ralsavex.base.preview.PreviewLegoTrace;
import com.ralsavex.base.util.VideoStorageUtils;
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.util.impl.UtilGetter;

import app.text.StringHelper;

import java.io.File;
import java.util.Objects;

/**
 * Permission callback for saving the image at the given url from OriginalMediaView.
 */
public final class OriginalMediaSaveCallback implements OnPermissionResultCallback {
    public final OriginalMediaView view;
    public final String url;
    public final FragmentActivity activity;
    @Override
    public final void onResult(Object result) {
        OriginalMediaView originalMediaView = this.view;
        String str = this.url;
        FragmentActivity fragmentActivity = this.activity;
        Boolean value = (Boolean) result;
        Objects.requireNonNull(originalMediaView);
        if (PatchProxy.proxy(new Object[]{str, fragmentActivity, value}, originalMediaView, OriginalMediaView.changeQuickRedirect, false, 1689, new Class[]{String.class, FragmentActivity.class, Boolean.class}, Void.TYPE).isSupported) {
            return;
        } else if (value.booleanValue()) {
            if (!PatchProxy.proxy(new Object[]{str}, originalMediaView, OriginalMediaView.changeQuickRedirect, false, 1681, new Class[]{String.class}, Void.TYPE).isSupported) {
                // Non-URL input goes to a background thread at the else branch below, not through
                // the cache-copy path.
                if (originalMediaView.isRemoteUrl(str)) {
                    if (UIImageUtils.getCachedFilePathByUrl(str) != null && VideoStorageUtils.isLocalFileExists(UIImageUtils.getCachedFilePathByUrl(str))) {
                        String appendNameWithSuffix = StringHelper.appendNameWithSuffix(str, new StringBuilder(), ".png");
                        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        if (file != null) {
                            StringBuilder sb = new StringBuilder();
                            StringHelper.appendFilePath(file, sb, "/exampleapp");
                            String appendTwoStrings = StringHelper.appendTwoStrings(sb, File.separator, appendNameWithSuffix);
                            // The copy runs synchronously on the caller's thread. Its int result
                            // becomes the message's "what", so the handler can tell success from
                            // failure.
                            int copyFileToFile = UtilGetter.getFileUtil().copyFileToFile(UIImageUtils.getCachedFilePathByUrl(str), appendTwoStrings);
                            Message obtainMessage = originalMediaView.getSaveImageHandler().obtainMessage();
                            // The message carries the DCIM directory path, not the full target
                            // file path.
                            obtainMessage.obj = file.getAbsolutePath();
                            obtainMessage.what = copyFileToFile;
                            originalMediaView.getSaveImageHandler().sendMessage(obtainMessage);
                            UtilGetter.getAppUtil().getApplicationContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + appendTwoStrings)));
                        }
                    } else if (!PatchProxy.proxy(new Object[]{str}, originalMediaView, OriginalMediaView.changeQuickRedirect, false, 1684, new Class[]{String.class}, Void.TYPE).isSupported && originalMediaView.isRemoteUrl(str)) {
                        String urlWithSize = UIImageUtils.getUrlWithSize(str, 800);
                        ImageRequest request = ImageRequest.fromUri(urlWithSize);
                        ImagePipeline pipeline = Fresco.getImagePipeline();
                        ZLog.log("asdf -> 最终的url: " + urlWithSize);
                        ((AbstractDataSource) pipeline.fetchDecodedImage(request, UtilGetter.getAppUtil().getApplicationContext())).subscribe(new OriginalMediaView$6(originalMediaView, urlWithSize), new OriginalMediaView$7(originalMediaView));
                    }
                } else {
                    new OriginalMediaView$4(originalMediaView, str).start();
                }
                // The trace fires for every granted save attempt, whatever its outcome, and also
                // for the background-thread path.
                PreviewLegoTrace.trace("PAGECHAT", "CLICKPOPMENUFROMBIGIMAGE", "items", String.valueOf(1048576));
            }
        } else {
            // A denied permission shows the "save failed" toast.
            Toast.makeText(fragmentActivity, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    public OriginalMediaSaveCallback(OriginalMediaView originalMediaView, String str, FragmentActivity fragmentActivity) {
        this.view = originalMediaView;
        this.url = str;
        this.activity = fragmentActivity;
    }
}
