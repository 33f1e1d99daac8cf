/*
 * Per-page cache record for the media pager. It extends the uilib cache view, exposes that view
 * and its media through plain accessors, and adds a play position that callers save when they
 * leave a video page.
 */
package com.ralsavex.base.preview;

import android.view.View;

import com.ralsavex.uilib.vo.MediaVo;

/**
 * The item view of a media pager page with its media, as in uilib, and the play position a video
 * page had when it was left.
 */
public class VideoCacheView extends com.ralsavex.uilib.video.VideoCacheView {
    /**
     * Defaults to 0 until setPosition is called, and is also public, so callers may read or write
     * it directly.
     */
    public long position;
    /** The same item view, under the name the original pager reads. */
    public View cachedView;

    public VideoCacheView(View view) {
        super(view);
        this.cachedView = view;
    }

    public View getView() {
        return view;
    }

    public MediaVo getMediaVo() {
        return media;
    }

    public void setMediaVo(MediaVo mediaVo) {
        this.media = mediaVo;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }
}
