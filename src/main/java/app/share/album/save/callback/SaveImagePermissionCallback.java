/*
 * Acts on the storage permission result for a share image. A refusal reports onCancel at once. A
 * grant writes the bytes to a timestamped PNG under DCIM/ralsavex on a new background thread and
 * asks the media scanner to index it, then reports onSuccess with its path, or onError, back on
 * the UI thread.
 */
package app.share.album.save.callback;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import com.ralsavex.base.share.OnSaveImageToAlbumListener;
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 存储权限结果返回后把分享图写入相册（DCIM/ralsavex），未授权时回调取消
 */
public final class SaveImagePermissionCallback implements OnPermissionResultCallback {
    public final byte[] bytes;
    public final FragmentActivity activity;
    public final OnSaveImageToAlbumListener listener;

    public SaveImagePermissionCallback(byte[] bytes, FragmentActivity activity, OnSaveImageToAlbumListener listener) {
        this.bytes = bytes;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onResult(Object result) {
        if (!Boolean.TRUE.equals(result)) {
            listener.onCancel();
            return;
        }
        new Thread(() -> {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "ralsavex");
            File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
            try {
                // The mkdirs result is not checked; if the folder is still missing, opening the
                // stream throws and the catch reports onError.
                dir.mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                activity.runOnUiThread(() -> listener.onSuccess(file.getAbsolutePath()));
            } catch (Exception e) {
                // getMessage may be null, so the listener can receive a null message.
                activity.runOnUiThread(() -> listener.onError(e.getMessage()));
            }
        }).start();
    }
}
