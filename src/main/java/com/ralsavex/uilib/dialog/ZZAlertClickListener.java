/*
 * A ZZAlert click listener that can be copied through clone, which gives a shallow field-by-field
 * copy from Object.clone.
 */
package com.ralsavex.uilib.dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ZZAlertClickListener implements ZZAlert.IOnClickListener , Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object clone() {
        PatchProxyResult result = PatchProxy.proxy ( new Object[0] , this , changeQuickRedirect , false , 10987 , new Class[0] , Object.class );
        if (result.isSupported ) {
            return result.result;
        }
        ZZAlertClickListener o = null;
        try {
            o = (ZZAlertClickListener) super.clone ();
        } catch (CloneNotSupportedException e) {
            // On CloneNotSupportedException the message goes to stdout and the method returns
            // null, so callers must allow a null copy.
            System.out.println ( e.toString () );
        }
        return o;
    }
}
