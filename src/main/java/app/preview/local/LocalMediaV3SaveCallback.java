/*
 * Runs when the storage permission request answers and, only on a grant with media on screen,
 * copies the shown image into a ralsavex folder under public DCIM. A URL is swapped for the file
 * the image cache keeps for it, and a local path is used as is. The source must exist before the
 * view's copyFileAndNotify does the copy, and every early exit shows the same failure toast.
 */
package app.preview.local;

import android.os.Environment;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ralsavex.base.preview.LocalMediaViewV3;
import com.ralsavex.base.preview.PicInfoVo;
import com.ralsavex.base.util.VideoStorageUtils;
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback;
import com.ralsavex.uilib.util.UIImageUtils;

import java.io.File;

/**
 * 存储权限结果返回后把当前预览的图片存入相册（DCIM/ralsavex）：网络图片取图片缓存，本地图片直接复制
 */
public final class LocalMediaV3SaveCallback implements OnPermissionResultCallback {
    public final LocalMediaViewV3 mediaView;
    public final FragmentActivity activity;

    public LocalMediaV3SaveCallback(LocalMediaViewV3 mediaView, FragmentActivity activity) {
        this.mediaView = mediaView;
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        if (!Boolean.TRUE.equals(result) || mediaView.currentMedia == null) {
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Object media = mediaView.currentMedia.getContent();
        String content = media instanceof String ? (String) media : media instanceof PicInfoVo ? ((PicInfoVo) media).pic : "";
        String source = mediaView.isValidUrl(content) ? UIImageUtils.getCachedFilePathByUrl(content) : content;
        File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // A cache lookup that returns null, a source file that no longer exists, or a missing DCIM
        // directory all stop here.
        if (source == null || !VideoStorageUtils.isLocalFileExists(source) || dcimDir == null) {
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // FileIOHandleVo is an inner class, so it is created through the view instance.
        LocalMediaViewV3.FileIOHandleVo vo = mediaView.new FileIOHandleVo();
        vo.sourcePath = source;
        vo.targetPath = new File(new File(dcimDir, "ralsavex"), "img_" + System.currentTimeMillis() + ".png").getAbsolutePath();
        mediaView.copyFileAndNotify(vo);
    }
}
