/*
 * Provides a draggable floating view base. Touch moves the view by the finger's offset from where
 * the press began, clamped to the parent's bounds. A press shorter than 150 ms counts as a tap for
 * the MagnetViewListener. On an orientation change the view snaps to 13 px from the left or right
 * edge and eases there through MoveAnimator, restoring the Y saved before landscape when returning
 * to portrait. It also holds the ChargeListener list that subclasses notify.
 */
package com.ralbenor.floatingball;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FloatingMagnetView extends FrameLayout {

    public FloatingMagnetView(final Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    /**
     * Sentinel for savedY: 0 means nothing is saved, so a saved Y of exactly 0 is never restored.
     */
    public static final int defaultValue = 0;

    public MagnetViewListener magnetViewListener;

    public ChargeParams chargeParams;

    /**
     * Each setChargeListener call appends to this list, and the notify methods call the listeners
     * in the order they were added.
     */
    public final List<ChargeListener> chargeListeners = new ArrayList<>();

    public boolean alignLeft = true;
    /*
     * 切换到横屏时保存的Y坐标
     */
    public float savedY;
    public MoveAnimator animator = new MoveAnimator();
    /**
     * Drag limits filled by updateBounds. maxY is the parent's height, and the view's own height
     * is subtracted where maxY is used. Both stay 0 until bounds are read with a parent present.
     */
    public int maxX, maxY;

    public void notifyPoorContact() {
        for (final ChargeListener chargeListener : chargeListeners) {
            chargeListener.onPoorContact();
        }
    }

    public void notifyChargeNormal() {
        for (final ChargeListener chargeListener : chargeListeners) {
            chargeListener.onChargeNormal();
        }
    }

    public void notifyChargingStarted() {
        for (final ChargeListener chargeListener : chargeListeners) {
            chargeListener.onChargingStarted();
        }
    }

    public void updateBounds() {
        final ViewGroup group = (ViewGroup) getParent();
        if (group != null) {
            maxX = group.getWidth() - getWidth();
            maxY = group.getHeight();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getParent() != null) {
            final boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isLandscape) {
                savedY = getY();
            }
            ((ViewGroup) getParent()).post(new Runnable() {
                @Override
                public void run() {
                    updateBounds();
                    // Example: a parent 1080 wide and a view 100 wide give maxX 980, so the
                    // right-side x is 967.
                    final float x = alignLeft ? 13 : maxX - 13;
                    float y = getY();
                    // Returning to portrait restores the Y saved when landscape began, then resets
                    // it so it is used only once.
                    if (!isLandscape) {
                        if (savedY != defaultValue) {
                            y = savedY;
                            savedY = defaultValue;
                        }
                    }
                    animator.destinationX = x;
                    // Clamped to [0, maxY - height] so the view stays vertically inside the
                    // parent.
                    animator.destinationY = Math.min(Math.max(0, y), maxY - getHeight());
                    // Restarting the clock makes the animation's progress count from now.
                    animator.startingTime = System.currentTimeMillis();
                    animator.handler.post(animator);
                }
            });
        }
    }

    public float downViewX, downViewY, downRawX, downRawY;
    public long downTime;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) return false;
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downViewX = getX();
                downViewY = getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTime = System.currentTimeMillis();

                updateBounds();

                // Cancels a running snap so it does not fight the finger.
                animator.handler.removeCallbacks(animator);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a view at x 100 pressed at raw x 300, with the finger now at raw x 350,
                // moves to x 150. The result is then clamped to [0, maxX].
                float newX = downViewX + event.getRawX() - downRawX;
                if (newX > maxX) newX = maxX;
                setX(newX < 0 ? 0 : newX);
                float newY = downViewY + event.getRawY() - downRawY;
                if (newY < 0) newY = 0;
                setY(newY > maxY - getHeight() ? maxY - getHeight() : newY);
                break;
            case MotionEvent.ACTION_UP:
                // A manual drag discards any Y saved for the landscape round trip.
                savedY = defaultValue;
                // The tap test uses only how long the press lasted, not how far it moved, so a
                // quick flick also counts as a click.
                final boolean onClick = System.currentTimeMillis() - downTime < 150;
                if (onClick) {
                    if (magnetViewListener != null) {
                        magnetViewListener.onClick(this);
                    }
                }
                break;
        }
        // Consumes every event, so the following MOVE and UP events arrive here.
        return true;
    }

    /**
     * Appends rather than replaces, so adding the same listener twice notifies it twice.
     */
    public void setChargeListener(ChargeListener chargeListener) {
        chargeListeners.add(chargeListener);
    }

    public void setChargeParams(ChargeParams chargeParams) {
        this.chargeParams = chargeParams;
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        this.magnetViewListener = magnetViewListener;
    }

    public class MoveAnimator implements Runnable {

        public Handler handler = new Handler(Looper.getMainLooper());
        public float destinationX;
        public float destinationY;
        public long startingTime;

        @Override
        public void run() {
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }
            // Each step covers a fraction of the remaining gap, where progress is elapsed ms /
            // 400, capped at 1. At 100 ms a step closes a quarter of the remaining gap, and the
            // first step at or after 400 ms closes the rest, landing exactly on the target.
            final float progress = Math.min(1, (float) (System.currentTimeMillis() - startingTime) / 400);
            final float deltaX = (destinationX - getX()) * progress;
            final float deltaY = (destinationY - getY()) * progress;
            FloatingMagnetView.this.setX(getX() + deltaX);
            FloatingMagnetView.this.setY(getY() + deltaY);
            // Re-posts itself straight away on the main looper rather than waiting for the next
            // frame.
            if (progress < 1) {
                handler.post(this);
            }
        }
    }
}
