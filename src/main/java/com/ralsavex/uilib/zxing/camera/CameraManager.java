/*
 * Drives the device camera for scanning. openCamera picks a preview size close to the screen's
 * aspect ratio and binds the surface, and initOrientation stores the preview rotation.
 * startPreview, stopPreview and releaseCamera move the camera between states, with the previewing
 * flag guarding each step. The decode loop calls requestPreviewFrame for one frame at a time, and
 * the raw frame travels through a Handler to the decode thread. That thread then calls
 * buildLuminanceSource to turn the frame upright and crop it to the scan window that Capture
 * supplies. displayOrientation and cameraResolution, set on the caller's thread, are read there
 * later.
 */
package com.ralsavex.uilib.zxing.camera;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.ralsavex.uilib.zxing.decoding.Capture;

import java.io.IOException;
import java.util.List;

/**
 * 扫码用的相机：打开后置相机、竖屏预览、闪光灯开关，按需把一帧预览交给解码线程
 */
public final class CameraManager {

    private final Activity activity;
    private final Capture capture;
    /**
     * Captured once from display metrics at construction and never refreshed, so a later rotation
     * does not change it; it is the coordinate space of getFramingRect.
     */
    private final Point screenResolution;
    private Camera camera;
    /**
     * Preview size actually set on the camera, unrotated; null until openCamera runs, and frames
     * are not forwarded while it is null.
     */
    private Point cameraResolution;
    /**
     * Stays 0, meaning no rotation, until initOrientation runs; buildLuminanceSource rotates
     * frames only when it is 90 or 270.
     */
    private int displayOrientation;
    private boolean previewing;

    private CameraManager(Activity activity, Capture capture) {
        this.activity = activity;
        this.capture = capture;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        this.screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Builds a new instance on every call, so the caller must keep and reuse the one it gets.
     */
    public static CameraManager get(Activity activity, Capture capture) {
        return new CameraManager(activity, capture);
    }

    public void openCamera(SurfaceHolder holder) throws IOException {
        // An already open camera is reused, so calling this again only reapplies parameters and
        // the surface.
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        Camera.Parameters parameters = camera.getParameters();
        cameraResolution = findPreviewSize(parameters);
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        // Parameters are committed before the surface is attached; nothing is shown until
        // startPreview.
        camera.setParameters(parameters);
        camera.setPreviewDisplay(holder);
    }

    /**
     * 按屏幕方向设置预览旋转角度
     */
    public void initOrientation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180 : rotation == Surface.ROTATION_270 ? 270 : 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        // Adding 360 keeps the result non-negative. Sensor orientation 90 gives 90 at ROTATION_0
        // and 0 at ROTATION_90. Orientation 0 at ROTATION_270 gives (0-270+360)%360 = 90.
        displayOrientation = (info.orientation - degrees + 360) % 360;
        // If the camera is not open yet, the value is only stored and openCamera does not apply
        // it, so call this after openCamera for the preview to turn.
        if (camera != null) {
            camera.setDisplayOrientation(displayOrientation);
        }
    }

    public void flashActive() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void flashInactive() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // An unsupported mode, or a null mode list, leaves the camera unchanged.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public boolean isOpen() {
        return camera != null;
    }

    public void startPreview() {
        // The previewing flag makes repeated starts and stops no-ops.
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    public void releaseCamera() {
        // Stopping first resets previewing, and clearing camera makes isOpen false so openCamera
        // can open it again.
        stopPreview();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * 取下一帧预览，以 message 发给 handler：obj 为帧数据，arg1、arg2 为预览宽高
     */
    public void requestPreviewFrame(final Handler handler, final int message) {
        // A request while closed or not previewing is dropped without any message, which stalls
        // the decode loop until a new request is made.
        if (camera == null || !previewing) {
            return;
        }
        // One-shot: exactly one frame is delivered per request, so every decode result must lead
        // to a new request to keep scanning.
        camera.setOneShotPreviewCallback((data, cam) -> {
            // The width and height sent are the unrotated preview size from openCamera;
            // buildLuminanceSource swaps them when it rotates.
            if (handler != null && cameraResolution != null) {
                handler.obtainMessage(message, cameraResolution.x, cameraResolution.y, data).sendToTarget();
            }
        });
    }

    /**
     * 把一帧预览裁成扫描窗口对应的区域。竖屏时预览帧先转 90 度。
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        boolean rotate = displayOrientation == 90 || displayOrientation == 270;
        if (rotate) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Clockwise turn: source pixel (x, y) lands at row x, column height-1-y of an
                    // image that is height pixels wide. For a 4x2 frame, (0,0) goes to index 1 and
                    // (3,1) to index 6 of the new 2x4 image. Only width*height bytes, the
                    // luminance plane, are copied.
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            data = rotated;
            int tmp = width;
            width = height;
            height = tmp;
        }
        // Example: screen 1080x1920 and a 1280x720 preview rotated to 720x1280 give sx = sy ≈
        // 0.667, so a window 240,600-840,1200 maps to 160,400-560,800.
        Rect frame = capture.getFramingRect(screenResolution);
        Rect rect = new Rect(0, 0, width, height);
        if (frame != null) {
            // 屏幕坐标按比例换算到预览帧坐标
            float sx = (float) width / screenResolution.x;
            float sy = (float) height / screenResolution.y;
            rect.set((int) (frame.left * sx), (int) (frame.top * sy), (int) (frame.right * sx), (int) (frame.bottom * sy));
            // intersect clips the scaled window to the frame. With no overlap at all, or with a
            // null window, the whole frame is decoded.
            if (!rect.intersect(0, 0, width, height)) {
                rect.set(0, 0, width, height);
            }
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
    }

    private Point findPreviewSize(Camera.Parameters parameters) {
        // 选与屏幕长宽比最接近且像素最多的预览尺寸
        int longSide = Math.max(screenResolution.x, screenResolution.y);
        int shortSide = Math.min(screenResolution.x, screenResolution.y);
        float ratio = (float) longSide / shortSide;
        // Starts from the current preview size, which is kept when the camera lists no sizes.
        Camera.Size best = parameters.getPreviewSize();
        float bestDiff = Float.MAX_VALUE;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                float diff = Math.abs((float) size.width / size.height - ratio);
                // Sizes within 0.01 of the best difference count as ties, and the larger pixel
                // count wins. With screen 1080x1920 (ratio ≈1.778), 1280x720 and 1920x1080 both
                // differ by 0, so 1920x1080 is chosen and 640x480 (diff ≈0.444) loses. The first
                // listed size is always taken because bestDiff starts at Float.MAX_VALUE.
                if (diff < bestDiff - 0.01f || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        return new Point(best.width, best.height);
    }
}
