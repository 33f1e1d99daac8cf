/*
 * Base class for loaders that fill the app's storage from a JSON data file; subclasses do the
 * parsing in parserJson. loadData first compares the local and network data versions kept in the
 * AppInfo table. When an update is needed, formatDate picks a stream, either from a cached copy in
 * the app files directory or from the bundled asset of the same name, and passes it to parserJson.
 * A shared-preference flag under FILE_IS_DAMAGE records whether the last parse threw, and the
 * listener is told when loading ends.
 */
package com.ralsavex.storagelibrary.cache;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.storagelibrary.dao.AppInfo;
import com.ralsavex.storagelibrary.dao.AppInfoDaoUtil;
import com.ralsavex.storagelibrary.dao.DaoSession;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@Keep
public abstract class LoadDate<T extends LoadDate> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String directoryName = "ZZCache";
    /**
     * Resolved once, when the class loads, from the application context's files directory, so
     * UtilGetter must be ready before any subclass is first used.
     */
    public static final String mCacheFileDir;

    static {
        mCacheFileDir = UtilGetter.getAppUtil().getApplicationContext().getFilesDir().getAbsolutePath();
    }

    public String TAG = getClass().getSimpleName();

    public Context mContext;
    /**
     * Set only for an update run inside loadData and cleared right after loadComplete fires.
     */
    public ILoadData mListener;

    /**
     * Serves both as the asset name and as the name of the cache file inside mCacheFileDir.
     */
    public String mCacheFileName;

    /**
     * These keys are read by loadDateVersion, loadNetDateVersion, formatDate and loadData, so
     * assign them before calling loadData.
     */
    public String DATA_VERSION_KEY_LOCAL;
    public String DATA_VERSION_KEY_NET;
    public String FILE_IS_DAMAGE;
    public DaoSession daoSession;

    /**
     * 将缓存拷贝到sd卡
     *
     * @param targetFile 目标文件
     * @return 文件是否拷贝成功
     * @throws IOException
     */
    private boolean copyCacheToSDCard(File targetFile) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{targetFile}, this, changeQuickRedirect, false, 9931,
                new Class[]{File.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (targetFile == null) {
            return false;
        }
        // An existing file is overwritten from the start, because FileOutputStream opens it
        // without append; a file that cannot be created yields false.
        if (!targetFile.exists() && !targetFile.createNewFile()) {
            return false;
        }
        AssetManager assetManager = mContext.getAssets();
        // An exception from opening the asset or creating the file is thrown to the caller instead
        // of being turned into false.
        InputStream is = assetManager.open(mCacheFileName);//asset读取方式，返回文件的字节流
        FileOutputStream fos = new FileOutputStream(targetFile);

        if (is == null)
            return false;
        // Copies in 16 KB chunks; read returns -1 at the end of the stream, which ends the loop.
        byte[] mByte = new byte[1024 * 16];
        int bt = 0;
        try {
            bt = is.read(mByte);  //从is流中读取字节流到myByte中，返回读取的字节数
            while (bt != -1) {
                fos.write(mByte, 0, bt); //将myByte中从0到bt大小的字节写入fos中
                bt = is.read(mByte);
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            //文件拷贝出现异常后删除已拷贝的文件
            targetFile.delete();
            return false;
        } finally {
            // Both streams are closed whether or not the copy succeeded.
            UtilGetter.getFileUtil().closeStream(is);
            UtilGetter.getFileUtil().closeStream(fos);
        }

        return true;

    }

    //检查数据库版，判断是否要执行任务 -- 默认检查
    public boolean mastLoadData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9925,
                new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        String localVersion = loadDateVersion();
        String netVerstion = loadNetDateVersion();
        boolean result = false;
        // Example: a null or empty local version gives true; local "3" with net "4" gives true;
        // local "3" with a net version that is null or "3" gives false.
        if (TextUtils.isEmpty(localVersion)) {
            result = true;
        } else if (!TextUtils.isEmpty(netVerstion) && !localVersion.equals(netVerstion)) {
            result = true;
        }
        return result;
    }

    public void loadData(ILoadData listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 9926,
                new Class[]{ILoadData.class}, Void.TYPE).isSupported) {
            return;
        }
        //检查数据库版本号或设定的其他条件是否要重新更新
        boolean isNeedUpdate = mastLoadData();
        // When no update is needed, the listener is notified at once and mListener is never set.
        if (!isNeedUpdate) {
            if (listener != null) {
                listener.loadComplete();
            }
            return;
        }
        this.mListener = listener;
        // 解析失败时标记文件已损坏
        boolean isDamage = true;
        try {
            formatDate();
            // Reached whenever formatDate returns normally. That includes its early return for a
            // cache file already flagged as damaged, so in that case false is written back to the
            // flag.
            isDamage = false;
        } catch (Exception e) {
            // On failure the cached copy is deleted so that the next run copies a fresh one from
            // the assets. The error is reported and rethrown, but the finally block still stores
            // the damage flag as true and notifies the listener before the exception leaves.
            File tempFile = new File(mCacheFileDir, mCacheFileName);
            if (tempFile.exists()) {
                boolean deleteResult = tempFile.delete();
                ZLog.log(tempFile + " delete" + deleteResult);
            }
            UtilGetter.getAndroidUtil().postCatchException("database", e.toString());
            throw new RuntimeException(e);
        } finally {

            ZLog.log("set " + FILE_IS_DAMAGE + " " + isDamage);
            // needCacheFile returns true unless a subclass overrides it or a patch replaces it, so
            // the flag is normally stored; otherwise any stale flag is removed.
            if (needCacheFile(mCacheFileDir, mCacheFileName)) {
                UtilGetter.getSharePreferenceUtil().putBoolean2(FILE_IS_DAMAGE, isDamage);
            } else {
                if (UtilGetter.getSharePreferenceUtil().hasKey(FILE_IS_DAMAGE)) {
                    UtilGetter.getSharePreferenceUtil().removeKey(FILE_IS_DAMAGE);
                }
            }
            if (mListener != null) {
                mListener.loadComplete();
                mListener = null;
            }
        }
    }

    /**
     * Subclasses read and store the data here; any exception thrown marks the data as damaged
     * through loadData.
     */
    public abstract void parserJson(InputStream inputStream) throws Exception;

    private void formatDate() throws Exception {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9927, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        InputStream inputStream = null;
        String cacheDir = mCacheFileDir;
        // The cached file is used only when external storage reports MEDIA_MOUNTED; otherwise the
        // asset is read directly.
        if (needCacheFile(cacheDir, mCacheFileName) && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dataFile = new File(cacheDir, mCacheFileName);
            if (!dataFile.exists()) {
                // The copy's result is ignored, and this run parses the asset itself rather than
                // the new copy; the copy is read on later runs.
                copyCacheToSDCard(dataFile);
                inputStream = mContext.getAssets().open(mCacheFileName);//asset读取方式，返回文件的字节流
            } else {
                if (UtilGetter.getSharePreferenceUtil().getBoolean(FILE_IS_DAMAGE, false)) {
                    //缓存文件已被标记为损坏时不再解析
                    return;
                }
                inputStream = new FileInputStream(dataFile);
            }
        } else {

            inputStream = mContext.getAssets().open(mCacheFileName);//asset读取方式，返回文件的字节流
        }
        parserJson(inputStream);
    }


    @Nullable
    private String loadNetDateVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9930,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the value stored under DATA_VERSION_KEY_NET, or null when no such row exists.
        AppInfo mInfo = AppInfoDaoUtil.getInstance().queryUnique(DATA_VERSION_KEY_NET);
        if (mInfo != null) {
            return mInfo.getValue();
        }
        return null;
    }

    @Nullable
    public String loadDateVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9929,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppInfo mInfo = AppInfoDaoUtil.getInstance().queryUnique(DATA_VERSION_KEY_LOCAL);
        if (mInfo != null) {
            return mInfo.getValue();
        }
        return null;
    }

    /**
     * Hook for subclasses; the base version only logs its arguments and answers true.
     */
    public boolean needCacheFile(String cacheDir, String fileName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheDir, fileName}, this, changeQuickRedirect, false, 9928,
                new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        ZLog.log("dir = " + cacheDir + " , fileName = " + fileName);
        return true;
    }
}
