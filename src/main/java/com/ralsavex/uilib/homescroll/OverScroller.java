/*
 * Computes a fling with overscroll on two independent axes, each run by its own
 * SplineOverScroller. An axis moves through up to three phases: a spline-shaped fling (SPLINE), a
 * constant-deceleration overshoot past an edge (BALLISTIC), and a smoothstep spring back to the
 * edge (CUBIC). fling starts both axes, update moves an axis into its next phase once the current
 * one ends, and updateScroll recomputes the axis's current velocity from the elapsed animation
 * time. Phase timing is anchored to mStartTime, taken from
 * AnimationUtils.currentAnimationTimeMillis, so start, startSpringback or fling must run before
 * update or updateScroll. The finished flags of both axes are the shared state that isFinished
 * reads and forceFinished sets.
 */
package com.ralsavex.uilib.homescroll;

import android.content.Context;
import android.util.Log;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class OverScroller {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set to FLING_MODE by fling.
     */
    public int mMode;

    public final SplineOverScroller mScrollerX;
    public final SplineOverScroller mScrollerY;

    public Interpolator mInterpolator;

    /**
     * When true, a fling started while the previous one is still running can inherit that fling's
     * velocity. The constructor always sets it to true.
     */
    public final boolean mFlywheel;

    /**
     * Creates an OverScroller with a viscous fluid scroll interpolator.
     *
     * @param context The context of this application.
     */
    public OverScroller(Context context) {
        mInterpolator = new ViscousFluidInterpolator();
        mFlywheel = true;

        mScrollerX = new SplineOverScroller(context);
        mScrollerY = new SplineOverScroller(context);
    }


    /**
     * Returns whether the scroller has finished scrolling.
     *
     * @return True if the scroller has finished scrolling, false otherwise.
     */
    public final boolean isFinished() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11424, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // Each axis's flag is cleared by start and startSpringback. The scroller counts as
        // finished only when both flags are set.
        return mScrollerX.mFinished && mScrollerY.mFinished;
    }

    public void forceFinished() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11442, new Class[]{}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        // Only the flags change. Positions, velocities and phase stay as they were, so
        // getCurrVelocity still reports the last computed speed.
        mScrollerX.mFinished = mScrollerY.mFinished = true;
    }


    public void fling(int startX, int startY, int velocityX, int velocityY,
                      int minX, int maxX, int minY, int maxY) {
        Object[] objArr = new Object[8];
        objArr[0] = Integer.valueOf(startX);
        objArr[1] = Integer.valueOf(startY);
        objArr[2] = Integer.valueOf(velocityX);
        objArr[3] = Integer.valueOf(velocityY);
        objArr[4] = Integer.valueOf(minX);
        objArr[5] = Integer.valueOf(maxX);
        objArr[6] = Integer.valueOf(minY);
        objArr[7] = Integer.valueOf(maxY);
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 11437, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        objArr = new Object[10];
        objArr[0] = Integer.valueOf(startX);
        objArr[1] = Integer.valueOf(startY);
        objArr[2] = Integer.valueOf(velocityX);
        objArr[3] = Integer.valueOf(velocityY);
        objArr[4] = Integer.valueOf(minX);
        objArr[5] = Integer.valueOf(maxX);
        objArr[6] = Integer.valueOf(minY);
        objArr[7] = Integer.valueOf(maxY);
        objArr[8] = Integer.valueOf(0);
        objArr[9] = Integer.valueOf(0);
        // A second PatchProxy guard for the same arguments plus two zero values. Either guard can
        // end the call before any scroller state changes.
        proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 11438, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Velocities are added only when the signs match on both axes, with zero counting as its
        // own sign. For example, an old X velocity of 1200 and a new one of 800, with Y also
        // unchanged in sign, start the new fling at 2000 on X. A new X velocity of -800 would
        // start at -800.
        if (mFlywheel && !isFinished()) {
            float oldVelocityX = mScrollerX.mCurrVelocity;
            float oldVelocityY = mScrollerY.mCurrVelocity;
            if (Math.signum(velocityX) == Math.signum(oldVelocityX) && Math.signum(velocityY) ==
                    Math.signum(oldVelocityY)) {
                velocityX += oldVelocityX;
                velocityY += oldVelocityY;
            }
        }

        mMode = FLING_MODE;
        // Both axes are given an allowed overscroll distance of 0. A start position outside the
        // range is handled inside start by startAfterEdge.
        mScrollerX.start(startX, velocityX, minX, maxX, 0);
        mScrollerY.start(startY, velocityY, minY, maxY, 0);
    }


    /**
     * Returns the current velocity of the fling.
     *
     * @return The magnitude of the current velocity of both axes.
     */
    public float getCurrVelocity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11428, new Class[]{}, Float.TYPE);
        if (proxyResult.isSupported) {
            return ((Float) proxyResult.result);
        }

        // Magnitude of the two axis velocities: for example, 300 on X and 400 on Y give 500. The
        // values are the ones last written by start or updateScroll.
        return (float) Math.hypot(mScrollerX.mCurrVelocity, mScrollerY.mCurrVelocity);
    }

    private static final int FLING_MODE = 1;


    /**
     * Maps an input fraction to an eased output by scaling viscousFluid so that input 1 lands on
     * 1, while input 0 stays at 0.
     */
    public static class ViscousFluidInterpolator implements Interpolator {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Viscous fluid parameters
         */
        public static final float VISCOUS_FLUID_NORMALIZE = 1.0f / viscousFluid(1.0f);

        // Shifts the curve so that it ends at 1.0
        public static final float VISCOUS_FLUID_OFFSET = 1.0f - VISCOUS_FLUID_NORMALIZE * viscousFluid(1.0f);

        /**
         * The input is scaled by 8. Below 1 after scaling, the curve is x - (1 - e^-x); from 1 on
         * it is 1 - e^(1-x) rescaled into the range from 1/e to 1. Both pieces equal 1/e at the
         * join. Example: input 1 becomes 8 and yields about 0.99942, which is why
         * VISCOUS_FLUID_NORMALIZE is slightly above 1.
         */
        public static float viscousFluid(float x) {
            Object[] objArr = new Object[]{Float.valueOf(x)};
            PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 11462, new Class[]{Float.TYPE}, Float.TYPE);
            if (proxyResult.isSupported) {
                return ((Float) proxyResult.result).floatValue();
            }

            // This controls the viscous fluid effect (how much of it)
            final float VISCOUS_FLUID_SCALE = 8.0f;
            x *= VISCOUS_FLUID_SCALE;
            if (x < 1.0f) {
                x -= (1.0f - (float) Math.exp(-x));
            } else {
                float start = 0.36787945f;  // 1/e == exp(-1)
                x = 1.0f - (float) Math.exp(1.0f - x);
                x = start + x * (1.0f - start);
            }
            return x;
        }

        /**
         * @see #viscousFluid(float)
         */
        @Override
        public float getInterpolation(float input) {
            Object[] objArr = new Object[]{Float.valueOf(input)};

            PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 11463, new Class[]{Float.TYPE}, Float.TYPE);
            if (proxyResult.isSupported) {
                return ((Float) proxyResult.result);
            }

            // Positive values get VISCOUS_FLUID_OFFSET added so the curve ends at 1. Input 0 gives
            // viscousFluid(0) = 0 and is returned unchanged.
            final float interpolated = VISCOUS_FLUID_NORMALIZE * viscousFluid(input);
            if (interpolated > 0) {
                return interpolated + VISCOUS_FLUID_OFFSET;
            }
            return interpolated;
        }
    }

    /**
     * Drives one axis. mStart, mFinal, mVelocity, mDeceleration, mDuration and mStartTime describe
     * only the current phase and are rewritten at each phase change; mState selects the formula
     * updateScroll applies. Positions are in pixels, velocities in pixels per second, durations in
     * milliseconds.
     */
    public static class SplineOverScroller {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Used as an exponent in getSplineFlingDuration and getSplineFlingDistance, through
         * DECELERATION_RATE - 1.
         */
        public static float DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));

        private final static float INFLEXION = 0.35f; // Tension lines cross at (INFLEXION, 1)

        private final static float START_TENSION = 0.5f;

        private final static float END_TENSION = 1.0f;

        /**
         * With the tensions above, P1 = 0.5 * 0.35 = 0.175 and P2 = 1 - 1.0 * 0.65 = 0.35. They
         * are the inner control values of the cubic curve giving time as a function of the curve
         * parameter.
         */
        private final static float P1 = START_TENSION * INFLEXION;

        private final static float P2 = 1.0f - END_TENSION * (1.0f - INFLEXION);

        private static final int NB_SAMPLES = 100;

        /**
         * Indexed by time fraction i/100, it holds the distance fraction covered by then. There
         * are NB_SAMPLES + 1 entries, so index 100 holds the end point.
         */
        public static final float[] SPLINE_POSITIONS = new float[NB_SAMPLES + 1];

        /**
         * Inverse table: indexed by distance fraction i/100, it holds the time fraction at which
         * that distance is reached. adjustDuration reads it.
         */
        public static final float[] SPLINE_VELOCITIES = new float[NB_SAMPLES + 1];

        // Constant gravity value, used in the deceleration phase.
        private static final float GRAVITY = 2000.0f;

        /* Suitable for a regular flings. */
        private static final int SPLINE = 0;

        /* Spring back towards an edge. */
        private static final int CUBIC = 1;

        /* Used for decelerating to a boundary. */
        private static final int BALLISTIC = 2;

        // Initial position
        public int mStart;

        // The final position
        public int mFinal;

        // Initial velocity
        public int mVelocity;

        /**
         * Signed current velocity in pixels per second, set by start and recomputed by
         * updateScroll for the active phase.
         */
        public float mCurrVelocity;

        /**
         * Signed acceleration in pixels per second squared, opposite to the motion. It comes from
         * getDeceleration or is rescaled by onEdgeReached.
         */
        public float mDeceleration;

        /**
         * Phase start in AnimationUtils time. update advances it by the finished phase's duration,
         * and fitOnBounceCurve moves it into the past.
         */
        public long mStartTime;

        /**
         * The duration of the scroll. It may change
         */
        public int mDuration;

        /**
         * The duration the spline scroll takes. Will remain unchanged,
         * unlike {@link #mDuration}
         */
        public int mSplineDuration;

        /**
         * Signed full spline distance for the fling velocity before any clamping. updateScroll
         * keeps following this unclamped curve even when mFinal was clamped.
         */
        public int mSplineDistance;

        // Distance allowed past the edge, or covered by a spring back
        public int mDistance;

        /**
         * Used together with mPhysicalCoeff as the scale inside the spline formulas.
         */
        public float mFlingFriction = ViewConfiguration.getScrollFriction();

        // Current state of the animation.
        public int mState = SPLINE;

        /**
         * start and startSpringback clear it. startAfterEdge sets it when called with an in-range
         * position, and OverScroller.forceFinished sets it.
         */
        public boolean mFinished = true;

        // A context-specific coefficient adjusted to physical values.
        public float mPhysicalCoeff;


        static {
            // Builds both lookup tables by bisection. For each sample alpha = i/100, the first
            // loop finds the curve parameter whose time value is alpha and stores the position
            // there; the second finds the parameter whose position is alpha and stores the time
            // there. xMin and yMin are not reset between samples: alpha only grows and both curves
            // rise with the parameter, so the previous solution is a valid lower bound. Each
            // search stops within 1e-5 of alpha.
            float xMin = 0.0f;
            float yMin = 0.0f;
            for (int i = 0; i < NB_SAMPLES; i++) {
                final float alpha = (float) i / NB_SAMPLES;

                float xMax = 1.0f;
                float x, tx, coef;
                while (true) {
                    x = xMin + (xMax - xMin) / 2.0f;
                    coef = 3.0f * x * (1.0f - x);
                    tx = coef * ((1.0f - x) * P1 + x * P2) + x * x * x;
                    if (Math.abs(tx - alpha) < 1E-5) break;
                    if (tx > alpha) xMax = x;
                    else xMin = x;
                }
                SPLINE_POSITIONS[i] = coef * ((1.0f - x) * START_TENSION + x) + x * x * x;

                float yMax = 1.0f;
                float y, dy;
                while (true) {
                    y = yMin + (yMax - yMin) / 2.0f;
                    coef = 3.0f * y * (1.0f - y);
                    dy = coef * ((1.0f - y) * START_TENSION + y) + y * y * y;
                    if (Math.abs(dy - alpha) < 1E-5) break;
                    if (dy > alpha) yMax = y;
                    else yMin = y;
                }
                SPLINE_VELOCITIES[i] = coef * ((1.0f - y) * P1 + y * P2) + y * y * y;
            }
            // The loop fills only indices 0 to 99, so sample 100 is set to 1.0 directly.
            SPLINE_POSITIONS[NB_SAMPLES] = SPLINE_VELOCITIES[NB_SAMPLES] = 1.0f;
        }


        /**
         * density * 160 is pixels per inch. The result feeds every spline calculation through
         * getSplineDeceleration.
         */
        public SplineOverScroller(Context context) {
            mPhysicalCoeff = context.getResources().getDisplayMetrics().density
                    * 160.0f
                    * 386.0878f // g (m/s^2) * inch/meter
                    * 0.84f; // look and feel tuning
        }

        /**
         * Shortens mDuration when a fling is clamped. The fraction newDistance / oldDistance is
         * looked up in SPLINE_VELOCITIES, interpolated between neighbouring samples, to get the
         * share of spline time needed for that distance. Example: start 0, oldFinal 800 and
         * newFinal 500 give x = 0.625, index 62, and a coefficient between entries 62 and 63. A
         * fraction of 1 or more gives index 100 or above and leaves mDuration unchanged. The
         * compound multiply truncates the product to an int.
         */
        public final void adjustDuration(int start, int oldFinal, int newFinal) {
            Object[] objArr = new Object[3];
            objArr[0] = Integer.valueOf(start);
            objArr[1] = Integer.valueOf(oldFinal);
            objArr[2] = Integer.valueOf(newFinal);

            PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 11446, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }

            final int oldDistance = oldFinal - start;
            final int newDistance = newFinal - start;
            final float x = Math.abs((float) newDistance / oldDistance);
            final int index = (int) (NB_SAMPLES * x);
            if (index < NB_SAMPLES) {
                final float x_inf = (float) index / NB_SAMPLES;
                final float x_sup = (float) (index + 1) / NB_SAMPLES;
                final float t_inf = SPLINE_VELOCITIES[index];
                final float t_sup = SPLINE_VELOCITIES[index + 1];
                final float timeCoef = t_inf + (x - x_inf) / (x_sup - x_inf) * (t_sup - t_inf);
                mDuration *= timeCoef;
            }
        }

        /**
         * Natural log of 0.35 * |velocity| / (friction * physical coefficient), so the sign of
         * velocity is dropped. A velocity of 0 would give negative infinity. start calls the
         * spline helpers only for nonzero velocity, and startAfterEdge sends 0 to the bounce
         * branch.
         */
        public final double getSplineDeceleration(int velocity) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(velocity)}, this, changeQuickRedirect, false, 11452, new Class[]{Integer.TYPE}, Double.TYPE);
            if (proxyResult.isSupported) {
                return ((Double) proxyResult.result);
            }

            return Math.log(INFLEXION * Math.abs(velocity) / (mFlingFriction * mPhysicalCoeff));
        }

        /**
         * Unsigned distance in pixels: friction * coefficient * e^(DECELERATION_RATE /
         * (DECELERATION_RATE - 1) * l). start applies the velocity's sign afterwards.
         */
        public final double getSplineFlingDistance(int velocity) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(velocity)}, this, changeQuickRedirect, false, 11453, new Class[]{Integer.TYPE}, Double.TYPE);
            if (proxyResult.isSupported) {
                return ((Double) proxyResult.result);
            }

            final double l = getSplineDeceleration(velocity);
            final double decelMinusOne = DECELERATION_RATE - 1.0;

            return mFlingFriction * mPhysicalCoeff * Math.exp(DECELERATION_RATE / decelMinusOne * l);
        }

        // Switches to a ballistic deceleration from the edge, limited to the allowed over distance.
        public final void onEdgeReached() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11459, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }

            // The stopping distance under constant deceleration is v² / (2|a|). If it exceeds the
            // allowed mDistance, the deceleration is raised so the stop lands exactly at
            // mDistance. Example: mVelocity 400, mDeceleration -2000 and mDistance 30 give 40 >
            // 30, so mDeceleration becomes -160000 / 60 ≈ -2666.7, mFinal = mStart + 30 and
            // mDuration = 150 ms.
            final float velocitySquared = (float) mVelocity * mVelocity;
            float distance = velocitySquared / (Math.abs(mDeceleration) * 2.0f);
            final float sign = Math.signum(mVelocity);
            if (distance > mDistance) {
                mDeceleration = -sign * velocitySquared / (mDistance * 2.0f);
                distance = mDistance;
            }
            mDistance = (int) distance;
            mState = BALLISTIC;
            mFinal = mStart + (int) (mVelocity > 0 ? distance : -distance);
            // Time for the velocity to reach zero, |v| / |a| seconds converted to milliseconds.
            // The leading minus turns the opposing signs of mVelocity and mDeceleration into a
            // positive duration.
            mDuration = -(int) (mVelocity * 1000.0f / mDeceleration);
        }


        /**
         * Handles a start beyond the edge that is moving further out or standing still. The
         * deceleration points back toward the range, taken from start - end when velocity is 0.
         * fitOnBounceCurve then recasts the motion as having left the edge earlier, and
         * onEdgeReached turns it into a BALLISTIC phase from the edge.
         */
        private void startBounceAfterEdge(int start, int end, int velocity) {
            Object[] objArr = new Object[3];
            objArr[0] = Integer.valueOf(start);
            objArr[1] = Integer.valueOf(end);
            objArr[2] = Integer.valueOf(velocity);

            PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 11456, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }

            mDeceleration = getDeceleration(velocity == 0 ? start - end : velocity);
            fitOnBounceCurve(start, end, velocity);
            onEdgeReached();
        }


        /**
         * Picks how to leave an out-of-range start. overDistance is signed, so overDistance *
         * velocity >= 0 means moving away from the range or not moving, which bounces. Moving back
         * toward the range either flings, if the spline would cover more than the overshoot, or
         * springs straight back to the edge. Example: range 0..1000, start 1040, velocity -3000
         * gives edge 1000 and overDistance 40; the product is negative, and if the spline distance
         * exceeds 40 the fling runs over the range 0..1040.
         */
        private void startAfterEdge(int start, int min, int max, int velocity) {
            Object[] objArr = new Object[4];
            objArr[0] = Integer.valueOf(start);
            objArr[1] = Integer.valueOf(min);
            objArr[2] = Integer.valueOf(max);
            objArr[3] = Integer.valueOf(velocity);

            PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 11457, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }

            // Both bounds are excluded, so a start exactly at min or max does not take this
            // branch.
            if (start > min && start < max) {
                Log.e("OverScroller", "startAfterEdge called from a valid position");
                mFinished = true;
                return;
            }
            final boolean positive = start > max;
            final int edge = positive ? max : min;
            final int overDistance = start - edge;
            if (overDistance * velocity >= 0) {
                // Moving further past the edge, bounce back
                startBounceAfterEdge(start, edge, velocity);
            } else if (getSplineFlingDistance(velocity) > Math.abs(overDistance)) {
                // The range is widened to include start on the overshot side. The nested start
                // call then sees an in-range position and runs a normal SPLINE fling instead of
                // coming back here.
                start(start, velocity, positive ? min : start, positive ? start : max, mDistance);
            } else {
                startSpringback(start, edge, velocity);
            }
        }


        /**
         * Moves on to the next phase once the current one is over.
         *
         * @return False if there is no further phase, true otherwise.
         */
        public boolean update() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11460, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }

            switch (mState) {
                case SPLINE:
                    // A SPLINE phase ends for good when its duration was not shortened. A shorter
                    // mDuration means adjustDuration clamped it at an edge, so the axis continues
                    // past that edge from mFinal with its current velocity, as a BALLISTIC phase
                    // timed from where the spline stopped.
                    if (mDuration >= mSplineDuration) {
                        return false;
                    }
                    mStart = mFinal;
                    mVelocity = (int) mCurrVelocity;
                    mDeceleration = getDeceleration(mVelocity);
                    mStartTime += mDuration;
                    onEdgeReached();
                    break;
                case CUBIC:
                    return false;
                case BALLISTIC:
                    // After the overshoot stops at mFinal, the axis springs back to mStart, which
                    // onEdgeReached left at the edge.
                    mStartTime += mDuration;
                    startSpringback(mFinal, mStart, 0);
                    break;
            }
            // Recomputes mCurrVelocity for the new phase at the current time before reporting that
            // a phase follows.
            updateScroll();
            return true;
        }

        /**
         * Start a fling from the given position with the given velocity.
         *
         * @param start           Starting position
         * @param velocity        The initial scroll velocity
         * @param min             Minimum valid position for the scroll.
         * @param max             Maximum valid position for the scroll.
         * @param overDistance    Variance allowed outside of [min..max] range
         */
        public void start(int start, int velocity, int min, int max, int overDistance) {
            Object[] objArr = new Object[5];
            objArr[0] = Integer.valueOf(start);
            objArr[1] = Integer.valueOf(velocity);
            objArr[2] = Integer.valueOf(min);
            objArr[3] = Integer.valueOf(max);
            objArr[4] = Integer.valueOf(overDistance);
            PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 11451, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }

            // All per-fling state, mStartTime included, is reset before the out-of-range check, so
            // startAfterEdge and its helpers build on a fresh time base.
            mDistance = overDistance;
            mFinished = false;

            mVelocity = velocity;
            mCurrVelocity = velocity;
            mSplineDuration = 0;
            mDuration = 0;
            mStartTime = AnimationUtils.currentAnimationTimeMillis();

            mStart = start;

            if (start > max || start < min) {
                startAfterEdge(start, min, max, velocity);
                return;
            }

            mState = SPLINE;
            double totalDistance = 0.0;
            // A zero velocity leaves both durations and the distance at 0, so mFinal equals start.
            if (velocity != 0) {
                mSplineDuration = getSplineFlingDuration(velocity);
                mDuration = mSplineDuration;
                totalDistance = getSplineFlingDistance(velocity);
            }
            // The distance carries the velocity's sign; the duration is the same in either
            // direction.
            mSplineDistance = (int) (totalDistance * Math.signum(velocity));

            mFinal = start + mSplineDistance;
            // adjustDuration must run before mFinal is replaced, because it needs the unclamped
            // distance. mDuration then drops below mSplineDuration, which update reads as the
            // signal to continue past the edge.
            if (mFinal < min) {
                // Duration should be smaller, as the covered distance
                adjustDuration(mStart, mFinal, min);
                mFinal = min;
            }
            if (mFinal > max) {
                adjustDuration(mStart, mFinal, max);
                mFinal = max;
            }
        }

        /*
         * Duration of a spline fling for the given velocity, in milliseconds.
         */
        private int getSplineFlingDuration(int v) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(v)}, this, changeQuickRedirect, false, 11454, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result);
            }

            // Milliseconds, computed as 1000 * e^(l / (DECELERATION_RATE - 1)) with l from
            // getSplineDeceleration, truncated to int.
            return (int) (1000.0 * Math.exp(
                    getSplineDeceleration(v) / (DECELERATION_RATE - 1.0)));
        }

        public static float getDeceleration(int velocity) {
            // A fixed magnitude of 2000 opposing the given sign. For example, 500 gives -2000, and
            // both 0 and negative values give +2000.
            return velocity > 0 ? -GRAVITY : GRAVITY;
        }

        public final void startSpringback(int start, int end, int velocity) {
            Object[] objArr = new Object[3];
            objArr[0] = Integer.valueOf(start);
            objArr[1] = Integer.valueOf(end);
            objArr[2] = Integer.valueOf(velocity);
            PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 11450, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }

            mFinished = false;
            mState = CUBIC;
            mStart = start;
            mFinal = end;
            // Example: start 120 and end 100 give delta 20, deceleration -2000, mVelocity -20,
            // mDistance 20 and mDuration = 1000 * sqrt(-40 / -2000) ≈ 141 ms. The signs of delta
            // and the deceleration always make the square root's argument non-negative, and delta
            // 0 gives a 0 ms duration.
            final int delta = start - end;
            mDeceleration = getDeceleration(delta);
            mVelocity = -delta;
            mDistance = Math.abs(delta);
            mDuration = (int) (1000.0 * Math.sqrt(-2.0 * delta / mDeceleration));
        }

        private void fitOnBounceCurve(int start, int end, int velocity) {
            Object[] objArr = new Object[3];
            objArr[0] = Integer.valueOf(start);
            objArr[1] = Integer.valueOf(end);
            objArr[2] = Integer.valueOf(velocity);
            PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 11455, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }

            // Fit a quadratic spline to the scrolling animation
            final float durationToApex = -velocity / mDeceleration;
            final float velocitySquared = (float) velocity * velocity;
            final float distanceToApex = velocitySquared / 2.0f / Math.abs(mDeceleration);
            final float distanceToEdge = Math.abs(end - start);
            final float totalDuration = (float) Math.sqrt(
                    2.0 * (distanceToApex + distanceToEdge) / Math.abs(mDeceleration));
            // Times here are in seconds. durationToApex is how long the current velocity takes to
            // stop, and totalDuration is how long the fall from the apex back to the edge takes,
            // so their difference is the time already spent since leaving the edge. mStartTime is
            // pushed back by that many milliseconds, mStart becomes the edge, and mVelocity
            // becomes the speed the axis had there.
            mStartTime -= (int) (1000.0f * (totalDuration - durationToApex));
            mStart = end;
            mVelocity = (int) (-mDeceleration * totalDuration);
        }

        public boolean updateScroll() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11461, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }

            long timePassed = AnimationUtils.currentAnimationTimeMillis() - this.mStartTime;

            // At the very first instant nothing is recomputed; the result only says whether the
            // phase has any length.
            if (timePassed == 0) {
                return mDuration > 0;
            }

            // Past the end of the phase nothing is recomputed, and false signals the phase is
            // over. update is what starts the next one.
            if (timePassed > this.mDuration) {
                return false;
            }

            double distance = 0.0;
            switch (this.mState) {
                case SPLINE: {
                    // t is the elapsed fraction of the full spline duration, even when mDuration
                    // was shortened. The distance fraction is interpolated from SPLINE_POSITIONS,
                    // and the slope between the two samples gives the velocity. Example:
                    // mSplineDistance 900, mSplineDuration 600 and a slope of 1.5 give 1.5 * 900 /
                    // 600 * 1000 = 2250 px/s.
                    final float t = (float) timePassed / mSplineDuration;
                    final int index = (int) (NB_SAMPLES * t);
                    float distanceCoef = 1.f;
                    float velocityCoef = 0.f;
                    if (index < NB_SAMPLES) {
                        final float tInf = (float) index / NB_SAMPLES;
                        final float tSup = (float) (index + 1) / NB_SAMPLES;
                        final float dInf = SPLINE_POSITIONS[index];
                        final float dSup = SPLINE_POSITIONS[index + 1];
                        velocityCoef = (dSup - dInf) / (tSup - tInf);
                        distanceCoef = dInf + (t - tInf) * velocityCoef;
                    }

                    mCurrVelocity = velocityCoef * mSplineDistance / mSplineDuration * 1000.0f;
                    distance = distanceCoef * mSplineDistance;
                    break;
                }

                case CUBIC: {
                    // Distance follows the smoothstep 3t² - 2t³ of mDistance, in the sign of
                    // mVelocity. Velocity is 6(t² - t) times the same signed distance, which is
                    // zero at t = 0 and at t = 1.
                    final float t = (float) timePassed / mDuration;
                    final float t2 = t * t;
                    final float sign = Math.signum(mVelocity);
                    distance = (3.0f * t2 - 2.0f * t * t2) * (mDistance * sign);
                    mCurrVelocity = (-t + t2) * (sign * mDistance * 6.0f);
                    break;
                }

                case BALLISTIC: {
                    // Constant-deceleration kinematics with t in seconds: v = v0 + a t and d = v0
                    // t + a t² / 2.
                    final float t = timePassed / 1000.0f;
                    mCurrVelocity = mVelocity + mDeceleration * t;
                    distance = mVelocity * t + mDeceleration * t * t / 2.0f;
                    break;
                }

                default:
                    break;
            }
            Math.round(distance);
            return true;
        }


        public void computeDistanceFraction(float fraction) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Float.valueOf(fraction)}, this, changeQuickRedirect, false, 11445, new Class[]{Float.TYPE}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }

            Math.round(fraction * (this.mFinal - this.mStart));
        }
    }
}
