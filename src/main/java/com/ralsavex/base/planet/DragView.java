/*
 * A floating button that the user can drag around its parent or tap. onTouchEvent tells a tap from
 * a drag with an eight-pixel threshold and moves the view with setX and setY while dragging. On
 * release it calls adjustLocation, which animates the view to the left edge of rootView and keeps
 * it vertically inside rootView's bounds. setRootView must be called before the first release that
 * is not a tap, since adjustLocation reads those bounds. setConfigInfo fills the label and loads
 * the background image from a Response.
 */
package com.ralsavex.base.planet;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;

/**
 * <p> Title: DragView </p>
 * <p> Description: 可拖拽层，支持拖拽和点击。</p>
 */
public class DragView extends LinearLayout {

    public TextView appNameView;
    public ZZSimpleDraweeView backgroundImage;
    public ImageView iconView;
    public RelativeLayout parentLayout;
    public ViewGroup rootView;

    /**
     * True once the finger has moved far enough in the current gesture; decides whether ACTION_UP
     * is a tap or the end of a drag.
     */
    public boolean dragging = false;
    /**
     * Touch point in the view's own coordinates, rebased when the drag threshold is crossed.
     */
    public float downX;
    public float downY;
    public View.OnClickListener clickListener;
    /**
     * The set and both animators are created on the first release and reused for later ones.
     */
    public AnimatorSet animatorSet;
    public ValueAnimator xAnimator;
    public ValueAnimator yAnimator;

    public DragView(Context context) {
        super(context);
        initView(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Animates a float from start to end and passes each frame to listener; no duration is set, so
     * the ValueAnimator default applies.
     */
    public ValueAnimator createAnimator(float start, float end, ValueAnimator.AnimatorUpdateListener listener) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(listener);
        return animator;
    }

    public final void initView(Context context) {
        // Inflating with this as parent attaches the layout to this view, so the children are
        // looked up in the returned view.
        View rootView = View.inflate(context, R.layout.planet_flow_back_layout, this);
        ViewCompat.setElevation(this, UtilExport.MATH.dp2px(6));
        if (rootView != null) {
            parentLayout = rootView.findViewById(R.id.parentLayout);
            appNameView = rootView.findViewById(R.id.planet_back_app_name);
            backgroundImage = rootView.findViewById(R.id.planet_bg);
            iconView = rootView.findViewById(R.id.planet_back_icon);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the release animation so its listeners no longer move a view that has left the
        // window.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    public static class YMoveAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
        public final DragView dragView;

        public YMoveAnimatorListener(DragView dragView) {
            this.dragView = dragView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Each frame's value becomes the view's absolute Y; the X listener below does the same
            // for X.
            float y = (float) animation.getAnimatedValue();
            dragView.setY(y);
        }
    }

    public static class XMoveAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
        public final DragView dragView;

        public XMoveAnimatorListener(DragView dragView) {
            this.dragView = dragView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float x = (float) animation.getAnimatedValue();
            dragView.setX(x);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // x and y are relative to this view, which moves with the finger, so while dragging the
        // finger stays over the same point of the view and downX and downY need no update on each
        // move.
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dx = x - downX;
                    float dy = y - downY;
                    // A squared distance of at least 64 means the finger moved 8 px or more: a
                    // down at (10,10) and a move to (16,16) gives 36 + 36 = 72 and starts a drag.
                    // Rebasing downX and downY to that point keeps the view from jumping by the
                    // first 8 px.
                    if (dx * dx + dy * dy >= 64) {
                        dragging = true;
                        downX = x;
                        downY = y;
                    }
                }

                if (dragging) {
                    // With downX at 16 and the next event at local x 19, the view moves 3 px
                    // right.
                    float offsetX = x - downX;
                    float xCoor = getX() + offsetX;

                    float offsetY = y - downY;
                    float yCoor = getY() + offsetY;

                    setX(xCoor);
                    setY(yCoor);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A gesture that never crossed the threshold is a tap; with a listener it returns
                // here and the view stays in place. Without a listener it falls through to
                // adjustLocation.
                if (!dragging) {
                    if (clickListener != null) {
                        clickListener.onClick(this);
                        return true;
                    }
                }

                adjustLocation();
                dragging = false;
                break;
            default:
                break;
        }
        // Every event is consumed, so the parent never receives this gesture.
        return true;
    }

    /**
     * The listener is kept here instead of being passed to View, so taps reach it only through the
     * ACTION_UP handling in onTouchEvent.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    public void setRootView(ViewGroup rootView) {
        this.rootView = rootView;
    }

    /**
     * 按接口配置显示按钮名称，并加载收纳图标作为按钮背景
     */
    public void setConfigInfo(Activity activity, PlanetConfigRequest2.Response config) {
        if (activity == null || config == null) {
            return;
        }
        // buttonName wins; an empty one falls back to appName.
        appNameView.setText(TextUtils.isEmpty(config.buttonName) ? config.appName : config.buttonName);
        if (!TextUtils.isEmpty(config.backPic)) {
            // When backPic is empty no image request is made and the background stays as it was.
            // Passing the old controller lets Fresco reuse it.
            backgroundImage.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(config.backPic)
                    .setControllerListener(new BackgroundImageControllerListener(this))
                    .setOldController(backgroundImage.getController())
                    .build());
        }
    }

    /**
     * 松手后以动画移到父布局左侧，并将纵向位置限制在父布局范围内
     */
    private void adjustLocation() {
        // X always ends at rootView's left, while Y is clamped: with rootView top 0 and bottom
        // 1000 and a 100 px tall view, Y 950 ends at 900, Y -20 ends at 0, and Y 400 stays.
        int minX = rootView.getLeft();
        int minY = rootView.getTop();
        int maxY = rootView.getBottom();

        float finalX = minX;
        float finalY;

        if (getY() + getHeight() > maxY) {
            finalY = maxY - getHeight();
        } else if (getY() < minY) {
            finalY = minY;
        } else {
            finalY = getY();
        }

        // A running animator is cancelled before it gets new start and end values, so a second
        // release restarts from the current position.
        if (xAnimator != null) {
            xAnimator.cancel();
            xAnimator.setFloatValues(getX(), finalX);
        } else {
            xAnimator = createAnimator(getX(), finalX, new XMoveAnimatorListener(this));
        }

        if (yAnimator != null) {
            yAnimator.cancel();
            yAnimator.setFloatValues(getY(), finalY);
        } else {
            yAnimator = createAnimator(getY(), finalY, new YMoveAnimatorListener(this));
        }

        // The set is built once with both animators played together; later releases only cancel
        // and restart it, which picks up the new values.
        if (animatorSet != null) {
            animatorSet.cancel();
        } else {
            animatorSet = new AnimatorSet();
            animatorSet.play(xAnimator).with(yAnimator);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        }

        animatorSet.start();

    }
}
