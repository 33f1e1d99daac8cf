/*
 * Drives the update UI: a prompt with size and release notes, then a progress dialog while the
 * package downloads, then verification and installation. startDownload hands the download to the
 * http service from ZZUpdateInternal, and the handle* methods receive the download events.
 * mPromptDialog also serves as a flag: when show() was never called, downloads run without
 * progress UI or toast. Every end of the flow reports back to ZZUpdateInternal through finish or
 * onFailure.
 */
package com.ralsavex.module.renew.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ralsavex.module.renew.UpdateEntity;
import com.ralsavex.module.renew.UpdateException;
import com.ralsavex.module.renew.ZZUpdateInternal;
import com.ralsavex.module.renew.http.IUpdateHttpService;
import com.ralsavex.module.renew.utils.UpdateUtils;

import java.io.File;
import java.util.Locale;

/**
 * 新版本提示弹窗：展示版本与更新内容，确认后下载安装包并展示进度，完成后安装。
 * 强制更新时不能关闭。
 */
public class UpdateDialog implements IDownloadEventHandler {
    private final Context mContext;
    private final UpdateEntity.Data mData;
    private Dialog mPromptDialog;
    private Dialog mProgressDialog;
    private ProgressBar mProgressBar;
    private TextView mProgressText;

    public UpdateDialog(Context context, UpdateEntity.Data data) {
        mContext = context;
        mData = data;
    }

    public void show() {
        StringBuilder message = new StringBuilder();
        // apkSize is in bytes, so 5767168 is shown as "5.5M"; Locale.ROOT keeps the decimal
        // separator a dot.
        if (mData.apkSize > 0) {
            message.append(String.format(Locale.ROOT, "新版本大小：%.1fM\n", mData.apkSize / 1024f / 1024f));
        }
        if (!TextUtils.isEmpty(mData.updateContent)) {
            message.append(mData.updateContent);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 v" + mData.versionName)
                .setMessage(message.toString())
                .setCancelable(!mData.isForce())
                .setPositiveButton("立即更新", (dialog, which) -> startDownload());
        // A forced update gets no negative button, no cancel listener and setCancelable(false), so
        // "立即更新" is the only way out; otherwise both ways of dismissing end the session through
        // finish.
        if (!mData.isForce()) {
            builder.setNegativeButton("以后再说", (dialog, which) -> ZZUpdateInternal.get().finish(this));
            builder.setOnCancelListener(dialog -> ZZUpdateInternal.get().finish(this));
        }
        // Kept as a field because handleStart and handleError check it to tell whether the
        // interactive mode is active.
        mPromptDialog = builder.create();
        mPromptDialog.show();
    }

    public Dialog getPromptDialog() {
        return mPromptDialog;
    }

    public void startDownload() {
        IUpdateHttpService service = ZZUpdateInternal.get().getHttpService();
        File dir = UpdateUtils.getApkCacheDir(mContext);
        // The name depends only on versionName, e.g. 2.1.0 gives zztong_2.1.0.apk, so downloading
        // the same version again targets the same file.
        String fileName = "zztong_" + mData.versionName + ".apk";
        service.download(mData.downloadUrl, dir.getAbsolutePath(), fileName, new WeakFileDownloadListener(this));
    }

    @Override
    public void handleStart() {
        if (mPromptDialog == null) {
            // 自动模式：后台下载，不展示进度
            return;
        }
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        // Converts 20dp to pixels with the screen density; at density 3.0 this is 60 px.
        int padding = (int) (20 * mContext.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        mProgressText = new TextView(mContext);
        mProgressText.setText("正在下载 0%");
        content.addView(mProgressText);
        // The horizontal style gives a determinate bar, and a max of 100 matches the percent
        // computed in handleProgress.
        mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        content.addView(mProgressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Not cancelable, so the user can't close it while the download runs; only dismissProgress
        // closes it.
        mProgressDialog = new AlertDialog.Builder(mContext)
                .setTitle("正在更新 v" + mData.versionName)
                .setView(content)
                .setCancelable(false)
                .create();
        mProgressDialog.show();
    }

    @Override
    public void handleProgress(float progress) {
        // The bar is null when handleStart skipped the UI, so progress is ignored in background
        // mode.
        if (mProgressBar != null) {
            // Fraction to percent, e.g. 0.456 becomes 46.
            int percent = Math.round(progress * 100);
            mProgressBar.setProgress(percent);
            mProgressText.setText("正在下载 " + percent + "%");
        }
    }

    @Override
    public boolean handleCompleted(File file) {
        // The progress dialog closes before verification, whatever the outcome.
        dismissProgress();
        ZZUpdateInternal core = ZZUpdateInternal.get();
        // With an expected md5 the file must match it; without one it only has to be non-empty. A
        // file that fails the check is deleted so it is never reused.
        if (!UpdateUtils.isFileValid(mData.apkMd5, file)) {
            file.delete();
            core.onFailure(this, new UpdateException(UpdateException.INSTALL_FAILED, "安装包校验失败"));
            return false;
        }
        // finish is reported before the installer is launched.
        core.finish(this);
        installApk(file);
        return true;
    }

    @Override
    public void handleError(Throwable e) {
        dismissProgress();
        // The toast appears only in interactive mode; background failures are reported only
        // through onFailure.
        if (mPromptDialog != null) {
            Toast.makeText(mContext, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
        ZZUpdateInternal.get().onFailure(this, new UpdateException(UpdateException.DOWNLOAD_FAILED, "下载失败", e));
    }

    private void dismissProgress() {
        // Does nothing when no progress dialog was created or when it is already closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void installApk(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".renew.fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets startActivity work when mContext isn't an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
