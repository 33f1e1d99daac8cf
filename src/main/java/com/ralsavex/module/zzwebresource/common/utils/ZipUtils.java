/*
 * Extracts each entry of a zip file into a target directory, reading entries in order through a
 * ZipInputStream and copying file bytes in 1024-byte chunks. Before writing, it checks that each
 * entry's canonical path stays under the target's canonical path, and an entry that escapes throws
 * and stops extraction. Any Throwable makes the method return false after printing the stack
 * trace, and files written before the failure stay on disk. The streams are closed in finally.
 */
package com.ralsavex.module.zzwebresource.common.utils;

import com.ralsavex.module.zzwebresource.common.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    /**
     * 解压zip文件
     *
     * @param zipFilePath     zip的存储路径
     * @param targetDirectory 目标目录
     * @return 是否成功
     */
    public static boolean unZipFolder(String zipFilePath, String targetDirectory) {
        FileInputStream fis = null;
        ZipInputStream zis = null;
        ZipEntry zipEntry;
        String temp;
        FileOutputStream fileOutputStream = null;
        boolean result = true;
        try {
            fis = new FileInputStream(zipFilePath);
            zis = new ZipInputStream(fis);
            File targetFile = new File(targetDirectory);
            if (!targetFile.exists()) {
                // mkdir makes only the last level, so if the parent is missing nothing is created
                // and the first file write throws, giving false.
                targetFile.mkdir();
            }
            // The trailing separator makes the prefix test exact: a target of /data/out must not
            // accept an entry resolving to /data/outer/x.
            String targetPath = targetFile.getCanonicalPath() + File.separator;
            while ((zipEntry = zis.getNextEntry()) != null) {
                temp = zipEntry.getName();
                Logger.d("zip unfold:" + temp);
                // 防止条目路径跳出目标目录
                if (!new File(targetDirectory, temp).getCanonicalPath().startsWith(targetPath)) {
                    throw new IOException("zip entry outside target directory: " + temp);
                }
                if (!zipEntry.isDirectory()) {
                    File zipTargetFile = new File(targetDirectory + File.separator + temp);
                    // Creates the parent folders one level at a time, skipping the last piece,
                    // which is the file name: for "a/b/c.html" it makes a, then a/b.
                    String[] splitPathArr = temp.split(File.separator);
                    File parentFile = new File(targetDirectory);
                    for (int i = 0; i < splitPathArr.length - 1; ++i) {
                        parentFile = new File(parentFile, splitPathArr[i]);
                        if (!parentFile.exists()) {
                            parentFile.mkdir();
                        }
                    }
                    zipTargetFile.createNewFile();
                    // Reassigned for every file entry and closed after its bytes are copied, so
                    // finally closes only the stream left open by a failure.
                    fileOutputStream = new FileOutputStream(zipTargetFile);
                    byte[] buffer = new byte[1024];
                    int read;
                    // read returns -1 at the end of the current entry, not of the whole archive.
                    while ((read = zis.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } else {
                    // Directory entry names end in a separator, so "css/" becomes "css" before
                    // mkdirs creates it along with any missing parents.
                    temp = temp.substring(0, temp.length() - 1);
                    new File(targetDirectory + File.separator + temp).mkdirs();
                }
                Logger.d("zip unfold:" + temp + "done");
            }
        } catch (Throwable e) {
            result = false;
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(fis);
            FileUtils.closeQuietly(fileOutputStream);
            FileUtils.closeQuietly(zis);
        }
        return result;
    }
}
