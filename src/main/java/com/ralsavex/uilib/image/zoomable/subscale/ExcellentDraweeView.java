/*
 * Adds pinch zoom, double-tap zoom steps, dragging and tap reporting to a drawee view. It keeps
 * its own Matrix and concatenates it onto the canvas before the normal draw. Gesture detectors
 * built in init change that matrix, and keepInBounds recentres or pins the image after each
 * change. getDisplayRect maps the fitted image through the matrix to give bounds and tap
 * coordinates. Bounds and photo taps need the image size from update; while the matrix is
 * disabled, touches go to the superclass and the image draws as is.
 */
package com.ralsavex.uilib.image.zoomable.subscale;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 可双指缩放、双击放大、拖动的图片 View。图片加载完成后调用 {@link #update(int, int)} 告知图片尺寸，
 * {@link #setEnableDraweeMatrix(boolean)} 为 false 时按原样绘制（加载中、失败时）。
 */
public class ExcellentDraweeView extends SimpleDraweeView {

    /**
     * Scale runs from 1 to 3, with 1.75 as the middle double-tap step, measured relative to the
     * fitted image.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;

    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused by getDisplayRect, which returns this same instance, so callers must not keep it
     * across calls.
     */
    private final RectF displayRect = new RectF();
    private boolean enableDraweeMatrix = true;
    /**
     * Stays -1 until update supplies a size; getDisplayRect returns null while either value is not
     * positive.
     */
    private int imageWidth = -1;
    private int imageHeight = -1;

    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;
    private OnScaleChangeListener scaleChangeListener;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ExcellentDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init();
    }

    public ExcellentDraweeView(Context context) {
        super(context);
        init();
    }

    public ExcellentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExcellentDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // 缩放不超出最小、最大倍数
                if (scale * factor < MIN_SCALE) {
                    // Example: at scale 2.5, a factor of 1.4 would reach 3.5, so it is cut to 3 /
                    // 2.5 = 1.2.
                    factor = MIN_SCALE / scale;
                } else if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                }
                scaleBy(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At base scale a drag is not handled here, and the parent may intercept it.
                if (getScale() <= MIN_SCALE) {
                    return false;
                }
                // Scroll distances point opposite to the finger's movement, so they are negated to
                // make the image follow the finger.
                drawMatrix.postTranslate(-distanceX, -distanceY);
                keepInBounds();
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                // A photo tap is reported as a fraction of the shown image, e.g. a tap 150 px in
                // on a 600 px-wide rect gives 0.25. Taps outside the rect fall through to the view
                // tap listener.
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(ExcellentDraweeView.this,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    return true;
                }
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(ExcellentDraweeView.this, e.getX(), e.getY());
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 双击在原始、中等、最大三档之间切换
                float scale = getScale();
                // From 1 up to below 1.75 the target is 1.75, from 1.75 up to below 3 it is 3, and
                // at 3 it returns to 1.
                float target = scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
                scaleBy(target / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    /**
     * 图片加载完成后告知图片尺寸，缩放复原
     */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        imageWidth = imageInfoWidth;
        imageHeight = imageInfoHeight;
        // Resetting returns the scale to 1 and removes any pan, so zoom from the previous image
        // does not carry over.
        drawMatrix.reset();
        invalidate();
    }

    public void setEnableDraweeMatrix(boolean enableDraweeMatrix) {
        this.enableDraweeMatrix = enableDraweeMatrix;
        if (!enableDraweeMatrix) {
            drawMatrix.reset();
        }
        invalidate();
    }

    public boolean isEnableDraweeMatrix() {
        return enableDraweeMatrix;
    }

    public float getScale() {
        float[] values = new float[9];
        drawMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        this.scaleChangeListener = listener;
    }

    /**
     * 图片在 View 中的显示区域（按居中适配计算，再叠加当前缩放平移）；图片尺寸未知时为 null
     */
    @Nullable
    public RectF getDisplayRect() {
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (imageWidth <= 0 || imageHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return null;
        }
        // Example: a 1000x500 view with no padding and a 2000x2000 image give fit = min(0.5, 0.25)
        // = 0.25, a 500x500 rect with left 250 and top 0.
        float fit = Math.min((float) viewWidth / imageWidth, (float) viewHeight / imageHeight);
        float width = imageWidth * fit;
        float height = imageHeight * fit;
        float left = getPaddingLeft() + (viewWidth - width) / 2;
        float top = getPaddingTop() + (viewHeight - height) / 2;
        displayRect.set(left, top, left + width, top + height);
        // The fitted rect is then moved by the current zoom and pan, giving where the image is
        // actually drawn.
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        drawMatrix.postScale(factor, factor, focusX, focusY);
        keepInBounds();
        invalidate();
        if (scaleChangeListener != null) {
            scaleChangeListener.onScaleChange(factor, focusX, focusY);
        }
    }

    /**
     * 放大后图片边缘不离开 View 边缘，小于 View 时居中
     */
    private void keepInBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        float dx = 0;
        float dy = 0;
        // An image no wider than the view is centred, e.g. width 400 in 1000 with left 100 gives
        // dx = 300 - 100 = 200.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            // A wider image with a gap at its left edge is moved so that edge sits at 0; the right
            // edge is handled the same way below.
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        drawMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With the matrix disabled, touches get the drawee's normal handling and no gesture is
        // tracked.
        if (!enableDraweeMatrix) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // 放大时不让父容器（如 ViewPager）拦截拖动
        if (getParent() != null) {
            // Interception is blocked while zoomed or while a second finger is down, so a pinch
            // that starts at base scale is not taken by the parent.
            getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE || event.getPointerCount() > 1);
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // An identity matrix draws normally, skipping the canvas save and concat.
        if (!enableDraweeMatrix || drawMatrix.isIdentity()) {
            super.onDraw(canvas);
            return;
        }
        int saveCount = canvas.save();
        canvas.concat(drawMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
