package com.ralsavex.module.utils.media;

import com.ralsavex.module.utils.media.video.thumbnail.VideoThumbnailUtil;
import com.ralsavex.module.utils.media.video.thumbnail.VideoThumbnailUtilImpl;

/**
 * <p>
 * 类描述：对外导出的utils库接口
 * </p>
 */
public interface UtilExport {
    /**
     * 视频缩略图工具
     */
    VideoThumbnailUtil VIDEO_THUMBNAIL = new VideoThumbnailUtilImpl();
}
