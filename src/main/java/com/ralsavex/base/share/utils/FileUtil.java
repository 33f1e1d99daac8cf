/*
 * Creates a file along with any missing parent directories and returns whether the file exists at
 * the end. Before the method runs its own steps, it asks PatchProxy whether a replacement is
 * registered. When the proxy reports isSupported, the proxy's boolean is returned and the body is
 * skipped.
 */
package com.ralsavex.base.share.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.lego.logger.Logger;

import java.io.File;
import java.io.IOException;

public final class FileUtil {
    /**
     * This stays null unless something assigns it. It is passed to PatchProxy on each call to
     * decide whether a replacement takes over.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 功能描述 : 创建文件父级目录和文本文件
     *
     * @param file 需要创建的文本文件对象
     * @return 返回文件创建是否成功
     */
    public static boolean createFileAndParentDir(File file) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2349, new Class[]{File.class}, Boolean.TYPE);
      if (proxyResult.isSupported) {
        return (boolean)proxyResult.result;
      }
        boolean isCreateNewFileOk;
        // This second proxy check covers only the parent-directory step. When it is supported, its
        // boolean replaces the directory result, but the file-creation step below still runs.
        PatchProxyResult parentDirResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2347, new Class[]{File.class}, Boolean.TYPE);
        if (parentDirResult.isSupported) {
            isCreateNewFileOk = (boolean) parentDirResult.result;
        } else if (!file.exists()) {
            // The file needs a parent path here, because getParentFile returns null for a bare
            // name such as a.txt.
            File parentDir = file.getParentFile();
            if (!parentDir.exists()) {
                boolean isMkdirs = parentDir.mkdirs();
                Logger.debug("FileUtil", "createParentDir.dir = " + parentDir + ", isMkdirs = " + isMkdirs);
                // When mkdirs returns false, the creation step below is skipped and false is
                // returned.
                isCreateNewFileOk = isMkdirs;
            } else {
                isCreateNewFileOk = true;
            }
        } else {
            isCreateNewFileOk = true;
        }

        // 创建文本文件
        if (isCreateNewFileOk && !file.exists()) {
            try {
                isCreateNewFileOk = file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                // An I/O error is reported as false instead of being thrown to the caller.
                isCreateNewFileOk = false;
            }
        }
        Logger.debug("FileUtil", "createFileAndParentDir.file = " + file +
                ", isCreateNewFileOk = " + isCreateNewFileOk);
        return isCreateNewFileOk;
    }


}
