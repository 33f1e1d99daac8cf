/*
 * Small file helpers on plain java.io streams that turn failures into return values instead of
 * exceptions. Reading, writing and copying all close their streams through closeQuietly in finally
 * blocks, so streams are released on every path. The recursive deletes walk the tree depth first,
 * so a directory is emptied before its own delete is attempted.
 */
package com.ralsavex.module.zzwebresource.common.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * 删除目录下的所有内容，保留目录本身；全部删除成功时返回true
     */
    public static boolean deleteContents(File dir) {
        // A null dir, a plain file or an unreadable directory all give a null listing and count as
        // nothing to delete.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return true;
        }
        boolean success = true;
        for (File file : files) {
            if (file.isDirectory()) {
                success &= deleteContents(file);
            }
            // The non-short-circuit &= keeps deleting siblings after a failure; subdirectories are
            // emptied first because delete only removes empty directories.
            success &= file.delete();
        }
        return success;
    }

    /**
     * 删除目录下的所有内容及目录本身（也可以是单个文件）
     */
    public static boolean deleteContentsAndDir(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        boolean success = !file.isDirectory() || deleteContents(file);
        // delete() runs before success is checked, so removal of the directory itself is still
        // tried when some contents failed; a path that is already gone returns true.
        return file.delete() && success;
    }

    /**
     * 复制文件，成功返回0，失败返回-1
     */
    public static int copyFileToFile(String fromPath, String toPath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File to = new File(toPath);
            File parent = to.getParentFile();
            // A failed mkdirs is not reported here; opening the output stream then throws and the
            // method returns -1.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            in = new FileInputStream(fromPath);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return 0;
        } catch (IOException e) {
            return -1;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * 以UTF-8读取整个文件，失败返回null
     */
    public static String getFileString(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the length at this moment; the loop stops early at end of
            // stream, and the string is built only from the offset bytes actually read.
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            int len;
            while (offset < bytes.length && (len = in.read(bytes, offset, bytes.length - offset)) != -1) {
                offset += len;
            }
            return new String(bytes, 0, offset, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * 以UTF-8覆盖写入文件，成功返回true
     */
    public static boolean writeStringToFile(String content, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file, false);
            // Append is false, so existing content is truncated; null content produces an empty
            // file.
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }
}
