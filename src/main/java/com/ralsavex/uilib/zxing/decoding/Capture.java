/*
 * Contract between the scan page and the decoding classes. It supplies the scan window in screen
 * coordinates, where null means the whole frame. isContinue says whether preview frames should
 * still be requested, handleDecode receives camera results and onDecodeImage receives gallery
 * results, which may be null.
 */
package com.ralsavex.uilib.zxing.decoding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;

import com.google.zxing.Result;
import com.ralsavex.uilib.zxing.ViewfinderView;

/**
 * 扫码页面：给解码流程提供取景框和页面，接收解码结果
 */
public interface Capture {

    void startActivity(Intent intent);

    ViewfinderView getViewfinderView();

    Activity getActivity();

    /**
     * @param screenResolution 屏幕分辨率
     * @return 屏幕坐标下的扫描窗口
     */
    Rect getFramingRect(Point screenResolution);

    Handler getHandler();

    void drawViewfinder();

    /**
     * 预览帧识别出结果
     */
    void handleDecode(Result result);

    /**
     * @return 是否继续识别预览帧
     */
    boolean isContinue();

    /**
     * 相册图片识别完成，未识别出时 result 为 null
     */
    void onDecodeImage(Result result);
}
