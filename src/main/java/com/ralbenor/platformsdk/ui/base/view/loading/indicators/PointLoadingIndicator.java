/*
 * Draws a row of four dots that each shrink and regrow in turn, forming a travelling pulse. Each
 * dot has its own looping animator writing its entry in scales, and drawIndicator scales each dot
 * about its own centre.
 */
package com.ralbenor.platformsdk.ui.base.view.loading.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ralbenor.platformsdk.ui.base.view.loading.Indicator;

import java.util.ArrayList;

public class PointLoadingIndicator extends Indicator {

    /**
     * Per-dot scale factors; the animators write indices 0 to 3.
     */
    public float[] scales = new float[]{1, 1, 1, 1, 1};

    @Override
    public void drawIndicator(Canvas canvas, Paint paint) {
        float circleSpace = 4;
        float num = 6;
        // The radius fits six diameters into the smaller side after removing spacing; for 100x100
        // bounds it is (100 - 8) / 6 / 2, about 7.67.
        float radius = (Math.min(getWidth(), getHeight()) - circleSpace * 2) / num / 2;
        // The first dot centre sits one diameter plus one gap left of the middle. With that radius
        // x is about 30.67, and the dots fall at about 30.67, 50, 69.33 and 88.67.
        float x = getWidth() / 2 - (radius * 2 + circleSpace);
        float y = getHeight() / 2;
        for (int i = 0; i < 4; i++) {
            // Save and restore so each dot's translate and scale do not build on the previous
            // dot's.
            canvas.save();
            float translateX = x + radius * 2 * i + i * circleSpace;
            canvas.translate(translateX, y);
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        // Start delays 120 ms apart stagger the four 750 ms cycles, so the dots dip from left to
        // right.
        int[] delays = new int[]{120, 240, 360, 480};
        for (int i = 0; i < 4; i++) {
            // A final copy of the loop index that the listener can capture.
            final int index = i;
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);
            scaleAnim.setDuration(750);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            ValueAnimator.AnimatorUpdateListener scaleAnimListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scales[index] = (float) animation.getAnimatedValue();
                    invalidateSelf();
                }
            };
            listenerMap.put(scaleAnim, scaleAnimListener);
            animators.add(scaleAnim);
        }
        return animators;
    }
}
