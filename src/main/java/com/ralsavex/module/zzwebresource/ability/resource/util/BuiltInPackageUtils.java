/*
 * Prepares the app's bundled offline web package on local storage. extractBuiltInPackage copies
 * the zip from the assets folder to a file path only if that file is missing. It then unzips the
 * zip beside itself only if the offline package folder is missing, and after success clears the
 * web resource folder. Each step is skipped when its target already exists, so a later call reuses
 * earlier output. Calling initBuiltInPackageDir first creates the offline package folder and so
 * makes extraction skip the unzip.
 */
package com.ralsavex.module.zzwebresource.ability.resource.util;

import com.ralsavex.module.zzwebresource.catcher.Catcher;
import com.ralsavex.module.zzwebresource.common.log.Logger;
import com.ralsavex.module.zzwebresource.common.utils.AppUtils;
import com.ralsavex.module.zzwebresource.common.utils.FileUtils;
import com.ralsavex.module.zzwebresource.common.utils.ZipUtils;
import com.ralsavex.module.zzwebresource.config.GlobalConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class BuiltInPackageUtils {

	private static final String TAG = "BuiltInPackageUtil";

	/**
	 * Creates only the last folder level with mkdir, so the parent of ROOT must already exist;
	 * returns true when the folder exists or was just made.
	 */
	public static boolean createRootDirIfNeed() {
		File packageRootDir = new File(GlobalConfig.DIR.ROOT);
		if (packageRootDir.exists()) {
			return true;
		}
		debugLog("创建离线包根目录");
		if (!packageRootDir.mkdir()) {
			Logger.w("离线包根目录创建失败");
			return false;
		}
		return true;
	}

	private static void debugLog(String msg) {
		Logger.d("[%s] %s", TAG, msg);
	}

	public static boolean extractBuiltInPackage() {
		boolean extractSuccess = extractBuiltInPackageIfNeed();
		File webResourceDir = new File(GlobalConfig.DIR.WEB_RESOURCE);
		if (extractSuccess) {
			if (webResourceDir.exists()) {
				// Runs only after a successful extraction; a failed delete is logged but does not
				// change the returned result.
				if (!FileUtils.deleteContents(webResourceDir)) {
					debugLog("offline-> 删除原有资源失败");
				}
			}
		} else {
			debugLog("offline-> 内置离线包提取失败");
		}
		return extractSuccess;
	}

	private static boolean extractBuiltInPackageIfNeed() {
		File builtInPackage = new File(GlobalConfig.FILE.BUILT_IN_OFFLINE_PACKAGE_FILE);
		if (!builtInPackage.exists()) {
			debugLog("开始从assets目录中拷贝出内置离线包");
			InputStream is = null;
			FileOutputStream os = null;
			try {
				is = AppUtils.getAppContext().getAssets()
						.open("offline/WebOffLinePackage.zip");
				os = new FileOutputStream(builtInPackage);
				// 将assets目录下的离线包文件拷贝到文件目录下
				byte[] buffer = new byte[1024];
				int length;
				while ((length = is.read(buffer)) != -1) {
					os.write(buffer, 0, length);
				}
				os.flush();
			} catch (Throwable e) {
				// A failed copy can leave a partial zip; it is removed so the next call, which
				// skips copying whenever the file exists, copies it again instead of unzipping a
				// broken file.
				try {
					if (builtInPackage.exists()) {
						builtInPackage.delete();
					}
					Catcher.exceptionCatcher().onCatchException("copyBuiltInPackageAndUnzipIfNeed copy", e);
				} finally {
					FileUtils.closeQuietly(is);
					FileUtils.closeQuietly(os);
				}
				return false;
			}
			FileUtils.closeQuietly(is);
			FileUtils.closeQuietly(os);
		}
		File offlinePackageFolder = new File(GlobalConfig.DIR.OFFLINE_PACKAGE);
		try {
			if (!offlinePackageFolder.exists()) {
				// 离线包解压出来的目录不存在，开始解压缩
				debugLog("解压缩内置离线包资源");
				// Extracts into the zip's own parent folder, and the result of unZipFolder becomes
				// this method's result.
				return ZipUtils.unZipFolder(builtInPackage.getAbsolutePath(), builtInPackage.getParent());
			}
			return true;
		} catch (Throwable e) {
			// Clears what a failed unzip left in the offline package folder before reporting the
			// error and returning false.
			FileUtils.deleteContents(offlinePackageFolder);
			Catcher.exceptionCatcher().onCatchException("copyBuiltInPackageAndUnzipIfNeed unzip", e);
			return false;
		}
	}

	/**
	 * Creates the offline package and web resource folders with mkdir, ignoring failures, so their
	 * parent must already exist.
	 */
	public static void initBuiltInPackageDir() {
		File offlinePath = new File(GlobalConfig.DIR.OFFLINE_PACKAGE);
		if (!offlinePath.exists()) {
			offlinePath.mkdir();
		}
		File webResourcePath = new File(GlobalConfig.DIR.WEB_RESOURCE);
		if (!webResourcePath.exists()) {
			webResourcePath.mkdir();
		}
	}

}
