/*
 * Provides file-system helpers for an Android module: existence checks, creating parent folders
 * and files, recursive delete, byte and Java-serialization reads and writes, ZIP and GZIP packing,
 * unzipping, MD5 hashing, filtered listing and copying. Each operation that takes an IResult
 * callback wraps a blocking method (create, deleteFileOrDirSys, read, writeBytesToFileSync,
 * readObjSync, save, doUnZipFile or doZip) in a FutureTask. It then hands that task and the
 * callback to WorkerRunner.doInBgThread and does not run the task itself. Failures mostly come
 * back as values rather than exceptions: booleans, null arrays or objects, a returned Exception
 * for the zip helpers, or numeric codes for copying. Every method first consults PatchProxy
 * through a static redirect field, which is the only state the class keeps.
 */
package com.ralsavex.module.coreutils.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.ralsavex.module.coreutils.interf.FileUtil;
import com.ralsavex.module.coreutils.interf.IFilter;
import com.ralsavex.module.coreutils.interf.IResult;
import com.ralsavex.module.coreutils.interf.StringUtil;
import com.ralsavex.module.coreutils.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * 文件处理相关工具
 */
public final class FileUtilImpl implements FileUtil {

    /**
     * Shared by every instance and read into a local at the top of each method. That local goes to
     * PatchProxy.proxy with the method's arguments and types. When the returned PatchProxyResult
     * has isSupported set, the method returns proxy.result, cast to its own return type, and skips
     * its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isFileExist(String fileName) {
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {String.class};
        // Boolean results come back boxed and are unboxed on return. Each method below repeats
        // this guard with its own argument array and parameter types.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fileName}, this, changeQuickRedirect, false, 2869, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // True only for a path that names an existing regular file. A null or empty name gives
        // false without touching the disk, and a directory gives false because isFile fails.
        // copyFileToFile relies on this for both its source check and its already-copied check.
        if (fileName != null && !fileName.isEmpty()) {
            File file = new File(fileName);
            if (file.isFile() && file.exists()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public File getFile(final String filePath) {
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {String.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 2862, clsArr, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        // Only builds the File object and never touches the disk, so the result may name nothing
        // that exists. A null path makes the File constructor throw NullPointerException.
        return new File(filePath);
    }

    /**
     * 创建父目录
     *
     * @return true 新建成功，或者已存在
     */
    @Override
    public boolean createParentDir(File file) {
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {File.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 2871, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (file == null) {
            return false;
        }
        // When the file itself already exists, its parent is not examined and true is returned.
        // Otherwise true means the parent was already there, and only a missing parent leads to
        // mkdirs, whose result is returned. For example, for /a/b/c.txt with neither a nor b
        // present, mkdirs makes both folders and returns true.
        if (!file.exists()) {
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                return parentFile.mkdirs();
            }
        }
        return true;
    }

    @Override
    public boolean createNewFileAndParentDir(File file) {
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {File.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 2867, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (file == null) {
            return false;
        }
        // Parent folders come first, and createNewFile runs only if that succeeded and the file is
        // still missing. An existing file therefore yields true and is left as it is. An
        // IOException from createNewFile turns the result to false. A false from createParentDir
        // skips creation and is returned unchanged, and every non-null call is logged.
        boolean isCreateNewFileOk = this.createParentDir(file);
        if (isCreateNewFileOk && !file.exists()) {
            try {
                isCreateNewFileOk = file.createNewFile();
            } catch (IOException e) {
                isCreateNewFileOk = false;
                e.printStackTrace();
            }
        }
        Logger.d("FileUtil --> createNewFileAndParentDir file = " + file + ", isCreateNewFileOk = " + isCreateNewFileOk);
        return isCreateNewFileOk;
    }

    @Override
    public void createParentDir(@NonNull final File file, IResult<Boolean> resultCallback) {
        // Asynchronous form of createParentDir(File). The private create, which applies the same
        // rules, runs inside a FutureTask passed with resultCallback to WorkerRunner.doInBgThread.
        // This method neither runs nor waits for the task.
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {File.class, IResult.class};
        if (PatchProxy.proxy(new Object[]{file, resultCallback}, this, changeQuickRedirect, false, 2860, clsArr, Void.TYPE).isSupported) {
            return;
        }
        FutureTask<Boolean> futureCreateParentDir = new FutureTask<>(new Callable() {

            // Each anonymous task keeps its own static redirect field, separate from
            // FileUtilImpl.changeQuickRedirect. Both its call and callInner pass it to
            // PatchProxy.proxy.
            public static ChangeQuickRedirect changeQuickRedirect;

            // Created with each task instance. call and callInner each invoke preRunMethod before
            // their work and sufRunMethod before every return, including the redirect path. A
            // normal run therefore makes two nested pre/suf pairs.
            public transient NBSRunnableInspect nbsHandler;

            {
                this.nbsHandler = new NBSRunnableInspect();
            }

            @Override
            public Object call() throws Exception {
                NBSRunnableInspect preHandler = this.nbsHandler;
                if (preHandler != null) {
                    preHandler.preRunMethod();
                }
                // If the redirect takes over, sufRunMethod is still called before returning, so
                // the handler's pre and suf calls stay paired.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2898, new Class[0], Object.class);
                if (proxy.isSupported) {
                    Object patchResult = proxy.result;
                    NBSRunnableInspect patchHandler = this.nbsHandler;
                    if (patchHandler != null) {
                        patchHandler.sufRunMethod();
                    }
                    return patchResult;
                }
                // callInner holds the work. The outer call exists because the raw Callable's call
                // must return Object.
                Boolean value = callInner();
                NBSRunnableInspect postHandler = this.nbsHandler;
                if (postHandler != null) {
                    postHandler.sufRunMethod();
                }
                return value;
            }

            public Boolean callInner() throws Exception {
                NBSRunnableInspect preHandler = this.nbsHandler;
                if (preHandler != null) {
                    preHandler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2897, new Class[0], Boolean.class);
                if (proxy.isSupported) {
                    Boolean patchResult = (Boolean) proxy.result;
                    NBSRunnableInspect patchHandler = this.nbsHandler;
                    if (patchHandler != null) {
                        patchHandler.sufRunMethod();
                    }
                    return patchResult;
                }
                // Uses the enclosing instance's create, so the outcome matches
                // createParentDir(File) for the same file: false for null, true when the file or
                // its parent exists, otherwise the result of mkdirs.
                Boolean created = Boolean.valueOf(FileUtilImpl.this.create(file));
                NBSRunnableInspect postHandler = this.nbsHandler;
                if (postHandler != null) {
                    postHandler.sufRunMethod();
                }
                return created;
            }
        });
        // The callback is not invoked here; it travels with the task to WorkerRunner.doInBgThread.
        WorkerRunner.doInBgThread(futureCreateParentDir, resultCallback);
    }

    private boolean create(File file) {
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {File.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 2861, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Same checks and result as the public createParentDir(File). save calls it and ignores
        // the result, then checks the parent again itself.
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                return parentFile.mkdirs();
            }
        }
        return true;
    }


    @Override
    public void deleteFileOrDir(File file, IResult<Boolean> iResult) {
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {File.class, IResult.class};
        // Asynchronous form of deleteFileOrDirSys, packaged like the createParentDir task. The
        // deletion happens only when the FutureTask runs, and its Boolean is the task's result for
        // iResult.
        if (PatchProxy.proxy(new Object[]{file, iResult}, this, changeQuickRedirect, false, 2858, clsArr, Void.TYPE).isSupported) {
            return;
        }
        final FutureTask<Boolean> futureTask = new FutureTask<>(new Callable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public transient NBSRunnableInspect nbsHandler;

            {
                this.nbsHandler = new NBSRunnableInspect();
            }

            @Override
            public Object call() throws Exception {
                NBSRunnableInspect preHandler = this.nbsHandler;
                if (preHandler != null) {
                    preHandler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2896, new Class[0], Object.class);
                if (proxy.isSupported) {
                    Object patchResult = proxy.result;
                    NBSRunnableInspect patchHandler = this.nbsHandler;
                    if (patchHandler != null) {
                        patchHandler.sufRunMethod();
                    }
                    return patchResult;
                }
                Boolean value = callInner();
                NBSRunnableInspect postHandler = this.nbsHandler;
                if (postHandler != null) {
                    postHandler.sufRunMethod();
                }
                return value;
            }

            public Boolean callInner() throws Exception {
                NBSRunnableInspect preHandler = this.nbsHandler;
                if (preHandler != null) {
                    preHandler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2895, new Class[0], Boolean.class);
                if (proxy.isSupported) {
                    Boolean patchResult = (Boolean) proxy.result;
                    NBSRunnableInspect patchHandler = this.nbsHandler;
                    if (patchHandler != null) {
                        patchHandler.sufRunMethod();
                    }
                    return patchResult;
                }
                // Delegates to the public blocking delete, so every rule of deleteFileOrDirSys
                // applies unchanged.
                Boolean deleted = Boolean.valueOf(FileUtilImpl.this.deleteFileOrDirSys(file));
                NBSRunnableInspect postHandler = this.nbsHandler;
                if (postHandler != null) {
                    postHandler.sufRunMethod();
                }
                return deleted;
            }
        });
        WorkerRunner.doInBgThread(futureTask, iResult);
    }

    @Override
    public boolean deleteFileOrDirSys(File file) {
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {File.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 2859, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Null gives false, and so does a path that does not exist, since it is neither a file nor
        // an existing directory.
        if (file == null) {
            return false;
        }
        // A regular file returns true whatever delete() reports, so a file that stayed on disk
        // still counts as deleted here.
        if (file.isFile()) {
            file.delete();
            return true;
        }
        try {
            if (file.exists() && file.isDirectory()) {
                File[] childFiles = file.listFiles();
                // listFiles gives null when the directory cannot be read. Both null and an empty
                // listing lead straight to deleting the directory, again without checking
                // delete()'s result.
                if (childFiles == null || childFiles.length == 0) {
                    file.delete();
                    return true;
                }
                // Subdirectories are handled depth first, and the first one that fails ends the
                // whole call with false, leaving earlier siblings already removed. Plain files are
                // deleted without checking the result. For example, with dir holding a.txt and
                // sub/b.txt, b.txt goes before sub, a.txt and sub go in listing order, and dir
                // goes last.
                for (File childFile : childFiles) {
                    if (childFile.isDirectory()) {
                        if (!deleteFileOrDirSys(childFile)) {
                            return false;
                        }
                    } else {
                        childFile.delete();
                    }
                }
                // The directory is listed again because the file deletes were unchecked. Any entry
                // left over makes the method fall through to false with the directory kept.
                File[] remainingFiles = file.listFiles();
                if (remainingFiles == null || remainingFiles.length == 0) {
                    file.delete();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public byte[] readFileToBytesSync(@NonNull File file) {
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {File.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 2864, clsArr, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        // Runs the read helper directly in the calling thread, so its results apply unchanged.
        return read(file);
    }

    private byte[] read(File file) {
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {File.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 2868, clsArr, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        // There are three outcomes. A null file gives an empty array. A missing file, or any
        // Throwable during the read, gives null. Otherwise the full content is returned. A
        // directory exists but fails at FileInputStream, so it also yields null.
        if (file == null) {
            return new byte[0];
        }
        byte[] byteArr = null;
        if (file.exists()) {
            ByteArrayOutputStream mByteArrayOutputStream = null;
            BufferedOutputStream mBufferedOutputStream = null;
            BufferedInputStream mBufferedInputStream = null;
            try {
                // Data is copied into memory in reads of at most 8192 bytes. A 20000-byte file
                // needs at least three reads (8192 + 8192 + 3616) before read returns -1.
                mBufferedInputStream = new BufferedInputStream(new FileInputStream(file), 8192);
                mByteArrayOutputStream = new ByteArrayOutputStream();
                mBufferedOutputStream = new BufferedOutputStream(mByteArrayOutputStream, 8192);
                byte[] tmp = new byte[8192];
                int len;
                //noinspection NestedAssignment
                while ((len = mBufferedInputStream.read(tmp, 0, 8192)) != -1) {
                    mBufferedOutputStream.write(tmp, 0, len);
                }
                // The flush must come before toByteArray because BufferedOutputStream may still
                // hold the last chunk. Without it, the tail, such as the final 3616 bytes above,
                // would be missing from the result.
                mBufferedOutputStream.flush();
                // byteArr is assigned only after the loop finishes, so a failure part way through
                // returns null rather than partial data.
                byteArr = mByteArrayOutputStream.toByteArray();
            } catch (Throwable inner) {
                inner.printStackTrace();
            } finally {
                // Close failures are only printed; they do not change the returned array.
                try {
                    if (mBufferedOutputStream != null) {
                        mBufferedOutputStream.close();
                    }
                    if (mByteArrayOutputStream != null) {
                        mByteArrayOutputStream.close();
                    }
                    if (mBufferedInputStream != null) {
                        mBufferedInputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return byteArr;
    }

    @Override
    public void readFileToBytes(@NonNull File file, IResult<byte[]> iResult) {
        // Asynchronous form of readFileToBytesSync. The task yields whatever read returns, so
        // iResult can receive null for a missing file or failed read, or an empty array for a null
        // file.
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {File.class, IResult.class};
        if (PatchProxy.proxy(new Object[]{file, iResult}, this, changeQuickRedirect, false, 2863, clsArr, Void.TYPE).isSupported) {
            return;
        }
        FutureTask<byte[]> futureReadFile = new FutureTask<>(new Callable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public transient NBSRunnableInspect nbsHandler;

            {
                this.nbsHandler = new NBSRunnableInspect();
            }

            @Override
            public Object call() throws Exception {
                NBSRunnableInspect preHandler = this.nbsHandler;
                if (preHandler != null) {
                    preHandler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2900, new Class[0], Object.class);
                if (proxy.isSupported) {
                    Object patchResult = proxy.result;
                    NBSRunnableInspect patchHandler = this.nbsHandler;
                    if (patchHandler != null) {
                        patchHandler.sufRunMethod();
                    }
                    return patchResult;
                }
                byte[] value = callInner();
                NBSRunnableInspect postHandler = this.nbsHandler;
                if (postHandler != null) {
                    postHandler.sufRunMethod();
                }
                return value;
            }

            public byte[] callInner() throws Exception {
                NBSRunnableInspect preHandler = this.nbsHandler;
                if (preHandler != null) {
                    preHandler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2899, new Class[0], byte[].class);
                if (proxy.isSupported) {
                    byte[] bArr = (byte[]) proxy.result;
                    NBSRunnableInspect patchHandler = this.nbsHandler;
                    if (patchHandler != null) {
                        patchHandler.sufRunMethod();
                    }
                    return bArr;
                }
                byte[] data = FileUtilImpl.this.read(file);
                NBSRunnableInspect postHandler = this.nbsHandler;
                if (postHandler != null) {
                    postHandler.sufRunMethod();
                }
                return data;
            }
        });
        WorkerRunner.doInBgThread(futureReadFile, iResult);
    }

    @Override
    public void writeBytesToFile(File file, byte[] bytes, boolean isAppend, IResult<Boolean> iResult) {
        // Asynchronous form of writeBytesToFileSync with the same arguments. The FutureTask is
        // built inline and handed straight to WorkerRunner with iResult.
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {File.class, byte[].class, Boolean.TYPE, IResult.class};
        // The boolean is boxed as a Byte 1 or 0 in PatchProxy's argument array, while clsArr still
        // declares Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{file, bytes, new Byte(isAppend ? (byte) 1 : (byte) 0), iResult}, this, changeQuickRedirect, false, 2865, clsArr, Void.TYPE).isSupported) {
            return;
        }
        WorkerRunner.doInBgThread(new FutureTask<>(new Callable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public transient NBSRunnableInspect nbsHandler;

            {
                this.nbsHandler = new NBSRunnableInspect();
            }

            @Override
            public Object call() throws Exception {
                NBSRunnableInspect preHandler = this.nbsHandler;
                if (preHandler != null) {
                    preHandler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2902, new Class[0], Object.class);
                if (proxy.isSupported) {
                    Object patchResult = proxy.result;
                    NBSRunnableInspect patchHandler = this.nbsHandler;
                    if (patchHandler != null) {
                        patchHandler.sufRunMethod();
                    }
                    return patchResult;
                }
                Boolean value = callInner();
                NBSRunnableInspect postHandler = this.nbsHandler;
                if (postHandler != null) {
                    postHandler.sufRunMethod();
                }
                return value;
            }

            public Boolean callInner() throws Exception {
                NBSRunnableInspect preHandler = this.nbsHandler;
                if (preHandler != null) {
                    preHandler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2901, new Class[0], Boolean.class);
                if (proxy.isSupported) {
                    Boolean patchResult = (Boolean) proxy.result;
                    NBSRunnableInspect patchHandler = this.nbsHandler;
                    if (patchHandler != null) {
                        patchHandler.sufRunMethod();
                    }
                    return patchResult;
                }
                // All the writing rules come from writeBytesToFileSync; the task only carries its
                // Boolean.
                Boolean written = Boolean.valueOf(FileUtilImpl.this.writeBytesToFileSync(file, bytes, isAppend));
                NBSRunnableInspect postHandler = this.nbsHandler;
                if (postHandler != null) {
                    postHandler.sufRunMethod();
                }
                return written;
            }
        }), iResult);
    }

    @Override
    public boolean writeBytesToFileSync(File file, byte[] bytes, boolean isAppend) {
        // Writes bytes to file and returns true only when the count of bytes copied equals
        // bytes.length. With isAppend false, FileOutputStream truncates the file first; with true,
        // the bytes go after the existing content.
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {File.class, byte[].class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file, bytes, new Byte(isAppend ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2866, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        BufferedOutputStream mBufferedOutputStream = null;
        BufferedInputStream mBufferedInputStream = null;
        ByteArrayInputStream mByteArrayInputStream = null;
        boolean isWriteOk = true;
        int byteCount = 0;
        try {
            // A missing file is created together with its parent folders. The result of that call
            // is unused, since the exists() check below decides whether any writing happens.
            if (!file.exists()) {
                this.createNewFileAndParentDir(file);
            }
            if (file.exists()) {
                mBufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file, isAppend), 8192);
                mByteArrayInputStream = new ByteArrayInputStream(bytes);
                mBufferedInputStream = new BufferedInputStream(mByteArrayInputStream, 8192);
                // Bytes are copied in chunks of up to 8192, each added to byteCount. For example,
                // 10000 bytes go as 8192 then 1808, giving byteCount 10000, which matches
                // bytes.length and keeps isWriteOk true.
                byte[] tmp = new byte[8192];
                while (true) {
                    int len = mBufferedInputStream.read(tmp, 0, 8192);
                    if (len == -1) {
                        break;
                    }
                    mBufferedOutputStream.write(tmp, 0, len);
                    byteCount += len;
                }
                // Flushing inside try means a failure on the last buffered bytes appears as an
                // IOException and turns the result to false. Otherwise it would only appear during
                // close, whose errors are just printed.
                mBufferedOutputStream.flush();
            }
            // a file that could not be created only counts as written when there was nothing to write
            if (bytes.length != byteCount) {
                isWriteOk = false;
            }
        } catch (IOException inner) {
            inner.printStackTrace();
            isWriteOk = false;
        } finally {
            try {
                if (mBufferedOutputStream != null) {
                    mBufferedOutputStream.close();
                }
                if (mBufferedInputStream != null) {
                    mBufferedInputStream.close();
                }
                if (mByteArrayInputStream != null) {
                    mByteArrayInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Logger.d("FileUtil --> writeBytesToFileSync file = " + file + ", bytes.length = " + (bytes != null ? bytes.length : 0) + ", isAppend = " + isAppend + ",isWriteOk = " + isWriteOk);
        return isWriteOk;
    }

    @Override
    public <T> void readFileToObj(final String filePath, IResult<T> iResult) {
        // Asynchronous form of readObjSync. Unlike the other tasks, it is a typed Callable<T> with
        // no callInner. The read object is cast to T unchecked, so a stored object of another type
        // is only noticed where the caller uses it.
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {String.class, IResult.class};
        if (PatchProxy.proxy(new Object[]{filePath, iResult}, this, changeQuickRedirect, false, 2854, clsArr, Void.TYPE).isSupported) {
            return;
        }
        FutureTask<T> futureReadObj = new FutureTask<>(new Callable<T>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public transient NBSRunnableInspect nbsHandler;

            {
                this.nbsHandler = new NBSRunnableInspect();
            }

            @Override
            public T call() throws Exception {
                NBSRunnableInspect preHandler = this.nbsHandler;
                if (preHandler != null) {
                    preHandler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2890, new Class[0], Object.class);
                if (proxy.isSupported) {
                    Object obj = proxy.result;
                    NBSRunnableInspect patchHandler = this.nbsHandler;
                    if (patchHandler != null) {
                        patchHandler.sufRunMethod();
                    }
                    return (T) obj;
                }
                try {
                    // Any exception on this path becomes a null result. sufRunMethod is still
                    // called first so the handler calls stay paired.
                    T objSync = (T) FileUtilImpl.this.readObjSync(filePath);
                    NBSRunnableInspect postHandler = this.nbsHandler;
                    if (postHandler != null) {
                        postHandler.sufRunMethod();
                    }
                    return objSync;
                } catch (Exception e) {
                    NBSRunnableInspect errorHandler = this.nbsHandler;
                    if (errorHandler != null) {
                        errorHandler.sufRunMethod();
                    }
                    return null;
                }
            }
        });
        WorkerRunner.doInBgThread(futureReadObj, iResult);
    }

    @Override
    @Nullable
    public Object readObjSync(String filePath) {
        // Deserializes the first object found in the file using Java serialization. Null comes
        // back for a path that isNullOrEmpty rejects, a missing file, a directory, or any
        // exception while reading, such as a class that cannot be resolved.
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {String.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 2855, clsArr, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        if (UtilExport.STRING.isNullOrEmpty(filePath, false)) {
            return null;
        }
        File mFile = new File(filePath);
        if (mFile.exists() && !mFile.isDirectory()) {
            try {
                ObjectInputStream mObjectInputStream = new ObjectInputStream(new BufferedInputStream(new FileInputStream(mFile)));
                Object obj = mObjectInputStream.readObject();
                return obj;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    @Override
    @Nullable
    public void saveObj(@NonNull final Serializable serializable, final IResult<String> iResult) {
        // Saves serializable under a generated name and reports the chosen path to iResult, or
        // null when both locations fail. The app's inner cache is tried first. Only when that save
        // reports false is a second path under the extended cache tried. Each failed attempt's
        // file is deleted.
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {Serializable.class, IResult.class};
        if (PatchProxy.proxy(new Object[]{serializable, iResult}, this, changeQuickRedirect, false, 2857, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // The file name is System.nanoTime() followed directly by hashCode() in decimal. For
        // example, 123456789 and 42 give ".../default/12345678942", and a negative hash puts a
        // minus sign inside the name.
        final String innerFilePath = UtilExport.APP.getAppInnerCache() + File.separator + "default" + File.separator + System.nanoTime() + serializable.hashCode();
        saveObjToFile(serializable, innerFilePath, new IResult<Boolean>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete(Boolean saved) {
                // onComplete is the entry the callback type calls (clsArr lists Object.class). It
                // forwards to onSaveComplete, whose redirect is checked separately.
                ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
                Class[] clsArr = {Object.class};
                if (PatchProxy.proxy(new Object[]{saved}, this, changeQuickRedirect, false, 2892, clsArr, Void.TYPE).isSupported) {
                    return;
                }
                onSaveComplete(saved);
            }

            public void onSaveComplete(Boolean saved) {
                ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
                Class[] clsArr = {Boolean.class};
                if (PatchProxy.proxy(new Object[]{saved}, this, changeQuickRedirect, false, 2891, clsArr, Void.TYPE).isSupported) {
                    return;
                }
                // With no callback, processing stops after the first attempt, so a failed inner
                // save is neither removed nor retried.
                if (iResult == null) {
                    return;
                }
                if (saved.booleanValue()) {
                    iResult.onComplete(innerFilePath);
                    return;
                }
                // saving to the inner cache failed, retry in the extended cache
                new File(innerFilePath).delete();
                // A fresh nanoTime is read, so the retry's name normally differs from the first
                // attempt's, even for the same object.
                final String extendFilePath = UtilExport.APP.getAppExtendCache() + File.separator + "default" + File.separator + System.nanoTime() + serializable.hashCode();
                FileUtilImpl.this.saveObjToFile(serializable, extendFilePath, new IResult<Boolean>() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onComplete(Boolean retrySaved) {
                        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
                        Class[] clsArr = {Object.class};
                        if (PatchProxy.proxy(new Object[]{retrySaved}, this, changeQuickRedirect, false, 2894, clsArr, Void.TYPE).isSupported) {
                            return;
                        }
                        onSaveComplete(retrySaved);
                    }

                    public void onSaveComplete(Boolean retrySaved) {
                        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
                        Class[] clsArr = {Boolean.class};
                        if (PatchProxy.proxy(new Object[]{retrySaved}, this, changeQuickRedirect, false, 2893, clsArr, Void.TYPE).isSupported) {
                            return;
                        }
                        // iResult cannot be null here, because the outer onSaveComplete returned
                        // early in that case before scheduling this retry.
                        if (retrySaved.booleanValue()) {
                            iResult.onComplete(extendFilePath);
                            return;
                        }
                        // The caller is told of the failure before the extended-cache file is
                        // removed.
                        iResult.onComplete(null);
                        new File(extendFilePath).delete();
                    }
                });
            }
        });
    }

    @Override
    public void saveObjToFile(final Serializable obj, final String filePath, IResult<Boolean> resultCallback) {
        // Asynchronous form of the private save. The task's Boolean is meant for resultCallback,
        // and any IOException inside save has already become false there.
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {Serializable.class, String.class, IResult.class};
        if (PatchProxy.proxy(new Object[]{obj, filePath, resultCallback}, this, changeQuickRedirect, false, 2853, clsArr, Void.TYPE).isSupported) {
            return;
        }
        FutureTask<Boolean> futureSave = new FutureTask<>(new Callable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public transient NBSRunnableInspect nbsHandler;

            {
                this.nbsHandler = new NBSRunnableInspect();
            }

            @Override
            public Object call() throws Exception {
                NBSRunnableInspect preHandler = this.nbsHandler;
                if (preHandler != null) {
                    preHandler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2889, new Class[0], Object.class);
                if (proxy.isSupported) {
                    Object patchResult = proxy.result;
                    NBSRunnableInspect patchHandler = this.nbsHandler;
                    if (patchHandler != null) {
                        patchHandler.sufRunMethod();
                    }
                    return patchResult;
                }
                Boolean value = callInner();
                NBSRunnableInspect postHandler = this.nbsHandler;
                if (postHandler != null) {
                    postHandler.sufRunMethod();
                }
                return value;
            }

            public Boolean callInner() throws Exception {
                NBSRunnableInspect preHandler = this.nbsHandler;
                if (preHandler != null) {
                    preHandler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2888, new Class[0], Boolean.class);
                if (proxy.isSupported) {
                    Boolean patchResult = (Boolean) proxy.result;
                    NBSRunnableInspect patchHandler = this.nbsHandler;
                    if (patchHandler != null) {
                        patchHandler.sufRunMethod();
                    }
                    return patchResult;
                }
                Boolean saved = Boolean.valueOf(FileUtilImpl.this.save(obj, filePath));
                NBSRunnableInspect postHandler = this.nbsHandler;
                if (postHandler != null) {
                    postHandler.sufRunMethod();
                }
                return saved;
            }
        });
        WorkerRunner.doInBgThread(futureSave, resultCallback);
    }

    private boolean save(Serializable obj, String filePath) {
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {Serializable.class, String.class};
        // Writes obj as one serialized object to filePath and returns true once it is flushed,
        // replacing any earlier content. False comes back for a null obj, an empty path, a path
        // that is an existing directory, a parent or file that cannot be made, or an IOException.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, filePath}, this, changeQuickRedirect, false, 2856, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (obj != null && !UtilExport.STRING.isNullOrEmpty(filePath, false)) {
            ObjectOutputStream objectOutputStream = null;
            try {
                File mFile = new File(filePath);
                // create's result is ignored. The parent is checked again just below, but with
                // mkdir, which makes only one level, so a deeper missing chain that mkdirs could
                // not make still fails there.
                create(mFile);
                // Proceeds for any path that is not an existing directory, whether it is missing
                // or already a file.
                if (!mFile.exists() || !mFile.isDirectory()) {
                    File fileParent = new File(mFile.getParent());
                    if (!fileParent.exists() && !fileParent.mkdir()) {
                        return false;
                    }
                    if (!mFile.exists()) {
                        if (!mFile.createNewFile()) {
                            return false;
                        }
                    }
                    // FileOutputStream without the append flag truncates, so an earlier object at
                    // the same path is replaced rather than followed.
                    objectOutputStream = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(filePath)));
                    objectOutputStream.writeObject(obj);
                    objectOutputStream.flush();
                    // The finally block closes the stream after this return value is fixed. A
                    // failing close is only printed, and true is still returned.
                    return true;
                }
                return false;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (objectOutputStream != null) {
                    try {
                        objectOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public void unZipFile(String zipPath, String destDir, IResult<Exception> resultCallback) {
        // Asynchronous form of unZipFileSync. The task's result is doUnZipFile's Exception, with
        // null meaning the archive was processed.
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {String.class, String.class, IResult.class};
        if (PatchProxy.proxy(new Object[]{zipPath, destDir, resultCallback}, this, changeQuickRedirect, false, 2873, clsArr, Void.TYPE).isSupported) {
            return;
        }
        FutureTask<Exception> futureUnzip = new FutureTask<>(new Callable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public transient NBSRunnableInspect nbsHandler;

            {
                this.nbsHandler = new NBSRunnableInspect();
            }

            @Override
            public Object call() throws Exception {
                NBSRunnableInspect preHandler = this.nbsHandler;
                if (preHandler != null) {
                    preHandler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2904, new Class[0], Object.class);
                if (proxy.isSupported) {
                    Object patchResult = proxy.result;
                    NBSRunnableInspect patchHandler = this.nbsHandler;
                    if (patchHandler != null) {
                        patchHandler.sufRunMethod();
                    }
                    return patchResult;
                }
                Exception value = callInner();
                NBSRunnableInspect postHandler = this.nbsHandler;
                if (postHandler != null) {
                    postHandler.sufRunMethod();
                }
                return value;
            }

            public Exception callInner() throws Exception {
                NBSRunnableInspect preHandler = this.nbsHandler;
                if (preHandler != null) {
                    preHandler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2903, new Class[0], Exception.class);
                if (proxy.isSupported) {
                    Exception exc = (Exception) proxy.result;
                    NBSRunnableInspect patchHandler = this.nbsHandler;
                    if (patchHandler != null) {
                        patchHandler.sufRunMethod();
                    }
                    return exc;
                }
                // The paths come straight from the enclosing call; doUnZipFile does its own
                // directory checks.
                Exception error = FileUtilImpl.this.doUnZipFile(zipPath, destDir);
                NBSRunnableInspect postHandler = this.nbsHandler;
                if (postHandler != null) {
                    postHandler.sufRunMethod();
                }
                return error;
            }
        });
        WorkerRunner.doInBgThread(futureUnzip, resultCallback);
    }

    @Override
    public Exception unZipFileSync(String zipFilePath, String descDir) {
        // Runs doUnZipFile in the calling thread and returns its Exception, or null on success,
        // instead of throwing.
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {String.class, String.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{zipFilePath, descDir}, this, changeQuickRedirect, false, 2874, clsArr, Exception.class);
        if (proxy.isSupported) {
            return (Exception) proxy.result;
        }
        return doUnZipFile(zipFilePath, descDir);
    }

    private Exception doUnZipFile(String zipFilePath, String descDir) {
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {String.class, String.class};
        // Extracts every entry of the archive at zipFilePath under descDir. Failures to prepare
        // descDir, open the archive or iterate it are returned as the Exception. A failure on one
        // entry is only printed and extraction moves on, so null can be returned while some
        // entries are missing.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{zipFilePath, descDir}, this, changeQuickRedirect, false, 2875, clsArr, Exception.class);
        if (proxy.isSupported) {
            return (Exception) proxy.result;
        }
        InputStream ins = null;
        OutputStream ous = null;
        try {
            File pathFile = new File(descDir);
            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }
            // Reached when mkdirs failed or descDir names an existing file; both cases stop before
            // the archive is opened.
            if (!pathFile.isDirectory()) {
                return new IOException("NEED A DIRECTORY TO UNZIP");
            }
            ZipFile zip = new ZipFile(zipFilePath);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                ins = null;
                ous = null;
                try {
                    ins = zip.getInputStream(entry);
                    // Each asterisk in the joined path becomes a slash; the pattern is escaped
                    // because replaceAll takes a regular expression. For example, entry "a*b.txt"
                    // under "/out" becomes "/out/a/b.txt".
                    String path = (descDir + File.separator + entry.getName()).replaceAll("\\*", "/");
                    // skip entries that would end up outside the target directory
                    if (!new File(path).getCanonicalPath().startsWith(pathFile.getCanonicalPath() + File.separator)) {
                        // Appending the separator to the canonical base also skips an entry that
                        // resolves to descDir itself. With descDir /data/out, entry "../x"
                        // resolves to /data/x and is skipped. The entry stream opened above is
                        // still closed by the finally block.
                        continue;
                    }
                    // Directory entries, and paths that are already directories, are created as
                    // folders; for file entries the parent folders are created before writing.
                    if (entry.isDirectory() || new File(path).isDirectory()) {
                        new File(path).mkdirs();
                        continue;
                    } else {
                        new File(path).getParentFile().mkdirs();
                        // FileOutputStream truncates, so an existing file at the same path is
                        // overwritten by the entry's bytes.
                        ous = new FileOutputStream(path);
                        byte[] buf = new byte[1024];
                        int len;
                        //noinspection NestedAssignment
                        while ((len = ins.read(buf)) > 0) {
                            ous.write(buf, 0, len);
                        }
                        ins.close();
                        ous.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeStream(ins);
                    closeStream(ous);
                }
            }
            zip.close();
            Logger.v("FileUtil --> 解压完毕");
        } catch (Exception e) {
            // Any exception outside an entry's own try is returned, not thrown, for example
            // ZipFile failing to open a path that is not an archive.
            return e;
        }
        return null;
    }

    @Override
    public void zip(final String srcFilePath, final String destFilePath, IResult<Exception> resultCallback) {
        // Asynchronous form of doZip. The task yields null on success or the Exception describing
        // the failure, for resultCallback.
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {String.class, String.class, IResult.class};
        if (PatchProxy.proxy(new Object[]{srcFilePath, destFilePath, resultCallback}, this, changeQuickRedirect, false, 2879, clsArr, Void.TYPE).isSupported) {
            return;
        }
        FutureTask<Exception> futureZip = new FutureTask<>(new Callable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public transient NBSRunnableInspect nbsHandler;

            {
                this.nbsHandler = new NBSRunnableInspect();
            }

            @Override
            public Object call() throws Exception {
                NBSRunnableInspect preHandler = this.nbsHandler;
                if (preHandler != null) {
                    preHandler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2906, new Class[0], Object.class);
                if (proxy.isSupported) {
                    Object patchResult = proxy.result;
                    NBSRunnableInspect patchHandler = this.nbsHandler;
                    if (patchHandler != null) {
                        patchHandler.sufRunMethod();
                    }
                    return patchResult;
                }
                Exception value = callInner();
                NBSRunnableInspect postHandler = this.nbsHandler;
                if (postHandler != null) {
                    postHandler.sufRunMethod();
                }
                return value;
            }

            public Exception callInner() throws Exception {
                NBSRunnableInspect preHandler = this.nbsHandler;
                if (preHandler != null) {
                    preHandler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2905, new Class[0], Exception.class);
                if (proxy.isSupported) {
                    Exception exc = (Exception) proxy.result;
                    NBSRunnableInspect patchHandler = this.nbsHandler;
                    if (patchHandler != null) {
                        patchHandler.sufRunMethod();
                    }
                    return exc;
                }
                // The output format depends on whether the source is a file or a directory, as
                // decided inside doZip.
                Exception error = FileUtilImpl.this.doZip(srcFilePath, destFilePath);
                NBSRunnableInspect postHandler = this.nbsHandler;
                if (postHandler != null) {
                    postHandler.sufRunMethod();
                }
                return error;
            }
        });
        WorkerRunner.doInBgThread(futureZip, resultCallback);
    }

    private Exception doZip(String srcFilePath, String destFilePath) {
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {String.class, String.class};
        // Chooses the format from the source. A regular file becomes a GZIP stream through
        // zipSingleFile, not a ZIP archive; a directory becomes a ZIP archive through zipDir.
        // Readers of the output must know which kind they asked for.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{srcFilePath, destFilePath}, this, changeQuickRedirect, false, 2880, clsArr, Exception.class);
        if (proxy.isSupported) {
            return (Exception) proxy.result;
        }
        try {
            StringUtil util = UtilExport.STRING;
            if (!util.isNullOrEmpty(srcFilePath, false) && !util.isNullOrEmpty(destFilePath, false)) {
                // destF holds the source path despite its name.
                File destF = new File(srcFilePath);
                if (!destF.exists()) {
                    // Validation failures are returned as IllegalArgumentException rather than
                    // thrown: a missing source here, an empty path below.
                    return new IllegalArgumentException("源文件不存在");
                }
                if (destF.isFile()) {
                    return zipSingleFile(srcFilePath, destFilePath);
                }
                return zipDir(srcFilePath, destFilePath);
            }
            return new IllegalArgumentException("文件路径为空");
        } catch (Exception e) {
            return e;
        }
    }

    private Exception zipDir(String srcFilePath, String destFilePath) {
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {String.class, String.class};
        // Writes the tree under srcFilePath into a ZIP at destFilePath, replacing any existing
        // file. Returns null on success or the first exception met.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{srcFilePath, destFilePath}, this, changeQuickRedirect, false, 2881, clsArr, Exception.class);
        if (proxy.isSupported) {
            return (Exception) proxy.result;
        }
        ZipOutputStream zip = null;
        FileOutputStream f = null;
        try {
            File f_zip = new File(destFilePath);
            if (!f_zip.exists()) {
                f_zip.createNewFile();
            }
            f = new FileOutputStream(f_zip);
            // CheckedOutputStream updates a CRC32 with every byte that reaches f.
            zip = new ZipOutputStream(new CheckedOutputStream(f, new CRC32()));
            // Starting with an empty prefix makes the root entry "/", and every name begins with
            // "/". A source holding a.txt and sub/b.txt yields "/", "/a.txt", "/sub/" and
            // "/sub/b.txt", with children in listing order.
            zipFileOrDir(zip, "", new File(srcFilePath));
        } catch (Exception e) {
            return e;
        } finally {
            // zip is closed before f because closing the ZipOutputStream writes the archive's
            // central directory through f. Closing f first would leave an incomplete archive.
            closeStream(zip);
            closeStream(f);
        }
        return null;
    }

    private Exception zipSingleFile(String srcFilePath, String destFilePath) {
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {String.class, String.class};
        // GZIP-compresses one file into destFilePath in 1024-byte chunks and returns null on
        // success or the exception.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{srcFilePath, destFilePath}, this, changeQuickRedirect, false, 2877, clsArr, Exception.class);
        if (proxy.isSupported) {
            return (Exception) proxy.result;
        }
        File file = new File(destFilePath);
        // Creating the file first only changes how failure is reported, since FileOutputStream
        // below would create or truncate it anyway. An IOException here, for example from a
        // missing parent folder, is returned before any stream is opened.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                return e;
            }
        }
        GZIPOutputStream gos = null;
        FileInputStream fis = null;
        try {
            gos = new GZIPOutputStream(new FileOutputStream(destFilePath));
            fis = new FileInputStream(srcFilePath);
            byte[] buffer = new byte[1024];
            int i = -1;
            //noinspection NestedAssignment
            while ((i = fis.read(buffer)) != -1) {
                gos.write(buffer, 0, i);
            }
        } catch (Exception e) {
            return e;
        } finally {
            // gos is closed first because closing it writes the GZIP trailer. A failed close is
            // only printed, so null can still be returned.
            closeStream(gos);
            closeStream(fis);
        }
        return null;
    }

    private void zipFileOrDir(ZipOutputStream zipOutputSteam, String staticPath, File file) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {ZipOutputStream.class, String.class, File.class};
        // Adds file to the ZIP under the name staticPath and recurses into directories. A
        // directory gets its own entry, staticPath plus "/", and each child is named by appending
        // its name to that. putNextEntry closes the previous entry, so no closeEntry call is
        // needed between files. Exceptions propagate to zipDir.
        if (PatchProxy.proxy(new Object[]{zipOutputSteam, staticPath, file}, this, changeQuickRedirect, false, 2876, clsArr, Void.TYPE).isSupported) {
            return;
        }
        if (!file.isDirectory()) {
            // A regular file's entry takes staticPath exactly, so its name already includes every
            // parent folder from the recursion.
            ZipEntry zipEntry = new ZipEntry(staticPath);
            zipOutputSteam.putNextEntry(zipEntry);
            FileInputStream inputStream = new FileInputStream(file);
            byte[] temp = new byte[1024];
            int len;
            //noinspection NestedAssignment
            while ((len = inputStream.read(temp)) != -1) {
                zipOutputSteam.write(temp, 0, len);
            }
            zipOutputSteam.flush();
            inputStream.close();
            return;
        }
        // listFiles order decides the order of entries inside each directory.
        File[] fileArray = file.listFiles();
        String dirPath = staticPath + "/";
        ZipEntry zipEntry = new ZipEntry(dirPath);
        zipOutputSteam.putNextEntry(zipEntry);
        for (File childFile : fileArray) {
            zipFileOrDir(zipOutputSteam, dirPath + childFile.getName(), childFile);
        }
    }

    @Override
    public void closeStream(Closeable stream) {
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {Closeable.class};
        // Null-tolerant close used by the zip, unzip, copy and hash helpers. An IOException is
        // printed and never thrown, so callers cannot tell a failed close from a good one.
        if (PatchProxy.proxy(new Object[]{stream}, this, changeQuickRedirect, false, 2878, clsArr, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (stream == null) {
                return;
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getMD5(File file) {
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {File.class};
        // Returns the MD5 of the file's content as formatted by bytesToHexString. Null comes back
        // when MD5 is unavailable or when any exception occurs while opening or reading, such as a
        // missing file or a null argument.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 2872, clsArr, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (md5 != null) {
            FileInputStream mFileInputStream = null;
            try {
                mFileInputStream = new FileInputStream(file);
                int len;
                byte[] c = new byte[8192];
                //noinspection NestedAssignment
                while ((len = mFileInputStream.read(c)) != -1) {
                    md5.update(c, 0, len);
                }
                // digest() runs only after the whole stream is consumed. The finally block still
                // closes the stream after this value is returned.
                return UtilExport.STRING.bytesToHexString(md5.digest());
            } catch (Exception e) {
                Logger.w("FileUtil --> getFileMD5", e);
                return null;
            } finally {
                closeStream(mFileInputStream);
            }
        }
        return null;
    }

    @Override
    @NonNull
    public ArrayList<String> filterFile(String dirPath, IFilter<File> filter, boolean recursive) {
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {String.class, IFilter.class, Boolean.TYPE};
        // Lists the names under dirPath that the filter accepts. A null argument or a path that
        // cannot be listed gives an empty list, never null.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dirPath, filter, new Byte(recursive ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2882, clsArr, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList<String>) proxy.result;
        }
        if (dirPath != null && filter != null) {
            String[] names = new File(dirPath).list();
            if (names == null) {
                return new ArrayList<>();
            }
            ArrayList<String> list = new ArrayList<>();
            for (String name : names) {
                // Both files and directories go through the filter.
                File file = new File(dirPath, name);
                if (filter.filter(file)) {
                    // Only the bare name is stored, not a path, so recursive matches lose their
                    // folder. With /d holding x.txt and sub/y.txt and a filter accepting .txt, the
                    // result is [x.txt, y.txt].
                    list.add(name);
                }
                // Recursion does not depend on whether the directory itself matched. Its matches
                // are added right after its own check, which keeps depth-first order.
                if (recursive && file.isDirectory()) {
                    list.addAll(filterFile(file.getPath(), filter, true));
                }
            }
            return list;
        }
        return new ArrayList<>();
    }

    @Override
    public int copyFileToFile(String sourceFilePath, String targetFilePath) {
        ChangeQuickRedirect changeQuickRedirect = FileUtilImpl.changeQuickRedirect;
        Class[] clsArr = {String.class, String.class};
        // Copies a regular file and returns a status code. The codes are: -1 empty source path, -2
        // empty target path, -3 source not an existing regular file, 1 target already a regular
        // file (nothing copied), -4 target's parent cannot be made, -5 exception while copying, 0
        // success. Checks run in that order, so two empty paths give -1.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sourceFilePath, targetFilePath}, this, changeQuickRedirect, false, 2870, clsArr, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (UtilExport.STRING.isNullOrEmpty(sourceFilePath, false)) {
            return -1;
        }
        if (TextUtils.isEmpty(targetFilePath)) {
            return -2;
        }
        if (!isFileExist(sourceFilePath)) {
            return -3;
        }
        // An existing target file is left untouched and reported as 1. A target that is an
        // existing directory passes this check and then fails at FileOutputStream, giving -5.
        if (isFileExist(targetFilePath)) {
            return 1;
        }
        if (!createParentDir(new File(targetFilePath))) {
            return -4;
        }
        FileInputStream fis = null;
        OutputStream fos = null;
        try {
            fis = new FileInputStream(sourceFilePath);
            fos = new FileOutputStream(targetFilePath);
            byte[] buf = new byte[1024];
            int n = -1;
            //noinspection NestedAssignment
            while ((n = fis.read(buf)) > 0) {
                fos.write(buf, 0, n);
            }
            // 0 is returned before the finally block closes both streams. A failing close is only
            // printed and does not change the code.
            return 0;
        } catch (Exception e) {
            return -5;
        } finally {
            closeStream(fis);
            closeStream(fos);
        }
    }

}
