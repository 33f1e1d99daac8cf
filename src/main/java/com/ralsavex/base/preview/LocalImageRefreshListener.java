/*
 * IMediaRefresh implementation whose four callbacks each pass their arguments to PatchProxy and
 * return if the call is handled.
 */
package com.ralsavex.base.preview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.vo.MediaVo;

import java.util.List;

/**
 * Media callback whose methods each return early only when a loaded patch handles the call;
 * otherwise each ends by throwing, so no path reaches a listener here.
 */
public class LocalImageRefreshListener implements LocalMediaPager.IMediaRefresh {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onMediaClicked(MediaVo mediaVo, int position) {
        // The int position is boxed so it fits the Object array that PatchProxy takes.
        if (PatchProxy.proxy(new Object[]{mediaVo, new Integer(position)}, this, changeQuickRedirect, false, 1237, new Class[]{MediaVo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Reached only when no patch handles the click.
        throw null;
    }

    @Override
    public void onMediaDeleted(List<MediaVo> list, int position) {
        if (PatchProxy.proxy(new Object[]{list, new Integer(position)}, this, changeQuickRedirect, false, 1236, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // throw null raises a NullPointerException in the caller of onMediaDeleted.
        throw null;
    }

    @Override
    public void onMediaChecked(MediaVo mediaVo, boolean checked) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, while the signature array
        // still lists Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{mediaVo, new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1234, new Class[]{MediaVo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        throw null;
    }

    @Override
    public void onComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1235, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // As in the other callbacks, an unhandled call ends in a NullPointerException.
        throw null;
    }
}
