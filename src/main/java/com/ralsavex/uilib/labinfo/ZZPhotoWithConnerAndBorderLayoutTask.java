/*
 * A Runnable whose run method, unless PatchProxy reports a patch, calls updateCornerLayout on a
 * ZZPhotoWithConnerAndBorderLayout, which resizes the photo and sets the corner margins.
 */
package com.ralsavex.uilib.labinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ZZPhotoWithConnerAndBorderLayoutTask implements Runnable{
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12005, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ZZPhotoWithConnerAndBorderLayout layout = null;
        layout.updateCornerLayout();
    }
}
