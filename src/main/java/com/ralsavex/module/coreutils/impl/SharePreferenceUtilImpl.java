/*
 * Reads and writes key-value pairs in one app-private SharedPreferences file, chosen at
 * construction by isCanDel between two file names supplied by Utils. The SharedPreferences object
 * and a single Editor are created lazily and cached, and every write through this class goes via
 * that cached Editor. The setX methods, remove and deleteAll stage a change and call apply at
 * once. The putX builders only stage changes until commit (asynchronous apply) or realCommit
 * (synchronous commit) writes them and drops the editor. Every method except clearSpFile first
 * offers the call to PatchProxy via changeQuickRedirect and returns the redirected result when
 * isSupported is set.
 */
package com.ralsavex.module.coreutils.impl;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.Utils;
import com.ralsavex.module.coreutils.interf.SharePreferenceUtil;

import java.util.Set;

public final class SharePreferenceUtilImpl implements SharePreferenceUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed per instance: true selects getSharedPreferencesFileName and false selects
     * getSharedPreferencesFileNameNotDel. It is read only when getSp first opens the file.
     */
    private final boolean isCanDel;

    private SharedPreferences sharedPreferences;
    /**
     * One editor is shared by all writers until commit or realCommit nulls it. Values staged by
     * putX are therefore also written by the next setX, remove or deleteAll, because apply writes
     * everything pending on that editor.
     */
    private SharedPreferences.Editor editor;

    public SharePreferenceUtilImpl(boolean isCanDel) {
        this.isCanDel = isCanDel;
    }

    /**
     * Synchronized so two concurrent first calls cannot both open the file; the result is then
     * cached for the life of this instance.
     */
    private synchronized SharedPreferences getSp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3012, new Class[0], SharedPreferences.class);
        if (result.isSupported) {
            return (SharedPreferences) result.result;
        }
        if (sharedPreferences == null) {
            String tempSpFile = isCanDel ? Utils.getInstance().getSharedPreferencesFileName() : Utils.getInstance().getSharedPreferencesFileNameNotDel();
            sharedPreferences = Utils.getInstance().getApplication().getSharedPreferences(tempSpFile, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    private synchronized SharedPreferences.Editor getEditor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3013, new Class[0], SharedPreferences.Editor.class);
        if (result.isSupported) {
            return (SharedPreferences.Editor) result.result;
        }
        if (editor == null) {
            // Built from getSp, so staged writes always target the same file the getters read.
            editor = getSp().edit();
        }
        return editor;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3014, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The getters read the in-memory map, so a value written by apply is visible at once, but
        // values staged by putX stay invisible until they are committed or applied.
        return getSp().getBoolean(key, defaultValue);
    }

    @Override
    public void setBoolean(String key, boolean value) {
        if (PatchProxy.proxy(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3015, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stages and applies in one step; apply returns before the disk write finishes and reports
        // no failure to the caller.
        getEditor().putBoolean(key, value).apply();
    }

    @Override
    public String getString(String key, String defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defaultValue}, this, changeQuickRedirect, false, 3016, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getSp().getString(key, defaultValue);
    }

    @Override
    public void setString(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 3017, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        getEditor().putString(key, value).apply();
    }

    @Override
    public long getLong(String key, long defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Long(defaultValue)}, this, changeQuickRedirect, false, 3018, new Class[]{String.class, Long.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return getSp().getLong(key, defaultValue);
    }

    @Override
    public void setLong(String key, Long value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 3019, new Class[]{String.class, Long.class}, Void.TYPE).isSupported) {
            return;
        }
        // The Long parameter is unboxed for putLong, so a null value throws NullPointerException
        // before anything is stored.
        getEditor().putLong(key, value).apply();
    }

    @Override
    public int getInt(String key, int defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, Integer.valueOf(defaultValue)}, this, changeQuickRedirect, false, 3020, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getSp().getInt(key, defaultValue);
    }

    @Override
    public void setInt(String key, int value) {
        if (PatchProxy.proxy(new Object[]{key, Integer.valueOf(value)}, this, changeQuickRedirect, false, 3021, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        getEditor().putInt(key, value).apply();
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, Float.valueOf(defaultValue)}, this, changeQuickRedirect, false, 3022, new Class[]{String.class, Float.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        return getSp().getFloat(key, defaultValue);
    }

    @Override
    public void setFloat(String key, float value) {
        if (PatchProxy.proxy(new Object[]{key, Float.valueOf(value)}, this, changeQuickRedirect, false, 3023, new Class[]{String.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        getEditor().putFloat(key, value).apply();
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defaultValue}, this, changeQuickRedirect, false, 3025, new Class[]{String.class, Set.class}, Set.class);
        if (result.isSupported) {
            return (Set) result.result;
        }
        // Per the SharedPreferences contract the returned set must not be modified; copy it before
        // changing it, and write it back with setStringSet.
        return getSp().getStringSet(key, defaultValue);
    }

    @Override
    public void setStringSet(String key, Set<String> value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 3024, new Class[]{String.class, Set.class}, Void.TYPE).isSupported) {
            return;
        }
        getEditor().putStringSet(key, value).apply();
    }

    @Override
    public boolean containKey(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 3026, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return getSp().contains(key);
    }

    /**
     * Opens the file named by the caller, not the one selected by isCanDel, and clears it with its
     * own editor, so staged putX values on the cached editor are untouched. Any exception is
     * printed and swallowed, and the call is not routed through PatchProxy.
     */
    @Override
    @Deprecated
    public void clearSpFile(String file) {
        try {
            Utils.getInstance().getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).edit().clear().apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3027, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Editor.clear takes effect before the other edits pending on the same editor, whatever
        // the call order, so values staged by putX and not yet committed survive this wipe.
        getEditor().clear().apply();
    }

    @Override
    public double getSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3028, new Class[0], Double.TYPE);
        if (result.isSupported) {
            return ((Double) result.result).doubleValue();
        }
        // Counts stored entries through getAll, returned as a double, e.g. three keys give 3.0.
        return getSp().getAll().size();
    }

    @Override
    public SharePreferenceUtil remove(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 3029, new Class[]{String.class}, SharePreferenceUtil.class);
        if (result.isSupported) {
            return (SharePreferenceUtil) result.result;
        }
        // Unlike the putX builders, remove applies immediately, so any earlier staged putX values
        // are written along with it; returns this for chaining.
        getEditor().remove(key).apply();
        return this;
    }

    /**
     * Queues the write with apply, then nulls editor so the next write starts on a fresh one.
     * Synchronized like getEditor, so no caller can fetch the old editor between the apply and the
     * reset.
     */
    @Override
    public synchronized void commit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3030, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getEditor().apply();
        editor = null;
    }

    /**
     * commit blocks until the data is on disk and returns a success flag, which this method does
     * not pass on. Use it when the data must be stored before going on.
     */
    @Override
    public synchronized void realCommit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3031, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getEditor().commit();
        editor = null;
    }

    /**
     * Only stages the value on the shared editor; nothing is stored until commit, realCommit or
     * another applying method runs. A null value acts as a removal of the key. Typical use is
     * putInt("a", 1).putString("b", "x").commit().
     */
    @Override
    public SharePreferenceUtil putString(String key, @Nullable String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 3032, new Class[]{String.class, String.class}, SharePreferenceUtil.class);
        if (result.isSupported) {
            return (SharePreferenceUtil) result.result;
        }
        getEditor().putString(key, value);
        return this;
    }

    @Override
    public SharePreferenceUtil putInt(String key, int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, Integer.valueOf(value)}, this, changeQuickRedirect, false, 3033, new Class[]{String.class, Integer.TYPE}, SharePreferenceUtil.class);
        if (result.isSupported) {
            return (SharePreferenceUtil) result.result;
        }
        getEditor().putInt(key, value);
        return this;
    }

    @Override
    public SharePreferenceUtil putLong(String key, long value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, 3034, new Class[]{String.class, Long.TYPE}, SharePreferenceUtil.class);
        if (result.isSupported) {
            return (SharePreferenceUtil) result.result;
        }
        getEditor().putLong(key, value);
        return this;
    }

    @Override
    public SharePreferenceUtil putFloat(String key, float value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, Float.valueOf(value)}, this, changeQuickRedirect, false, 3035, new Class[]{String.class, Float.TYPE}, SharePreferenceUtil.class);
        if (result.isSupported) {
            return (SharePreferenceUtil) result.result;
        }
        getEditor().putFloat(key, value);
        return this;
    }

    @Override
    public SharePreferenceUtil putBoolean(String key, boolean value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3036, new Class[]{String.class, Boolean.TYPE}, SharePreferenceUtil.class);
        if (result.isSupported) {
            return (SharePreferenceUtil) result.result;
        }
        getEditor().putBoolean(key, value);
        return this;
    }

    @Override
    public SharePreferenceUtil putStringSet(String key, Set<String> values) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, values}, this, changeQuickRedirect, false, 3037, new Class[]{String.class, Set.class}, SharePreferenceUtil.class);
        if (result.isSupported) {
            return (SharePreferenceUtil) result.result;
        }
        getEditor().putStringSet(key, values);
        return this;
    }

}
