/*
 * A group kit whose children load lazily: the first getKits call appends KitBox's kits for this
 * group and sets loaded, and later calls return the same list unchanged.
 */
package com.ralsavex.zzkit.core.kit;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.zzkit.core.kitbox.KitBox;

import java.util.ArrayList;
import java.util.List;

public class BaseGroup extends AbsWelsaTix {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final List<AbsWelsaTix> kits = new ArrayList<>();

    public boolean loaded = false;

    public boolean expanded = false;

    @NonNull
    public List<AbsWelsaTix> getKits() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14377, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<AbsWelsaTix>) proxyResult.result;
        }
        // Setting loaded back to false without clearing kits would append the group's kits a
        // second time.
        if (!loaded) {
            kits.addAll(KitBox.getKitsByGroup(this));
            loaded = true;
        }
        return kits;
    }

    @Override
    public void onToolClick(Context context) {
    }
}
