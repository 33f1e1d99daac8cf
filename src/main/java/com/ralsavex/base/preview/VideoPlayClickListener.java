/*
 * Handles a click on the centre play button of a video page that has not been downloaded yet. It
 * swaps the play icon for a progress wheel reset to zero, then asks the pager adapter to download
 * and play the video at the page position. Everything it needs is captured at construction, so
 * each listener belongs to one page bind.
 */
package com.ralsavex.base.preview;

import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.common.ProgressWheel;

/**
 * Play button on a video page that has not been downloaded yet. The play icon is swapped for a
 * progress wheel at 0% before the download starts.
 */
@NBSInstrumented
public class VideoPlayClickListener implements View.OnClickListener {
    public final OriginalImagePager.MediaPagerAdapter adapter;
    public final ImageView imageView;
    public final ProgressWheel wheel;
    /**
     * Adapter position captured when the page was bound. It is passed unchanged to
     * startVideoPlayback.
     */
    public final int position;
    public final View itemView;

    public VideoPlayClickListener(OriginalImagePager.MediaPagerAdapter pagerAdapter, ImageView imageView, ProgressWheel wheel, int position, View itemView) {
        this.adapter = pagerAdapter;
        this.imageView = imageView;
        this.wheel = wheel;
        this.position = position;
        this.itemView = itemView;
    }
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onClick(View v) {
        // Every return path below calls onClickEventExit, so the enter and exit instrumentation
        // calls stay paired.
        NBSActionInstrumentation.onClickEventEnter(v);
        // If a patch handles the click, the tracking, the UI swap and the playback request are all
        // skipped, but the exit call still runs.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1617, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        imageView.setVisibility(View.GONE);
        wheel.setVisibility(View.VISIBLE);
        // Progress and label are both reset on each click, so a percentage left from an earlier
        // attempt never shows at the start.
        wheel.setProgress(0);
        wheel.setText("0%");

        // autoPlay is true because the user asked for playback, so the player starts as soon as
        // the download finishes.
        adapter.startVideoPlayback(position, true, itemView);
        //视频点击
        PreviewLegoTrace.trace("pageVideoPre", "centerStartClick");
        NBSActionInstrumentation.onClickEventExit();
    }
}
