/*
 * Keeps one lazily loaded configuration object for the whole process. getStaticConfigVo tries, in
 * order, the staticconfig.json file under the app's external ZZCache files directory, then the
 * asset of the same name, and finally an empty object. A successful load is kept and returned from
 * then on. saveStaticConfigVo replaces the kept object and rewrites the external file as Gson
 * JSON. Each method first offers the call to Robust's PatchProxy and returns the patch's result
 * when one handles it.
 */
package com.ralsavex.storagelibrary.cache;

import android.content.res.AssetManager;
import android.os.Environment;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

@Keep
@Deprecated
public class StaticConfigDataUtils {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One name serves both the external cache file and the bundled asset fallback.
     */
    public static String mCacheFileName = "staticconfig.json";
    public static String DATA_VERSION_KEY_LOCAL = "STATICCONFIG_DATA_VERSION_KEY_LOCAL";
    public static String FILE_IS_DAMAGE = "STATICCONFIG_FILE_IS_DAMAGE";
    private static StaticConfigDataUtils instance = new StaticConfigDataUtils();
    /**
     * Null until a load succeeds or a save runs; once it is set, the disk is not read again.
     */
    private ModuleCacheStaticConfigVo staticConfigVo;

    private StaticConfigDataUtils() {
    }

    public static StaticConfigDataUtils getInstance() {
        return instance;
    }

    @NonNull
    public ModuleCacheStaticConfigVo getStaticConfigVo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9933, new Class[0], ModuleCacheStaticConfigVo.class);
        if (proxyResult.isSupported) {
            return (ModuleCacheStaticConfigVo) proxyResult.result;
        }
        if (this.staticConfigVo != null) {
            return this.staticConfigVo;
        } else {
            // Without mounted external storage the cache file is skipped and loading goes straight
            // to the asset.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                try {
                    File file = new File(UtilGetter.getAppUtil().getApplicationContext().getExternalFilesDir("ZZCache"), mCacheFileName);
                    if (file.exists()) {
                        byte[] data = UtilGetter.getFileUtil().readFileToBytesSync(file);
                        // new String(data) decodes with the platform default charset. Any read or
                        // parse exception is caught below, and loading then falls back to the
                        // asset.
                        ModuleCacheStaticConfigVo moduleCacheStaticConfigVo = UtilGetter.getStringUtil().fromJsonSync(new String(data), ModuleCacheStaticConfigVo.class);
                        // Assigned before the null check, so a null parse result leaves the field
                        // null and the asset is tried next.
                        this.staticConfigVo = moduleCacheStaticConfigVo;
                        if (moduleCacheStaticConfigVo != null) {
                            return this.staticConfigVo;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Fall back to the default config bundled in the assets
            JsonReader jr = null;
            try {
                AssetManager assets = UtilGetter.getAppUtil().getApplicationContext().getAssets();
                InputStream inputDefault = assets.open(mCacheFileName);
                jr = new JsonReader(new InputStreamReader(inputDefault));
                ModuleCacheStaticConfigVo moduleCacheStaticConfigVo = UtilGetter.getStringUtil().fromJsonSync(jr, new TypeToken<ModuleCacheStaticConfigVo>() {
                }.getType());
                this.staticConfigVo = moduleCacheStaticConfigVo;
                if (moduleCacheStaticConfigVo != null) {
                    return this.staticConfigVo;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (jr != null) {
                    try {
                        jr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            // The empty fallback is not stored, so each later call retries both sources, and
            // changes made to this object are not seen by the next call.
            return new ModuleCacheStaticConfigVo();
        }
    }

    public boolean saveStaticConfigVo(ModuleCacheStaticConfigVo configVo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{configVo}, this, changeQuickRedirect, false, 9932, new Class[]{ModuleCacheStaticConfigVo.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            // Memory is updated before the write. Even when the write fails, or storage is
            // unmounted and false is returned, later getStaticConfigVo calls return configVo.
            this.staticConfigVo = configVo;
            String json = (new Gson()).toJson(configVo);
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File file = new File(UtilGetter.getAppUtil().getApplicationContext().getExternalFilesDir("ZZCache"), mCacheFileName);
                if (file.exists()) {
                    file.delete();
                }

                return UtilGetter.getFileUtil().writeBytesToFileSync(file, json.getBytes(), false);
            } else {
                return false;
            }
        }
    }
}
