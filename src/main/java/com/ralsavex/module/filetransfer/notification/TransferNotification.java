/*
 * Shows, updates and cancels one system notification per transfer task, keyed by
 * taskId.hashCode(). Calling showTransferNotification again with the same taskId replaces that
 * notification, so callers update progress by calling with a new value, and cancelNotification
 * removes it with the same key. FileTransferManager.mAppContext must be set before any call, and
 * taskId must be non-null.
 */
package com.ralsavex.module.filetransfer.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.base.notification.NotificationUtil;
import com.ralsavex.module.filetransfer.FileTransferManager;

public class TransferNotification {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Extra key under which the task id is put on the progress intent, so the opened screen can
     * tell which transfer was tapped.
     */
    public static final String KEY_FOR_DOWNLOAD_TASK_ID = "downloadTaskId";
    private static final String LOCAL_TRANSFER_NOTIFICATION_CHANNEL_ID = "lcoalTransferNotificationChannelId";
    private static Bitmap mDownloadLargeIcon;
    private static Bitmap mUploadLargeIcon;
    private static int mDownloadSmallIcon;
    private static int mUploadSmallIcon;

    /**
     * Stores default small icons as ints and large icons as bitmaps, separately for download and
     * upload; later calls overwrite earlier ones.
     */
    public static void initDefaultIcon(int smallDownloadDefaultIcon, int smallUploadDefaultIcon, Bitmap largeDownloadDefaultIcon, Bitmap largeUploadDefaultIcon) {
        mDownloadSmallIcon = smallDownloadDefaultIcon;
        mUploadSmallIcon = smallUploadDefaultIcon;
        mDownloadLargeIcon = largeDownloadDefaultIcon;
        mUploadLargeIcon = largeUploadDefaultIcon;
    }

    public static void showTransferNotification(String taskId, boolean isDownload, String title, String text, int progress, Intent intent) {

        if (PatchProxy.proxy(new Object[]{taskId, new Byte((byte) (isDownload ? 1 : 0)), title, text, new Integer(progress), intent}, null, changeQuickRedirect, true, 3354, new Class[]{String.class, Boolean.TYPE, String.class, String.class, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes no progress intent, so an unfinished transfer shown through this overload gets no
        // click target.
        showTransferNotification(taskId, isDownload, title, text, progress, intent, null);
    }

    public static void showTransferNotification(String taskId, boolean isDownload, String title, String text, int progress, Intent intent, Intent progressIntent) {

        if (PatchProxy.proxy(new Object[]{taskId, new Byte((byte) (isDownload ? 1 : 0)), title, text, new Integer(progress), intent, progressIntent}, null, changeQuickRedirect, true, 3355, new Class[]{String.class, Boolean.TYPE, String.class, String.class, Integer.TYPE, Intent.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        NotificationCompat.Builder builder = NotificationUtil.getBuilder(FileTransferManager.mAppContext);
        // Posts to the "update" channel.
        builder.setChannelId("update");

        builder.setContentTitle(title);  // 标题

        Log.i("TransferNotify", "progress ---> " + progress);
        // Below 100 the caller's text is shown; at 100 or above, a fixed completion text is chosen
        // by isDownload.
        if (progress < 100) {
            builder.setContentText(text);  // 内容区域
        } else {
            builder.setContentText(isDownload?"下载完成":"上传完成");  // 内容区域
        }

        // The maximum is fixed at 100, so progress is treated as a percentage on a determinate
        // bar.
        builder.setProgress(100, progress, false);  // 进度条

        builder.setAutoCancel(true);  // 是否显示后，点击之后就会删除，点击跳转消失，但是点击取消不消失
        if (intent != null && progress == 100) {
            // The request code is taskId.hashCode(), so each task keeps its own PendingIntent
            // and FLAG_UPDATE_CURRENT only refreshes that task's extras.
            builder.setContentIntent(PendingIntent.getActivity(FileTransferManager.mAppContext, taskId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
        } else if (progressIntent != null && progress != 100) {
            // Example: progress 40 with a progressIntent adds the taskId under downloadTaskId and
            // makes it the click target. Only exactly 100 uses intent, so 120 also lands here.
            progressIntent.putExtra(KEY_FOR_DOWNLOAD_TASK_ID, taskId);
            builder.setContentIntent(PendingIntent.getActivity(FileTransferManager.mAppContext, taskId.hashCode(), progressIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        }



        NotificationManager manager = (NotificationManager) FileTransferManager.mAppContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // The same hashCode id that cancelNotification uses, so a later call with this taskId
        // replaces this notification.
        manager.notify(taskId.hashCode(), builder.build());
    }


    public static void cancelNotification(String taskId) {

        if (PatchProxy.proxy(new Object[]{taskId}, null, changeQuickRedirect, true, 3356, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        NotificationManager manager = (NotificationManager) FileTransferManager.mAppContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the notification posted for this taskId.
        manager.cancel(taskId.hashCode());
    }
}
