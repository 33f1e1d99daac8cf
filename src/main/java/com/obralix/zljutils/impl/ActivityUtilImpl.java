/*
 * Reads application data through the shared ZljUtils context: a named string from the app's
 * meta-data, and whether the top activity of the running task belongs to this package. Each method
 * catches every exception and returns a fallback value, null or false, so callers see a missing
 * value instead of an error.
 */
package com.obralix.zljutils.impl;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.obralix.zljutils.ZljUtils;
import com.obralix.zljutils.inter.IActivityUtil;

public class ActivityUtilImpl implements IActivityUtil {

    @Override
    public String getMetaData(String namedTag) {
        String rst = null;
        // A null or empty key returns null without asking the package manager.
        if (TextUtils.isEmpty(namedTag))
            return null;
        try {
            PackageManager packageManager = ZljUtils.getContext().getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                        ZljUtils.getContext().getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    Bundle metaData = applicationInfo.metaData;
                    if (metaData != null) {
                        // Bundle.getString returns null when the key is absent or holds a value
                        // that is not a string, so rst stays null in those cases.
                        rst = metaData.getString(namedTag);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rst;
    }

    @Override
    public boolean isAppForeground() {
        try {
            ActivityManager am = (ActivityManager) ZljUtils.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            // Only the topmost task is requested; if the returned list is empty, get(0) throws and
            // the catch returns false.
            ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
            String currentPackageName = cn.getPackageName();
            if (TextUtils.isEmpty(currentPackageName)
                    || !currentPackageName.equals(ZljUtils.getContext().getPackageName())) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
