/*
 * File helpers for existence checks, parent-directory creation, copying, recursive deletion and
 * whole-file byte reads and writes. Every method first asks PatchProxy, using the shared
 * changeQuickRedirect field, whether a patch takes over the call; if it does, the patch's result
 * is returned and the local body is skipped. The methods build on each other: copyFileToFile uses
 * isExistingFile and prepareParentDir, createNewFileAndParentDir uses prepareParentDir,
 * writeBytesToFileSync uses createNewFileAndParentDir, and readFileToBytesSync delegates to
 * readFileBytes. Only checkFileAsync hands work to WorkerRunner; all other methods run on the
 * caller's thread.
 */
package com.ralsavex.util.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.util.interf.FileUtil;
import com.ralsavex.util.interf.IResult;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * 这里是文件的工具类
 */
@Deprecated
public final class FileUtilImpl implements FileUtil {

    /**
     * Static redirect handle passed to every PatchProxy.proxy call in this class, including the
     * calls inside the Callable in checkFileAsync.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void checkFileAsync(File file, IResult<Boolean> result) {
        // A supported patch replaces the whole method, so nothing is scheduled here and the result
        // callback is handed to the patch.
        if (PatchProxy.proxy(new Object[]{file, result}, this, changeQuickRedirect, false, 13565, new Class[]{File.class, IResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The task only checks the file, and the result from the Future is passed to the given
        // callback.
        WorkerRunner.executeTask(new FutureTask<Boolean>(new Callable<Boolean>() {
            // Each task gets its own inspector, and the null checks around its hooks let the call
            // run even when no inspector is present.
            public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

            @Override
            public Boolean call() throws Exception {
                if (runnableInspect != null) {
                    runnableInspect.preRunMethod();
                }
                // If a patch replaces the whole call(), its result is cast to Boolean and returned
                // after the closing hook, and the file check below never runs.
                PatchProxyResult bridgeResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13603, new Class[0], Object.class);
                if (bridgeResult.isSupported) {
                    if (runnableInspect != null) {
                        runnableInspect.sufRunMethod();
                    }
                    return (Boolean) bridgeResult.result;
                }
                if (runnableInspect != null) {
                    runnableInspect.preRunMethod();
                }
                PatchProxyResult callResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13602, new Class[0], Boolean.class);
                // Without a patch the answer is whether the file captured by the outer call exists.
                Boolean isExisting = callResult.isSupported ? (Boolean) callResult.result : file.exists();
                if (runnableInspect != null) {
                    runnableInspect.sufRunMethod();
                }
                if (runnableInspect != null) {
                    runnableInspect.sufRunMethod();
                }
                return isExisting;
            }
        }), result);
    }

    /**
     * 确保父文件夹存在
     */
    public final boolean ensureParentDir(File file) {
        // Same steps as prepareParentDir. Returns false for a null file and true when the file
        // already exists. Otherwise it returns whether the parent exists or mkdirs succeeds.
        // Example: for /a/b/c.txt when neither /a nor /a/b exists, mkdirs creates both and its
        // result is returned.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 13568, new Class[]{File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean result = false;
        if (file == null) {
            return result;
        }
        // A file that already exists has a parent directory, so the parent is checked only when
        // the file is missing.
        if (!file.exists()) {
            File dir = file.getParentFile();
            if (!dir.exists()) {
                result = dir.mkdirs();
            } else {
                result = true;
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 确保父文件夹存在
     *
     * @return =true:父文件夹存在。=false:父文件夹不存在而且创建失败了。
     */
    public boolean prepareParentDir(File file) {
        // copyFileToFile and createNewFileAndParentDir call this before writing, so the later
        // stream or createNewFile call has a directory to land in.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 13578, new Class[]{File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean isParentDirOk = false;
        if (file == null) {//文件就不存在，还创建了？，你给的是什么
            return isParentDirOk;
        }
        if (!file.exists()) {//文件存在就不用创建父文件夹了
            File dir = file.getParentFile();
            if (!dir.exists()) {//父文件夹都不存在
                isParentDirOk = dir.mkdirs();//创建父文件夹
            } else {//父文件夹已经存在了，直接用。
                isParentDirOk = true;
            }
        } else {
            isParentDirOk = true;
        }
        return isParentDirOk;
    }

    /**
     * 关闭io数据流。
     */
    @Override
    public void closeStream(Closeable stream) {
        // A null stream is ignored and an IOException is only printed, never rethrown, so callers
        // can use this inside finally blocks.
        if (PatchProxy.proxy(new Object[]{stream}, this, changeQuickRedirect, false, 13585, new Class[]{Closeable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制文件到指定路径。
     * 如果目标文件存在，啊则啥也不做。
     *
     * @param from 被被复制的文件路径或文件完整名。
     * @param to   复制要存在的文件路径。
     * @return =0：操作成功。=1：to指定的文件已经存在。 <0：其他的失败
     */
    @Override
    public int copyFileToFile(String from, String to) {
        // The checks run in a fixed order, and the first one that fails decides the code. Example:
        // if the source is missing and the destination exists, the result is -3, not 1, because
        // the source check comes first.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{from, to}, this, changeQuickRedirect, false, 13577, new Class[]{String.class, String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (UtilGetter.getStringUtil().isNullOrEmpty(from, false)) {
            return -1;
        }
        if (TextUtils.isEmpty(to)) {
            return -2;
        }
        // isExistingFile returns false for directories, so a directory source also gives -3.
        if (!isExistingFile(from)) {//源文件不存在
            return -3;
        }
        // An existing destination is never overwritten; the caller gets 1 and nothing is opened.
        if (isExistingFile(to)) {
            return 1;
        }
        File dstFile = new File(to);
        boolean isDstParentDirPrepared = prepareParentDir(dstFile);
        if (!isDstParentDirPrepared) {
            return -4;
        }
        InputStream input = null;
        OutputStream out = null;
        try {
            input = new FileInputStream(from);
            out = new FileOutputStream(to);
            int n;
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks. Example: a 2500-byte source is written as 1024, 1024 and
            // 452 bytes.
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // Any failure while opening or copying gives -5. The finally block still closes both
            // streams before the method returns.
            return -5;
        } finally {
            // Close errors are only logged, so they never change the result code.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    ZLog.printLogThrowable(30, "copyFromFileToFile error", e);
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ZLog.printLogThrowable(30, "copyFromFileToFile error", e);
                }
            }
        }
        return 0;
    }

    /**
     * 创建文件以及其所在的父目录
     */
    @Override
    public boolean createNewFileAndParentDir(File file) {
        // Returns false when the parent directory cannot be prepared. If the file already exists,
        // the result stays true from prepareParentDir and createNewFile is skipped. Otherwise the
        // result is what createNewFile returns, or false if it throws.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 13574, new Class[]{File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        boolean isCreateNewFileOk = prepareParentDir(file);
        if (isCreateNewFileOk) {
            if (!file.exists()) {
                try {
                    isCreateNewFileOk = file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    isCreateNewFileOk = false;
                }
            }
        }
        ZLog.logFormat("FileUtil:%s", "createFileAndParentDir.file = " + file + ", isCreateNewFileOk = " + isCreateNewFileOk);
        return isCreateNewFileOk;
    }

    /**
     * 文件路径指向的文件是否存在
     */
    public boolean isExistingFile(String filePath) {
        // Returns true only for an existing regular file; a null or empty path returns false
        // without touching the file system.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 13576, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (filePath == null || filePath.isEmpty()) {
            return false;
        }
        File file = new File(filePath);
        // isFile already implies that the path exists, so exists() adds no further condition here.
        return file.isFile() && file.exists();
    }

    /**
     * 采用单线程删除文件，不支持异步。
     * 可以递归删除。
     */
    @Override
    public boolean deleteFileOrDirSys(File file) {
        // Deletes a regular file or a directory tree on the calling thread. For a plain file, true
        // is returned without checking what delete() reports.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 13566, new Class[]{File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (file == null) {
            return false;
        }
        if (file.isFile()) {
            file.delete();
            return true;
        }
        try {
            if (file.exists()) {
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    // An empty directory, or one whose listing comes back null, is deleted at
                    // once.
                    if (files == null || files.length == 0) {
                        file.delete();
                        return true;
                    } else {
                        // Subdirectories are removed recursively, and the first one that fails
                        // stops the loop with false. Files inside are deleted without checking the
                        // result.
                        for (File f : files) {
                            if (f.isDirectory()) {
                                boolean isDeleteOk = deleteFileOrDirSys(f);
                                if (!isDeleteOk) {
                                    return false;
                                }
                            } else {
                                f.delete();
                            }
                        }
                        // The directory is listed again to confirm it is empty. If anything is
                        // left, control falls through to the final return false.
                        files = file.listFiles();
                        if (files == null || files.length == 0) {
                            file.delete();
                            return true;
                        }
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            // Any exception during the walk is printed, and the method then returns false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 同步读取file到字节数组。
     *
     * @param file 读取的指定路径。
     * @return 返回null，表示存在错误，未读取到文件的原生数据。
     */
    public final byte[] readFileBytes(File file) {
        // A null file gives an empty array, while a missing file or a read error gives null. Bytes
        // flow through an 8 KB buffered input into a buffered in-memory output.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 13575, new Class[]{File.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        if (file == null) {
            return new byte[0];
        }
        byte[] bytes = null;
        if (file.exists()) {
            BufferedInputStream buffIn = null;
            ByteArrayOutputStream byteOutStream = null;
            BufferedOutputStream buffOut = null;
            try {
                buffIn = new BufferedInputStream(new FileInputStream(file), 8 * 1024);//8K的缓冲区
                byteOutStream = new ByteArrayOutputStream();
                buffOut = new BufferedOutputStream(byteOutStream, 8 * 1024);//8K的缓冲区
                int readBufferSize = 8 * 1024;
                byte[] readBuff = new byte[readBufferSize];
                int size = 0;
                while ((size = buffIn.read(readBuff, 0, readBufferSize)) != -1) {
                    buffOut.write(readBuff, 0, size);
                }
                // The buffered output holds up to 8 KB before passing bytes on. Without this
                // flush, a 3000-byte file would still sit in that buffer and toByteArray would
                // return an empty array.
                buffOut.flush();
                bytes = byteOutStream.toByteArray();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                // Closing happens in the finally block, so streams are released on both the
                // success and the error path.
                try {
                    if (buffOut != null) {
                        buffOut.close();
                    }
                    if (byteOutStream != null) {
                        byteOutStream.close();
                    }
                    if (buffIn != null) {
                        buffIn.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }

    /**
     * 阻塞同步读取数据
     *
     * @param file 读取的指定路径。
     * @return 返回null，表示存在错误，未读取到文件的原生数据。
     */
    @Override
    public byte[] readFileToBytesSync(@NonNull File file) {
        // Delegates so that the sync API and readFileBytes give the same result, including null on
        // a read error.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 13571, new Class[]{File.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        return readFileBytes(file);
    }

    /**
     * 同步向指定的文件输出数据
     *
     * @param append =true:在原来文件内容的后面继续追加数据。 =false:将原来的数据删除，在空文件写入新的数据。
     */
    @Override
    public boolean writeBytesToFileSync(File file, byte[] bytes, boolean append) {
        // The boolean flag is boxed as a Byte holding 1 or 0 for the patch argument array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file, bytes, new Byte(append ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13573, new Class[]{File.class, byte[].class, boolean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean isWriteOk = true;
        // The create result is ignored here; whether the file exists afterwards decides which
        // branch runs.
        if (!file.exists()) {
            createNewFileAndParentDir(file);
        }
        int readLen = 0;
        if (file.exists()) {
            InputStream inputStream = null;
            BufferedInputStream buffReadInputStream = null;
            BufferedOutputStream buffReadOutputStream = null;
            try {
                // With append false, opening the stream truncates the file, so the old content is
                // replaced.
                buffReadOutputStream = new BufferedOutputStream(new FileOutputStream(file, append), 8 * 1024);//8K的缓冲区
                inputStream = new ByteArrayInputStream(bytes);
                buffReadInputStream = new BufferedInputStream(inputStream, 8 * 1024);
                int readBufferSize = 8 * 1024;
                byte[] readBuff = new byte[readBufferSize];
                int size = 0;
                // Copies in 8 KB chunks and counts the bytes written. Example: 20000 bytes are
                // written as 8192, 8192 and 3616, so readLen reaches 20000.
                while ((size = buffReadInputStream.read(readBuff, 0, readBufferSize)) != -1) {
                    buffReadOutputStream.write(readBuff, 0, size);
                    readLen += size;
                }
                buffReadOutputStream.flush();
                // Success requires the written count to match the input length; an IOException
                // sets false instead.
                isWriteOk = bytes.length == readLen;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                isWriteOk = false;
            } catch (IOException e) {
                e.printStackTrace();
                isWriteOk = false;
            } finally {
                try {
                    if (buffReadOutputStream != null) {
                        buffReadOutputStream.close();
                    }
                    if (buffReadInputStream != null) {
                        buffReadInputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The file still does not exist, so readLen is 0 and the result is true only for an
            // empty array.
            isWriteOk = bytes.length == readLen;
        }
        // The log uses 0 for the length when bytes is null.
        ZLog.log("writeByteArrayToFile.file = " + file + ", bytes.length = " + (bytes == null ? 0 : bytes.length) + ", isAppend = " + append + ", isWriteOk = " + (isWriteOk));
        return isWriteOk;
    }
}
