/*
 * Pairs a view with the MediaVo it belongs to; the constructor sets only the view, so media stays
 * null until a caller assigns it.
 */
package com.ralsavex.uilib.video;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.uilib.vo.MediaVo;

public class VideoCacheView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View view;
    public MediaVo media;

    public VideoCacheView(View view) {
        this.view = view;
    }
}
