/*
 * Orders tools ascending by getSortNum and is used by KitBox.init to sort each group's list; two
 * patch redirect checks may supply the result before the default subtraction.
 */
package com.ralsavex.zzkit.core.kitbox;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.zzkit.core.kit.AbsWelsaTix;

import java.util.Comparator;

public class KitSortComparator implements Comparator {
    @Override
    public int compare(Object kit1, Object kit2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{kit1, kit2}, this, redirect, false, 14387, new Class[]{Object.class, Object.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Casts throw ClassCastException if anything other than AbsWelsaTix reaches the raw
        // comparator.
        AbsWelsaTix firstKit = (AbsWelsaTix) kit1;
        AbsWelsaTix secondKit = (AbsWelsaTix) kit2;
        // Reached only when the untyped redirect declines; it checks again with the arguments
        // typed as tools.
        PatchProxyResult typedProxy = PatchProxy.proxy(new Object[]{firstKit, secondKit}, this, changeQuickRedirect, false, 14386, new Class[]{AbsWelsaTix.class, AbsWelsaTix.class}, Integer.TYPE);
        if (typedProxy.isSupported) {
            return ((Integer) typedProxy.result).intValue();
        }
        // A negative result puts the first kit earlier, e.g. sortNum 2 against 5 gives -3; equal
        // values give 0, and Collections.sort keeps such kits in class order.
        return firstKit.getSortNum() - secondKit.getSortNum();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
