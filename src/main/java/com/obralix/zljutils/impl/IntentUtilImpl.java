/*
 * Opens this app's details page in the system settings, from the shared context.
 */
package com.obralix.zljutils.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.obralix.zljutils.ZljUtils;
import com.obralix.zljutils.inter.IIntentUtil;

public class IntentUtilImpl implements IIntentUtil {
    @Override
    public void openPermissionSettings() {
        Context context = ZljUtils.getContext();
        // The "package" scheme with this app's package name selects its own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        // Needed so startActivity works when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
