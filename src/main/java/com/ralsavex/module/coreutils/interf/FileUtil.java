/*
 * Declares file-system helpers for creating parents, deleting, reading and writing bytes,
 * serializing objects, filtering a folder tree, zipping and unzipping, copying and hashing.
 * Several operations come in two forms: one returns its result directly, the other hands it to an
 * IResult callback.
 */
package com.ralsavex.module.coreutils.interf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public interface FileUtil {

    boolean createParentDir(File destFile);

    boolean createNewFileAndParentDir(File destFile);

    boolean deleteFileOrDirSys(File file);

    File getFile(String path);

    boolean isFileExist(String fullFilePath);

    /**
     * The bytes arrive through the callback rather than as a return value, unlike
     * readFileToBytesSync.
     */
    void readFileToBytes(@NonNull File file, IResult<byte[]> cb);

    byte[] readFileToBytesSync(@NonNull File file);

    /**
     * 从文件中读取对象
     *
     * @param path     文件路径，为本地绝对路径
     * @param callback 回调接口
     * @param <T>      对象类型
     */
    <T> void readFileToObj(String path, IResult<T> callback);

    @Nullable
    Object readObjSync(String filePath);

    @Nullable
    void saveObj(@NonNull Serializable obj, IResult<String> callback);

    void saveObjToFile(Serializable obj, String path, IResult<Boolean> cb);

    void writeBytesToFile(File file, byte[] data, boolean isAppend, IResult<Boolean> cb);

    boolean writeBytesToFileSync(File file, byte[] data, boolean isAppend);

    /**
     * Declared NonNull, so the returned list can be iterated without a null check.
     */
    @NonNull
    ArrayList<String> filterFile(String folderPath, IFilter<File> filter, boolean needNest);

    void closeStream(Closeable obj);

    void deleteFileOrDir(@NonNull File dir, IResult<Boolean> cb);

    /**
     * 创建文件的父目录，结果通过回调返回
     */
    void createParentDir(@NonNull File file, IResult<Boolean> cb);

    /**
     * Returns an Exception as its value; unZipFile and zip hand the same type to their callbacks.
     */
    Exception unZipFileSync(String zipFileString, String outPathString);

    void unZipFile(String zipFileString, String outPathString, IResult<Exception> callback);

    void zip(String src, String dest, IResult<Exception> callback);

    int copyFileToFile(String src, String dest);

    String getMD5(File file);

}
