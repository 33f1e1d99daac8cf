/*
 * Fills a dialog with a title, a cover image and a video, all taken from the VideoGuideDialogVo
 * params. initView must run before initData, because initData uses the views that initView binds.
 * The video area's height follows the video's aspect ratio, and autoplay and mute come from the
 * vo. Tapping the cover hides it and starts playback. The close button stops playback, closes the
 * dialog and reports code 1000 through callBack.
 */
package com.ralsavex.uilib.dialog.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.ralsavex.uilib.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;

/**
 * 视频引导弹窗：标题、封面图和引导视频，点击封面播放，关闭按钮回调1000
 */
@DialogDataType(name = "videoGuideDialog")
public class VideoGuideDialog extends BaseDialog<VideoGuideDialogVo> {

    public TextView tvTitle;
    public VideoView videoView;
    public ZZSimpleDraweeView sdvCover;
    public ImageView ivClose;

    @Override
    public int getLayoutId() {
        return R.layout.p3_video_guide_dialog;
    }

    @Override
    public void initView(BaseDialog<VideoGuideDialogVo> dialog, @NonNull View rootView) {
        tvTitle = rootView.findViewById(R.id.tv_video_guide_title);
        videoView = rootView.findViewById(R.id.vv_video_guide);
        sdvCover = rootView.findViewById(R.id.sdv_video_guide_cover);
        ivClose = rootView.findViewById(R.id.iv_video_guide_close);
        // Both views route clicks to this dialog's onClick, which tells them apart by view id.
        sdvCover.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Without params or data, the views keep their layout defaults and no video source is set.
        if (getParams() == null || getParams().data == null) {
            return;
        }
        final VideoGuideDialogVo vo = getParams().data;
        tvTitle.setText(vo.getTitle());
        UIImageUtils.setImageUrl(sdvCover, vo.getPicUrl());
        // 按视频宽高比设置视频区域高度
        if (vo.getWidth() > 0 && vo.getHeight() > 0 && videoView.getLayoutParams() != null && videoView.getLayoutParams().width > 0) {
            // Example: a width of 600 and a 1280x720 video give 600 * 720 / 1280 = 337.
            // Multiplying first keeps integer precision. The height is changed in place on the
            // existing LayoutParams.
            videoView.getLayoutParams().height = videoView.getLayoutParams().width * vo.getHeight() / vo.getWidth();
        }
        // With no URL, the prepared listener and the video path are never set.
        if (vo.getVideoUrl() == null) {
            return;
        }
        videoView.setOnPreparedListener(mp -> {
            // Muting happens on prepare because VideoView exposes its MediaPlayer only through
            // such callbacks.
            if (vo.isMute()) {
                mp.setVolume(0f, 0f);
            }
        });
        videoView.setVideoPath(vo.getVideoUrl());
        if (vo.isAutoPlay()) {
            // Autoplay hides the cover immediately, before the video has finished preparing.
            play();
        }
    }

    /**
     * 隐藏封面并开始播放
     */
    public void play() {
        sdvCover.setVisibility(View.GONE);
        videoView.start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sdv_video_guide_cover) {
            play();
        } else if (v.getId() == R.id.iv_video_guide_close) {
            // Playback is stopped before the dialog closes, so the player is released first.
            videoView.stopPlayback();
            closeDialog();
            callBack(1000);
        }
    }
}
