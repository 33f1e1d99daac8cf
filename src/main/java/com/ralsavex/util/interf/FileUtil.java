package com.ralsavex.util.interf;

import androidx.annotation.NonNull;

import java.io.Closeable;
import java.io.File;

/**
 * 文件操作相关
 */
@Deprecated
public interface FileUtil {

    /**
     * Creates the missing parent folders before it creates the file.
     */
    boolean createNewFileAndParentDir(File filePath);

    void closeStream(Closeable stream);

    /**
     * 文件复制
     *
     * @param srcFile  源文件完整路径
     * @param destFile 目的文件完整路径
     */
    int copyFileToFile(String srcFile, String destFile);

    /**
     * 同步的方式读取文件数据
     */
    byte[] readFileToBytesSync(@NonNull File file);

    /**
     * 同步的方式写文件数据
     */
    boolean writeBytesToFileSync(File file, byte[] bytes, boolean isAppend);

    /**
     * 系统的方式删除文件或目录
     */
    boolean deleteFileOrDirSys(File target);

    /**
     * 检查文件，结果通过{@link IResult#onComplete(Object)}返回
     *
     * @param file     文件对象
     * @param callBack 监听
     */
    void checkFileAsync(@NonNull File file, IResult<Boolean> callBack);
}
