/*
 * Static helpers that read, write and copy files through Okio streams, create and delete files and
 * directories, and pick an app cache directory. Synchronous methods do their I/O on the calling
 * thread and let IOExceptions from opening or writing reach the caller. The async variants wrap
 * their input in a single-item RxJava Observable, run the mapping steps on the io scheduler, and
 * report the outcome to a callback on the Android main thread. String and path overloads check
 * their input and delegate to File or byte[] overloads, so every write ends in writeFileSync and
 * every read in readStringFileSync. Every method first offers its arguments to PatchProxy.proxy
 * and returns the proxy's result whenever it reports isSupported.
 */
package com.ralsavex.storagelibrary.file;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import okio.Okio;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;
import java.io.IOException;

import okio.RealBufferedSink;
import okio.RealBufferedSource;
import okio.Sink;
import okio.Source;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.operators.OperatorMap;
import rx.internal.util.ScalarSynchronousObservable;
import rx.schedulers.Schedulers;

/**
 * 文件存储接口
 *
 */
public class ZZFileStorage {

    private static final String TAG = "ZZFileStorage";

    /**
     * Passed to every PatchProxy.proxy call in this class, including those inside the anonymous Rx
     * functions.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Async writes call this from the main thread once the work finishes. When the arguments are
     * rejected up front, it is called immediately with (false, null) on the caller's thread.
     */
    public interface FileStorageWriteCallback{
        void fileWriteCompleted(boolean success, File file);
    }

    /**
     * Both arguments are null when the read failed or the Rx chain reported an error.
     */
    public interface FileStorageReadCallback{
        void fileReadCompleted(String fileContent, File file);
    }

    public interface FileStorageCopyCallback{
        void fileCopyCompleted(boolean success);
    }

    /**
     * Mutable carrier that moves through the Rx steps; opSuccess starts false, so a write step
     * that catches an error and returns the object still reports failure.
     */
    public static class WRFile{
        public File file;
        public String content;
        public byte[] bytes;
        public boolean opSuccess;
        public Object object;
    }

    /**
     * Deletes any existing file before recreating it, so earlier content is gone even if
     * serialization or writing later fails.
     */
    public static void writeJsonFileAsyncWithCallBack(String fileFullPathName, final Object toBeWriteObject, final FileStorageWriteCallback callback) {
        if (PatchProxy.proxy(new Object[]{fileFullPathName, toBeWriteObject, callback}, null, changeQuickRedirect, true, 10315, new Class[]{String.class, Object.class, FileStorageWriteCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        File file = new File(fileFullPathName);
        if (file.exists()) {
            file.delete();
        }
        // Runs on the calling thread before the async work starts.
        UtilGetter.e().createNewFileAndParentDir(file);
        writeJsonFileAsyncWithCallBack(file, toBeWriteObject, callback);
    }

    /**
     * Runs two mapping steps, serialization and then the write, and reports through callback; a
     * null object or file is rejected without starting the chain.
     */
    public static void writeJsonFileAsyncWithCallBack(final File file, final Object toBeWriteObject, final FileStorageWriteCallback callback) {
        if (PatchProxy.proxy(new Object[]{file, toBeWriteObject, callback}, null, changeQuickRedirect, true, 10316, new Class[]{File.class, Object.class, FileStorageWriteCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (toBeWriteObject == null || file == null) {
            if(callback != null) {
                callback.fileWriteCompleted(false, null);
            }
            return;
        }
        final WRFile wrFile = new WRFile();
        wrFile.file = file;
        wrFile.object = toBeWriteObject;
        // The Observable emits wrFile itself, so each step's parameter and the captured wrFile are
        // the same instance.
        Observable<WRFile> observable = ScalarSynchronousObservable.create(wrFile);
        observable.lift(new OperatorMap<>(new Func1<WRFile, WRFile>() {
            @Override
            public WRFile call(WRFile file) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 10350, new Class[]{WRFile.class}, WRFile.class);
                if (proxyResult.isSupported) {
                    return (WRFile) proxyResult.result;
                }
                try {
                    // Stores the serialized text on the shared carrier; the next step writes it
                    // through writeStringFileSync.
                    wrFile.content = UtilGetter.f().toJson(wrFile.object);
                    return file;
                } catch (Exception e) {
                    e.printStackTrace();
                    // A null result marks a serialization failure; the write step passes it
                    // through and the subscriber reports (false, null).
                    return null;
                }
            }
        })).lift(new OperatorMap<>(new Func1<WRFile, WRFile>() {
            @Override
            public WRFile call(WRFile file) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 10348, new Class[]{WRFile.class}, WRFile.class);
                if (proxyResult.isSupported) {
                    return (WRFile) proxyResult.result;
                }
                // Skips the write when the previous step failed.
                if (file == null) return file;
                try {
                    // An empty serialized string makes writeStringFileSync return false without
                    // touching the file. An IOException leaves opSuccess false. Any other
                    // exception goes to the error action.
                    file.opSuccess = writeStringFileSync(file.file, file.content);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return file;
            }
        })).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<WRFile>() {
                    // Runs on the main thread because of observeOn, while subscribeOn moves the
                    // emission and both maps onto the io scheduler.
                    @Override
                    public void call(WRFile file) {
                        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 10344, new Class[]{WRFile.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if(callback != null) {
                            if(file != null) {
                                callback.fileWriteCompleted(file.opSuccess, file.file);
                            } else {
                                callback.fileWriteCompleted(false, null);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 10346, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Any exception that escapes the maps ends here and is reported as a
                        // failed write with no file.
                        if(callback != null) {
                            callback.fileWriteCompleted(false, null);
                        }
                    }
                });
    }


    /**
     * Fire-and-forget: with a null callback, success and failure are both silent.
     */
    public static void writeStringFileAsync(String fileFullPathName, String needToWriteString) {
        if (PatchProxy.proxy(new Object[]{fileFullPathName, needToWriteString}, null, changeQuickRedirect, true, 10317, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        writeStringFileAsyncWithCallBack(fileFullPathName, needToWriteString, null);
    }

    /**
     * Same as the path overload but takes a File directly; the outcome is not reported.
     */
    public static void writeStringFileAsync(File file, String needToWriteString) {
        if (PatchProxy.proxy(new Object[]{file, needToWriteString}, null, changeQuickRedirect, true, 10318, new Class[]{File.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        writeStringFileAsyncWithCallBack(file, needToWriteString, null);
    }

    public static void writeStringFileAsyncWithCallBack(File file, String needToWriteString, FileStorageWriteCallback callback) {
        if (PatchProxy.proxy(new Object[]{file, needToWriteString, callback}, null, changeQuickRedirect, true, 10313, new Class[]{File.class, String.class, FileStorageWriteCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null string is rejected, but an empty one passes and produces a zero-length file.
        if (needToWriteString == null || file == null) {
            if(callback != null) {
                callback.fileWriteCompleted(false, null);
            }
            return;
        }
        // String.getBytes uses the platform default charset, which is UTF-8 on Android and matches
        // the readUtf8 decoding in readStringFileSync.
        writeStringFileAsyncWithCallBack(file, needToWriteString.getBytes(), callback);
    }

    public static void writeStringFileAsyncWithCallBack(String fileFullPathName, String needToWriteString, FileStorageWriteCallback callback) {
        if (PatchProxy.proxy(new Object[]{fileFullPathName, needToWriteString, callback}, null, changeQuickRedirect, true, 10314, new Class[]{String.class, String.class, FileStorageWriteCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // TextUtils.isEmpty treats both null and "" as an empty path, and either is rejected here.
        if (needToWriteString == null || TextUtils.isEmpty(fileFullPathName)) {
            if(callback != null) {
                callback.fileWriteCompleted(false, null);
            }
            return;
        }
        writeStringFileAsyncWithCallBack(new File(fileFullPathName), needToWriteString, callback);
    }

    /**
     * Single-step version of the async write: the bytes go straight to writeFileSync on the io
     * scheduler, and the result reaches callback on the main thread.
     */
    public static void writeStringFileAsyncWithCallBack(final File file, final byte[] bytes, final FileStorageWriteCallback callback) {
        if (PatchProxy.proxy(new Object[]{file, bytes, callback}, null, changeQuickRedirect, true, 10312, new Class[]{File.class, byte[].class, FileStorageWriteCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (file == null || bytes == null) {
            if(callback != null) {
                callback.fileWriteCompleted(false, null);
            }
            return;
        }
        final WRFile wrFile = new WRFile();
        wrFile.file = file;
        wrFile.bytes = bytes;
        Observable<WRFile> observable = ScalarSynchronousObservable.create(wrFile);
        observable.lift(new OperatorMap<>(new Func1<WRFile, WRFile>() {
            @Override
            public WRFile call(WRFile file) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 10342, new Class[]{WRFile.class}, WRFile.class);
                if (proxyResult.isSupported) {
                    return (WRFile) proxyResult.result;
                }
                try {
                    // writeFileSync either returns true or throws, so opSuccess here is true
                    // unless the catch below turns the result into null.
                    file.opSuccess = writeFileSync(file.file, file.bytes);
                    return file;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        })).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<WRFile>() {
                    @Override
                    public void call(WRFile file) {
                        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 10336, new Class[]{WRFile.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if(callback != null) {
                            if(file != null) {
                                callback.fileWriteCompleted(file.opSuccess, file.file);
                            } else {
                                callback.fileWriteCompleted(false, null);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 10340, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if(callback != null) {
                            callback.fileWriteCompleted(false, null);
                        }
                    }
                });
    }


    /**
     * Unlike the async string writers, this rejects an empty string: ("a.txt", "") returns false
     * and leaves any existing file untouched.
     */
    public static boolean writeStringFileSync(String fileFullPathName, String needToWriteString) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fileFullPathName, needToWriteString}, null, changeQuickRedirect, true, 10320, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (TextUtils.isEmpty(needToWriteString) || TextUtils.isEmpty(fileFullPathName)) {
            return false;
        }

        return writeStringFileSync(new File(fileFullPathName), needToWriteString);
    }

    /**
     * Same check as the path overload, then hands the encoded bytes to writeFileSync.
     */
    public static boolean writeStringFileSync(File file, String needToWriteString) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file, needToWriteString}, null, changeQuickRedirect, true, 10319, new Class[]{File.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Returning false here is the only way the sync string writers report failure without an
        // exception.
        if (TextUtils.isEmpty(needToWriteString) || file == null)
            return false;
        return writeFileSync(file, needToWriteString.getBytes());
    }


    /**
     * Writes bytes through a buffered Okio sink. An empty array writes a zero-length file.
     * Failures in opening, writing or flushing propagate as exceptions.
     */
    public static boolean writeFileSync(File file, byte[] bytes) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file, bytes}, null, changeQuickRedirect, true, 10321, new Class[]{File.class, byte[].class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (bytes == null || file == null)
            return false;
        RealBufferedSink bufferedSink = null;
        try {
            // Okio.sink(File) opens the file for overwriting, so existing content is replaced. A
            // missing parent directory makes it throw FileNotFoundException before anything is
            // written.
            Sink sink = Okio.sink(file);
            bufferedSink = new RealBufferedSink(sink);
            bufferedSink.write(bytes);
            bufferedSink.flush();
        }finally {
            if(bufferedSink != null) {
                try {
                    bufferedSink.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when sink creation, write and flush all completed without throwing.
        return true;
    }


    /**
     * new File(null) throws NullPointerException, so a null path fails here rather than in the
     * File overload.
     */
    public static String readStringFileSync(String fileFullPathName) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fileFullPathName}, null, changeQuickRedirect, true, 10322, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return readStringFileSync(new File(fileFullPathName));
    }

    /**
     * Loads the entire file into memory before decoding, so large files cost their full size in
     * heap; a missing file throws from Okio.source.
     */
    public static String readStringFileSync(File file) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 10323, new Class[]{File.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        RealBufferedSource bufferedSource = null;
        try {
            Source source = Okio.source(file);
            bufferedSource = new RealBufferedSource(source);
            // pull the whole file into the buffer, then decode it as UTF-8
            bufferedSource.bufferField.writeAll(source);
            return bufferedSource.bufferField.readUtf8();
        }finally {
            if(bufferedSource != null) {
                try {
                    bufferedSource.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * read file asynchronously
     */
    public static void readStringFileAsyncWithCallBack(String file, final FileStorageReadCallback callback) throws IOException {
        // Converts the path and delegates; only the File overload starts the Rx chain.
        if (PatchProxy.proxy(new Object[]{file, callback}, null, changeQuickRedirect, true, 10325, new Class[]{String.class, FileStorageReadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        readStringFileAsyncWithCallBack(new File(file), callback);
    }

    /**
     * read file asynchronously
     */
    public static void readStringFileAsyncWithCallBack(File file, final FileStorageReadCallback callback) throws IOException {
        if (PatchProxy.proxy(new Object[]{file, callback}, null, changeQuickRedirect, true, 10324, new Class[]{File.class, FileStorageReadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // One mapping step reads the file on the io scheduler; the subscriber forwards content and
        // file to callback on the main thread.
        Observable<File> observable = ScalarSynchronousObservable.create(file);
        observable
                .lift(new OperatorMap<>(new Func1<File, WRFile>() {
                    @Override
                    public WRFile call(File file) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 10338, new Class[]{File.class}, WRFile.class);
                        if (proxyResult.isSupported) {
                            return (WRFile) proxyResult.result;
                        }
                        try {
                            WRFile wrFile = new WRFile();
                            wrFile.file = file;
                            // A successful read of an empty file yields "", which is not the same
                            // as the null that signals failure.
                            wrFile.content = readStringFileSync(file);
                            return wrFile;
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A read failure becomes null, which the subscriber reports as (null,
                            // null).
                            return null;
                        }
                    }
                })).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Action1<WRFile>() {
            @Override
            public void call(WRFile wrFile) {
                if (PatchProxy.proxy(new Object[]{wrFile}, this, changeQuickRedirect, false, 10352, new Class[]{WRFile.class}, Void.TYPE).isSupported) {
                    return;
                }
                if(callback != null) {
                    if(wrFile != null) {
                        callback.fileReadCompleted(wrFile.content, wrFile.file);
                    } else {
                        callback.fileReadCompleted(null, null);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 10354, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Errors that escape the map, such as unchecked exceptions, are reported the same
                // way as an IOException.
                if(callback != null) {
                    callback.fileReadCompleted(null, null);
                }
            }
        });
    }


    /**
     * Converts both paths to File and delegates without checking them.
     */
    public static boolean copyFileSync(String srcFileName, String destFileName) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{srcFileName, destFileName}, null, changeQuickRedirect, true, 10326, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return copyFileSync(new File(srcFileName), new File(destFileName));
    }

    /**
     * Streams the whole source into the destination. Exceptions from opening, copying or flushing
     * propagate. The return value is false only when a close fails after the copy completed.
     */
    public static boolean copyFileSync(File srcFile, File destFile) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{srcFile, destFile}, null, changeQuickRedirect, true, 10327, new Class[]{File.class, File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        RealBufferedSource bufferedSource = null;
        RealBufferedSink bufferedSink = null;
        // false when either stream fails to close after a successful copy
        boolean result = true;
        try {
            // The source is opened before the sink, so a missing source throws before the
            // destination is created or truncated.
            Source source = Okio.source(srcFile);
            bufferedSource = new RealBufferedSource(source);
            Sink sink = Okio.sink(destFile);
            bufferedSink = new RealBufferedSink(sink);
            // writeAll pulls from bufferedSource until it is exhausted, so the copy is not limited
            // to the first buffer.
            bufferedSink.writeAll(bufferedSource);
            bufferedSink.flush();
        }finally {
            // Both closes are attempted independently, so a failure closing the source still lets
            // the sink close.
            if(bufferedSource != null) {
                try {
                    bufferedSource.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }
            }
            if(bufferedSink != null) {
                try {
                    bufferedSink.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * An existing file returns true without checking its parent. Otherwise the result depends on
     * creating the parent directory.
     */
    public static boolean createParentDir(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 10331, new Class[]{File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (file != null) {
            if (!file.exists()) {
                // For a bare name such as new File("a.txt"), getParentFile() is null and createDir
                // returns false.
                return createDir(file.getParentFile());
            } else
                return true;
        } else
            return false;
    }

    /**
     * Ensures a directory exists at file's path, creating missing ancestors through mkdirs.
     */
    public static boolean createDir(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 10332, new Class[]{File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (file == null)
            return false;
        if (!file.exists()) {
            return file.mkdirs();
        } else if (!file.isDirectory()) {
            // A regular file occupying the path is deleted, then the recursive call takes the
            // mkdirs branch; if the delete fails, false is returned without recursing.
            return file.delete() && createDir(file);
        } else {
            return true;
        }
    }

    /**
     * Ensures the parent directory exists and then creates an empty file. An existing file counts
     * as success and is left unchanged.
     */
    public static boolean createNewFileAndParentDir(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 10333, new Class[]{File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (file == null)
            return false;
        boolean isFileCreated = createParentDir(file);
        // createNewFile returns false if the file appears between the exists check and the call,
        // and that false is returned.
        if (isFileCreated && !file.exists()) {
            try {
                isFileCreated = file.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
                isFileCreated = false;
            }
        }
        return isFileCreated;
    }

    /**
     * Routes directories to the recursive delete and regular files to File.delete. Any exception,
     * including the one a null file raises, is printed and reported as false.
     */
    public static boolean deleteFile(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 10334, new Class[]{File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        try {
            if (!file.isDirectory()) {
                return file.delete();
            } else {
                // The directory branch returns the result of the recursive delete.
                return deleteDirectory(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Recursively deletes every entry under file and then file itself, combining the results with a non-short-circuit
     * &. Every entry is attempted even after one fails. A null or missing directory counts as
     * success.
     */
    public static boolean deleteDirectory(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 10335, new Class[]{File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // When listFiles returns null, file itself is not deleted and the result stays true.
        boolean result = true;
        if (file != null && file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File subFile : files) {
                    if (subFile.isDirectory()) {
                        // The non-short-circuit & still runs the recursive call after an earlier
                        // failure, so one locked entry does not stop the rest from being deleted.
                        result = result & deleteDirectory(subFile);
                    } else {
                        result = result & subFile.delete();
                    }
                }
                result = result & file.delete();
            }
        }
        return result;
    }

    /**
     * Prefers the external app cache path and falls back to the internal one when getExtendCache
     * returns null or "". For a null context both return "", so the result is "".
     */
    public static String getAppCacheDir(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10329, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String path = getExtendCache(context);
        return TextUtils.isEmpty(path) ? getInnerCacheDir(context) : path;
    }

    /**
     * Returns the external cache path, null when it is unavailable, or "" for a null context.
     */
    @Nullable
    private static String getExtendCache(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10328, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (context == null) return "";
        boolean mExternalStorageAvailable = false;
        boolean unmoved = false;
        try {
            // If either query throws, the flags keep their false defaults, and the check below
            // then still tries getExternalCacheDir.
            mExternalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
            unmoved = Environment.isExternalStorageRemovable();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // The external cache is tried when storage is mounted or unmoved is false. For example,
        // unmounted (false) with unmoved true skips it and returns null.
        if (mExternalStorageAvailable || !unmoved) {
            try {
                // getExternalCacheDir can return null even when the checks pass, and that case
                // also ends in null.
                File file = context.getExternalCacheDir();
                if (file != null) {
                    return file.getPath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns the app's internal cache directory path, or "" for a null context.
     */
    public static String getInnerCacheDir(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10330, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (context != null) {
            return context.getCacheDir().getPath();
        } else {
            return "";
        }
    }
}
