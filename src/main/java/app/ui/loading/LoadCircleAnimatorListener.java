/*
 * Drives the rotating arc of a LoadCircleProgressView. Each ValueAnimator frame sets the view's
 * start angle, folded back within one turn, and then requests a redraw.
 */
package app.ui.loading;

import android.animation.ValueAnimator;

import com.ralbenor.platformsdk.ui.base.view.loading.LoadCircleProgressView;

public final class LoadCircleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final LoadCircleProgressView progressView;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be an Integer, because a Float would fail this cast.
        progressView.startAngle = (int) animation.getAnimatedValue();
        // keep the angle within a single turn
        if (progressView.startAngle >= 360) {
            // Example: 370 becomes 10, since a single 360 is subtracted.
            progressView.startAngle = progressView.startAngle - 360;
        }
        // postInvalidate queues the redraw, so it works from threads other than the UI thread.
        progressView.postInvalidate();
    }

    public LoadCircleAnimatorListener(LoadCircleProgressView progressView) {
        this.progressView = progressView;
    }
}
