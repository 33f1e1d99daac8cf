/*
 * Writes data to the file at path with Java serialization and reports whether the write finished.
 * Four patch hooks are tried first, each only when the previous one declines: the bridge hook, a
 * Boolean hook on this task, a static FileUtilImpl hook given fileUtil, data and path, and a hook
 * on fileUtil given data and path. Only when all of them decline does the built-in write run, and
 * it needs non-null data and a path the string utility does not treat as null or empty. The
 * inspector hooks stay paired: one pre and one post on the bridge path, and two of each otherwise.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.Callable;

/**
 * Background task that serializes data into the file at path; fileUtil supplies ensureParentDir.
 */
@NBSInstrumented
public class SerializeToFileTask implements Callable<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This field has no initializer, so the inspector hooks run only if the caller sets it.
     */
    public transient NBSRunnableInspect runnableInspect;
    public Serializable data;
    public String path;
    /**
     * The caller sets all three fields before call. fileUtil must be non-null when the built-in
     * write runs, because ensureParentDir is called on it.
     */
    public FileUtilImpl fileUtil;

    @Override
    public Boolean call() throws Exception {
        if (runnableInspect != null) {
            runnableInspect.preRunMethod();
        }
        // A supported patch replaces the whole task, and the suf hook is called before returning.
        PatchProxyResult bridgeResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13596,
                new Class[0], Object.class);
        if (bridgeResult.isSupported) {
            if (runnableInspect != null) {
                runnableInspect.sufRunMethod();
            }
            return (Boolean) bridgeResult.result;
        }
        if (runnableInspect != null) {
            runnableInspect.preRunMethod();
        }
        Boolean result;
        PatchProxyResult callResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                13595, new Class[0], Boolean.class);
        if (callResult.isSupported) {
            result = (Boolean) callResult.result;
        } else {
            // serialize the object into the file at path
            boolean isWriteOk = false;
            // Two more patch points are checked before the built-in write, first a static one,
            // then one on fileUtil.
            PatchProxyResult accessResult = PatchProxy.proxy(new Object[]{fileUtil, data, path}, null,
                    FileUtilImpl.changeQuickRedirect, true, 13590,
                    new Class[]{FileUtilImpl.class, Serializable.class, String.class}, boolean.class);
            if (accessResult.isSupported) {
                isWriteOk = (Boolean) accessResult.result;
            } else {
                PatchProxyResult writeResult = PatchProxy.proxy(new Object[]{data, path}, fileUtil,
                        FileUtilImpl.changeQuickRedirect, false, 13563,
                        new Class[]{Serializable.class, String.class}, boolean.class);
                if (writeResult.isSupported) {
                    isWriteOk = (Boolean) writeResult.result;
                } else if (data != null && !UtilGetter.getStringUtil().isNullOrEmpty(path, false)) {
                    ObjectOutputStream stream = null;
                    try {
                        File file = new File(path);
                        // This result is ignored; the parent is checked again just below with a
                        // non-recursive mkdir.
                        fileUtil.ensureParentDir(file);
                        // A path that is an existing directory is left alone and reports false.
                        if (!(file.exists() && file.isDirectory())) {
                            // A path with no parent part gives a null getParent, and new
                            // File(null) throws a NullPointerException that the IOException catch
                            // does not handle.
                            File parentDir = new File(file.getParent());
                            // mkdir creates a single level only. For a path a/b/c.bin where a is
                            // missing, this is false and the write is skipped, unless
                            // ensureParentDir already created a/b.
                            boolean isParentDirOk = parentDir.exists() || parentDir.mkdir();
                            // createNewFile runs only for a missing file. If it returns false
                            // because another writer created the file in between, the write is
                            // skipped and call returns false.
                            if (isParentDirOk && (file.exists() || file.createNewFile())) {
                                // FileOutputStream without append replaces any earlier content of
                                // the file.
                                stream = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(path)));
                                // A non-serializable object reachable from data makes writeObject
                                // throw NotSerializableException, an IOException. The catch prints
                                // it and the result stays false, but the file was already
                                // truncated when the stream opened, so it may be left empty or
                                // partial.
                                stream.writeObject(data);
                                stream.flush();
                                // This is set only after flush succeeds. A close failure in
                                // finally is printed but does not change the result back to false.
                                isWriteOk = true;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // stream stays null when the write branch was skipped or opening failed.
                        // Closing it also closes the buffered and file streams it wraps.
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            result = isWriteOk;
        }
        if (runnableInspect != null) {
            runnableInspect.sufRunMethod();
        }
        // Two pre hooks ran on this path, so two suf hooks close them.
        if (runnableInspect != null) {
            runnableInspect.sufRunMethod();
        }
        return result;
    }
}
