/*
 * Draws a pull-to-refresh loading indicator: a larger center disk and two smaller side circles
 * that slide along the view's middle line, each joined to the center by a filled Bezier bridge
 * that thins and fades as they separate and vanishes past breakDistance. onDraw places the side
 * circles from status and the two move distances. For each side it draws the bridge, recolours the
 * shared sidePaint by distance, draws the circle, and redraws the center disk grown as that circle
 * approaches. The distances come from the setters in status 1, or from the inner Animation
 * classes, which write them and invalidate; setStatus chains these so status 2 hands off to 3, and
 * 3 and 4 start each other while runnable is true. Almost every method first asks PatchProxy.proxy
 * whether a redirect handles the call and, if isSupported, returns early with that result instead
 * of running its body.
 */
package com.ralsavex.uilib.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.util.impl.UtilGetter;

/**
 * All geometry is in pixels along a horizontal line through the view center; M in the comments
 * below means maxDistance.
 */
public class RefreshLoading extends View {
    /**
     * Passed to every PatchProxy.proxy call; whatever it holds decides whether a method body is
     * bypassed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Radius of the center disk; together with smallRadius it also sets the distance at which the
     * bridge starts to fade.
     */
    public float bigRadius;
    /**
     * Radius drawn for both side circles in every status.
     */
    public float smallRadius;
    /**
     * Fallback radii used when the layout attributes omit bigRadius or smallRadius; computed once
     * when the class loads.
     */
    public static final float defaultBigRadius = UtilGetter.getMathUtil().dp2px(5.0F);
    public static final float defaultSmallRadius = UtilGetter.getMathUtil().dp2px(4.0F);

    /**
     * Duration in milliseconds given to each sweep animation; replaced by the moveDuration
     * attribute in the constructor.
     */
    public int moveDuration = 1200;

    /**
     * Spacing unit M: side circles travel in multiples of it, and the unmeasured width reserves
     * 4M. The attribute default of 60 is taken as pixels, since getDimension returns its default
     * unconverted.
     */
    public float maxDistance = 60;

    /**
     * Center-to-center distance beyond which no bridge is drawn, the side circle gets the plain
     * side colour and the center disk stops growing. Defaults to two thirds of M, e.g. 40 for M =
     * 60.
     */
    public float breakDistance;

    /**
     * Offsets added to or subtracted from the side circles' positions in onDraw; how they map to
     * positions depends on status.
     */
    public float leftMoveDistance;
    public float rightMoveDistance;

    /**
     * sidePaint is recoloured per circle by updateCircleColor, so its colour is only meaningful
     * right after that call.
     */
    public Paint sidePaint;
    public Paint centerPaint;
    public Paint pathPaint;

    /**
     * Working circles rebuilt on every draw; their centers feed drawBridge, updateCircleColor and
     * drawSmallCircle.
     */
    public Circle leftCircle;

    public Circle rightCircle;

    /**
     * Center disk; checkIfCenterCircleChanged resets it at the start of every onDraw.
     */
    public Circle centerCircle;

    /**
     * Fraction by which the center disk grows at most, reached when a side circle sits on the
     * center; measureHeight reserves room for that size.
     */
    public float shrinkRatio = 0.3f;

    /**
     * Upper bound on the Bezier handle length, as a multiple of each circle's radius, before the
     * distance-based caps in drawBridge.
     */
    public float stretchRatio = 2f;

    /**
     * How much the bridge's spread fades between the touching distance and breakDistance: alpha
     * goes from 1 down to 1 - fadeRatio, 0.3 here.
     */
    public float fadeRatio = 0.7f;

    /**
     * Drawing and animation mode: 0 still, 1 driven by the setters, 2 the pre-load sweep, 3 and 4
     * the two alternating loading sweeps.
     */
    public int status = 1;

    /**
     * Checked by each animation's end listener to decide whether to start the next sweep.
     */
    public boolean runnable = true;

    /**
     * Reset and reused by every drawBridge call rather than allocated per frame.
     */
    public Path path;

    /**
     * Holds the most recently created sweep animation.
     */
    public Animation currentAnimation;

    public RefreshLoading(Context context) {
        this(context, null);
    }

    public RefreshLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the attributes, falling back to the class defaults; breakDistance's default is derived
     * from the already-read maxDistance, so it must be read after it. The three paints, the
     * circles and the path are created once here and reused by every draw.
     */
    public RefreshLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 12474, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RefreshLoading);
        moveDuration = ta.getInt(R.styleable.RefreshLoading_moveDuration, 1200);
        maxDistance = ta.getDimension(R.styleable.RefreshLoading_maxDistance, 60);
        breakDistance = ta.getDimension(R.styleable.RefreshLoading_breakDistance, maxDistance / 3 * 2);
        bigRadius = ta.getDimension(R.styleable.RefreshLoading_bigRadius, defaultBigRadius);
        smallRadius = ta.getDimension(R.styleable.RefreshLoading_smallRadius, defaultSmallRadius);
        // The TypedArray must be recycled once read and not touched afterwards.
        ta.recycle();

        sidePaint = new Paint();
        sidePaint.setColor(ContextCompat.getColor(getContext(), R.color.loading_side));
        sidePaint.setAntiAlias(true);
        sidePaint.setStyle(Paint.Style.FILL);

        centerPaint = new Paint();
        centerPaint.setColor(ContextCompat.getColor(getContext(), R.color.loading_center));
        centerPaint.setAntiAlias(true);
        centerPaint.setStyle(Paint.Style.FILL);

        // pathPaint gets its colour in drawBridge right before each use.
        pathPaint = new Paint();
        pathPaint.setAntiAlias(true);

        leftCircle = new Circle();
        rightCircle = new Circle();
        centerCircle = new Circle();

        path = new Path();
    }

    public float getMaxDistance() {
        return maxDistance;
    }

    /**
     * Order within each moving status matters. Each bridge is drawn before the circles so they
     * cover its ends. updateCircleColor must run right before each side circle's drawCircle
     * because both circles share sidePaint. The center disk is drawn last, over everything.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 12479, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // Recomputed every frame, so a resize recenters the drawing without any callback.
        checkIfCenterCircleChanged();
        switch (status) {
            // Status 0 stacks all three circles on the center, drawing the side circles with
            // whatever colour sidePaint last held.
            case 0:
                canvas.drawCircle(centerCircle.center[0], centerCircle.center[1], smallRadius, sidePaint);
                canvas.drawCircle(centerCircle.center[0], centerCircle.center[1], smallRadius, sidePaint);
                canvas.drawCircle(centerCircle.center[0], centerCircle.center[1], bigRadius, centerPaint);
                break;
            // Status 1: both side circles start on the center and move outward by the setter
            // distances, e.g. a leftMoveDistance of 30 puts the left circle 30 px left of center.
            case 1:
                leftCircle.center = new float[]{centerCircle.center[0] - leftMoveDistance, centerCircle.center[1]};
                leftCircle.radius = smallRadius;
                drawBridge(canvas, leftCircle, centerCircle, fadeRatio, stretchRatio, breakDistance);

                rightCircle.center = new float[]{centerCircle.center[0] + rightMoveDistance, centerCircle.center[1]};
                rightCircle.radius = smallRadius;
                drawBridge(canvas, rightCircle, centerCircle, fadeRatio, stretchRatio, breakDistance);

                updateCircleColor(leftCircle);
                canvas.drawCircle(centerCircle.center[0] - leftMoveDistance, centerCircle.center[1], smallRadius, sidePaint);
                updateCircleColor(rightCircle);
                canvas.drawCircle(centerCircle.center[0] + rightMoveDistance, centerCircle.center[1], smallRadius, sidePaint);

                drawSmallCircle(canvas, leftCircle, centerCircle, breakDistance);
                drawSmallCircle(canvas, rightCircle, centerCircle, breakDistance);
                break;
            // Pre-load: leftMoveDistance goes from 0 to M and rightMoveDistance from 0 to 2M. The
            // left circle therefore moves from center - M to center - 2M, and the right from
            // center + M to center - M, exactly the status 3 start positions.
            case 2:
                // pre load
                leftCircle.center = new float[]{centerCircle.center[0] - maxDistance - leftMoveDistance, centerCircle.center[1]};
                leftCircle.radius = smallRadius;
                drawBridge(canvas, leftCircle, centerCircle, fadeRatio, stretchRatio, breakDistance);

                rightCircle.center = new float[]{centerCircle.center[0] + maxDistance - rightMoveDistance, centerCircle.center[1]};
                rightCircle.radius = smallRadius;
                drawBridge(canvas, rightCircle, centerCircle, fadeRatio, stretchRatio, breakDistance);

                updateCircleColor(leftCircle);
                canvas.drawCircle(centerCircle.center[0] - maxDistance - leftMoveDistance, centerCircle.center[1], smallRadius, sidePaint);
                updateCircleColor(rightCircle);
                canvas.drawCircle(centerCircle.center[0] + maxDistance - rightMoveDistance, centerCircle.center[1], smallRadius, sidePaint);

                drawSmallCircle(canvas, leftCircle, centerCircle, breakDistance);
                drawSmallCircle(canvas, rightCircle, centerCircle, breakDistance);
                break;
            // Loading sweep to the right: both offsets go from 0 to 3M, so the left circle travels
            // from center - 2M to center + M and the right from center - M to center + 2M.
            case 3:
                // loading
                leftCircle.center = new float[]{centerCircle.center[0] - maxDistance * 2 + leftMoveDistance, centerCircle.center[1]};
                leftCircle.radius = smallRadius;
                drawBridge(canvas, leftCircle, centerCircle, fadeRatio, stretchRatio, breakDistance);

                rightCircle.center = new float[]{centerCircle.center[0] - maxDistance + rightMoveDistance, centerCircle.center[1]};
                rightCircle.radius = smallRadius;
                drawBridge(canvas, rightCircle, centerCircle, fadeRatio, stretchRatio, breakDistance);

                updateCircleColor(leftCircle);
                canvas.drawCircle(centerCircle.center[0] - maxDistance * 2 + leftMoveDistance, centerCircle.center[1], smallRadius, sidePaint);
                updateCircleColor(rightCircle);
                canvas.drawCircle(centerCircle.center[0] - maxDistance + rightMoveDistance, centerCircle.center[1], smallRadius, sidePaint);

                drawSmallCircle(canvas, leftCircle, centerCircle, breakDistance);
                drawSmallCircle(canvas, rightCircle, centerCircle, breakDistance);
                break;
            // Return sweep: the same 0 to 3M offsets are subtracted, taking the left circle from
            // center + M back to center - 2M and the right from center + 2M to center - M, where
            // status 3 picks them up.
            case 4:
                leftCircle.center = new float[]{centerCircle.center[0] + maxDistance - leftMoveDistance, centerCircle.center[1]};
                leftCircle.radius = smallRadius;
                drawBridge(canvas, leftCircle, centerCircle, fadeRatio, stretchRatio, breakDistance);

                rightCircle.center = new float[]{centerCircle.center[0] + maxDistance * 2 - rightMoveDistance, centerCircle.center[1]};
                rightCircle.radius = smallRadius;
                drawBridge(canvas, rightCircle, centerCircle, fadeRatio, stretchRatio, breakDistance);

                updateCircleColor(leftCircle);
                canvas.drawCircle(centerCircle.center[0] + maxDistance - leftMoveDistance, centerCircle.center[1], smallRadius, sidePaint);
                updateCircleColor(rightCircle);
                canvas.drawCircle(centerCircle.center[0] + maxDistance * 2 - rightMoveDistance, centerCircle.center[1], smallRadius, sidePaint);

                drawSmallCircle(canvas, leftCircle, centerCircle, breakDistance);
                drawSmallCircle(canvas, rightCircle, centerCircle, breakDistance);
                break;
        }
    }

    /**
     * Places centerCircle in the middle of the view with the big radius.
     */
    private void checkIfCenterCircleChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12484, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Integer division truncates, so a 101 px wide view centers at 50.
        centerCircle.center[0] = getWidth() / 2;
        centerCircle.center[1] = getHeight() / 2;
        centerCircle.radius = bigRadius;
    }

    /**
     * Builds a closed shape from two points on circle1's rim to two on circle2's rim, joined by
     * cubic curves, and fills it with the center colour. Nothing is drawn when either radius is 0,
     * when the centers are farther than breakDistance apart, or when one circle lies inside the
     * other.
     */
    public final void drawBridge(Canvas canvas, Circle circle1, Circle circle2, float fadeRatio, float stretchRatio,
                            float breakDistance) {
        if (PatchProxy.proxy(new Object[]{canvas, circle1, circle2, fadeRatio, stretchRatio, breakDistance}, this, changeQuickRedirect, false, 12480, new Class[]{Canvas.class, Circle.class, Circle.class, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //绘制贝塞尔曲线时用到的控制点
        final float[] controlPoint1;
        final float[] controlPoint2;
        final float[] controlPoint3;
        final float[] controlPoint4;
        // The rectangles, and the radius and center values read back from them, only restate
        // circle1 and circle2.
        RectF rect1 = new RectF();
        rect1.left = circle1.center[0] - circle1.radius;
        rect1.top = circle1.center[1] - circle1.radius;
        rect1.right = rect1.left + circle1.radius * 2;
        rect1.bottom = rect1.top + circle1.radius * 2;

        RectF rect2 = new RectF();
        rect2.left = circle2.center[0] - circle2.radius;
        rect2.top = circle2.center[1] - circle2.radius;
        rect2.right = rect2.left + circle2.radius * 2;
        rect2.bottom = rect2.top + circle2.radius * 2;

        float radius1 = rect1.width() / 2;
        float radius2 = rect2.width() / 2;
        float[] center1 = new float[]{rect1.centerX(), rect1.centerY()};
        float[] center2 = new float[]{rect2.centerX(), rect2.centerY()};

        float distanceBetweenOrigin = distance(center1, center2);
        // The containment test also keeps (radius1 - radius2) / distance inside acos's domain and
        // keeps the distance above zero for the divisions below.
        if (radius1 == 0 || radius2 == 0
                || distanceBetweenOrigin > breakDistance
                || distanceBetweenOrigin <= Math.abs(radius1 - radius2)) {
            return;
        }


        //θ1 圆1的辅助角
        float theta1 = 0;
        //θ2	圆2的辅助角
        float theta2 = 0;
        // When the circles overlap, theta1 and theta2 are the law-of-cosines angles at each center
        // between the center line and an intersection point. When the circles are apart, both stay
        // 0, so the anchor points fall back toward the center line.
        if (distanceBetweenOrigin < radius1 + radius2) {
            theta1 = (float) Math.acos((radius1 * radius1 + distanceBetweenOrigin * distanceBetweenOrigin - radius2 * radius2) / (2 * radius1 * distanceBetweenOrigin));
            theta2 = (float) Math.acos((radius2 * radius2 + distanceBetweenOrigin * distanceBetweenOrigin - radius1 * radius1) / (2 * radius2 * distanceBetweenOrigin));
        }

        //从原点圆1到圆2的向量
        float[] o1ToO2Vector = new float[]{center2[0] - center1[0], center2[1] - center1[1]};

        //两圆距离超过大小圆半径之和后，按距离逐渐衰减
        final float alpha;
        // alpha is 1 up to the distance bigRadius + smallRadius and falls linearly to 1 -
        // fadeRatio at breakDistance. With radii 10 and 8, breakDistance 40 and fadeRatio 0.7, a
        // distance of 29 gives 1 - 11 * 0.7 / 22 = 0.65. It uses the fields, not the passed
        // circles' radii.
        if (distanceBetweenOrigin > bigRadius + smallRadius) {
            alpha = 1 - (distanceBetweenOrigin - (bigRadius + smallRadius)) * fadeRatio / (breakDistance - (bigRadius + smallRadius));
        } else {
            alpha = 1;
        }

        //圆心到圆心向量与x轴夹角
        float theta0 = (float) Math.atan2(o1ToO2Vector[1], o1ToO2Vector[0]);
        //   向量中点到中轴线夹角
        float theta3 = (float) Math.acos((radius1 - radius2) / distanceBetweenOrigin);

        // theta0 is the direction from circle1 to circle2, and theta3 is the angle of the outer
        // common tangent's touch point from that direction. Each anchor angle is blended by alpha.
        // At alpha 1 the points sit on the outer tangent, so the bridge is as wide as the circles;
        // as alpha falls they swing toward the intersection points or the center line, narrowing
        // the neck.
        float theta6 = alpha * (theta3 - theta1);
        float angle = theta0 + theta1 + theta6;
        float angle2 = theta0 - theta1 - theta6;
        // The same blend for circle2, measured from the direction pointing back at circle1: at
        // alpha 1, angle3 reduces to theta0 + theta3, matching circle1's tangent side.
        double theta7 = alpha * (Math.PI - theta2 - theta3);
        float angle3 = (float) (theta0 + Math.PI - theta2 - theta7);
        float angle4 = (float) (theta0 - Math.PI + theta2 + theta7);

        float[] vector1 = polarToVector(angle, radius1);
        float[] vector2 = polarToVector(angle2, radius1);

        float[] vector3 = polarToVector(angle3, radius2);
        float[] vector4 = polarToVector(angle4, radius2);

        // Rim points 1 and 3 lie on one side of the center line, and 2 and 4 on the other.
        controlPoint1 = new float[]{vector1[0] + center1[0], vector1[1] + center1[1]};
        controlPoint2 = new float[]{vector2[0] + center1[0], vector2[1] + center1[1]};
        controlPoint3 = new float[]{vector3[0] + center2[0], vector3[1] + center2[1]};
        controlPoint4 = new float[]{vector4[0] + center2[0], vector4[1] + center2[1]};

        float[] controlPointV1V3 = new float[]{controlPoint1[0] - controlPoint3[0], controlPoint1[1] - controlPoint3[1]};
        //乘以一个系数，按中心距离对齐
        float ratio = alpha * stretchRatio;
        float v13Length;
        // A redirect can supply the length from point 1 to point 3; otherwise it is the plain
        // Euclidean length.
        PatchProxyResult v13Result = PatchProxy.proxy(new Object[]{controlPointV1V3}, this, changeQuickRedirect, false, 12489, new Class[]{float[].class}, Float.TYPE);
        if (v13Result.isSupported) {
            v13Length = (Float) v13Result.result;
        } else {
            v13Length = (float) Math.sqrt(controlPointV1V3[0] * controlPointV1V3[0] + controlPointV1V3[1] * controlPointV1V3[1]);
        }
        ratio = Math.min(ratio, v13Length / (radius1 + radius2));
        //越接近，ratio越小
        ratio = ratio * Math.min(1, 2 * distanceBetweenOrigin / (radius1 + radius2));
        float theta5_v1 = radius1 * ratio;
        float theta5_v2 = radius2 * ratio;

        // Each handle runs perpendicular to its anchor's radius, so every curve leaves the rim
        // tangentially, with length radius times ratio.
        float[] distence1To4 = polarToVector(angle2 + (float)Math.PI /  2, theta5_v1);

        float[] distence3To2 = polarToVector(angle3 + (float)Math.PI /  2, theta5_v2);

        float[] distence3To4 = polarToVector(angle4 - (float)Math.PI / 2, theta5_v2);

        float[] distence1To2 = polarToVector(angle - (float)Math.PI / 2, theta5_v1);

        // Path: rim point 1, curve to 3, straight to 4, curve back to 2, straight to 1. The
        // straight segments are chords covered by the circles drawn afterwards.
        path.reset();
        path.moveTo(controlPoint1[0], controlPoint1[1]);// 此点为多边形的起点
        path.cubicTo(controlPoint1[0] + distence1To2[0], controlPoint1[1] + distence1To2[1], controlPoint3[0] + distence3To2[0], controlPoint3[1] + distence3To2[1], controlPoint3[0], controlPoint3[1]);
        path.lineTo(controlPoint4[0], controlPoint4[1]);
        path.cubicTo(controlPoint4[0] + distence3To4[0], controlPoint4[1] + distence3To4[1], controlPoint2[0] + distence1To4[0], controlPoint2[1] + distence1To4[1], controlPoint2[0], controlPoint2[1]);
        path.lineTo(controlPoint1[0], controlPoint1[1]);
        path.close();
        pathPaint.setColor(ContextCompat.getColor(getContext(), R.color.loading_center));
        canvas.drawPath(path, pathPaint);
    }

    /**
     * Draws the center disk, always at centerCircle's position, with radius circle2.radius grown
     * by up to shrinkRatio as circle1 nears. onDraw calls it once per side with the same paint, so
     * the visible disk is the larger of the two.
     */
    public final void drawSmallCircle(Canvas canvas, Circle circle1, Circle circle2, float breakDistance) {
        if (PatchProxy.proxy(new Object[]{canvas, circle1, circle2, breakDistance}, this, changeQuickRedirect, false, 12481, new Class[]{Canvas.class, Circle.class, Circle.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        float distanceBetweenOrigin = Math.abs(distance(circle1.center, circle2.center));
        float endDis = circle2.radius;
        if (distanceBetweenOrigin > breakDistance) {
            canvas.drawCircle(centerCircle.center[0], centerCircle.center[1], endDis, centerPaint);
        } else {
            // Growth is linear in how far inside breakDistance circle1 is: radius 10, distance 20,
            // breakDistance 40 and shrinkRatio 0.3 give 10 * (1 + 0.5 * 0.3) = 11.5, and distance
            // 0 gives 13.
            float r_1 = endDis * (1 + (1 - distanceBetweenOrigin / breakDistance) * shrinkRatio);  //氧气球快破开时，中心小球最大半径
            canvas.drawCircle(centerCircle.center[0], centerCircle.center[1], r_1, centerPaint);
        }
    }

    /**
     * Euclidean distance between two points given as {x, y} arrays; a redirect may return its own
     * result instead.
     */
    public final float distance(float[] point1, float[] point2) {
        Class cls = float[].class;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{point1, point2}, this, changeQuickRedirect, false, 12487, new Class[]{cls, cls}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        float deltaX = point1[0] - point2[0];
        float deltaY = point1[1] - point2[1];
        return (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
    }

    /**
     * Converts an angle in radians and a length to an {x, y} offset; because canvas y grows
     * downward, positive angles turn clockwise on screen.
     */
    public final float[] polarToVector(float angle, float length) {
        Object[] args = {new Float(angle), new Float(length)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[2];
        Class cls = Float.TYPE;
        paramTypes[0] = cls;
        paramTypes[1] = cls;
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 12488, paramTypes, float[].class);
        if (result.isSupported) {
            return (float[]) result.result;
        }
        return new float[]{(float) (Math.cos(angle) * length), (float) (Math.sin(angle) * length)};
    }

    /**
     * Sets sidePaint for the next side circle: the side colour beyond breakDistance, the center
     * colour closer than bigRadius + 2 * smallRadius, and a blend in between. With radii 10 and 8
     * that threshold is 26, so at breakDistance 40 a distance of 33 blends halfway.
     */
    public final void updateCircleColor(Circle movingCircle) {
        if (PatchProxy.proxy(new Object[]{movingCircle}, this, changeQuickRedirect, false, 12475, new Class[]{Circle.class}, Void.TYPE).isSupported) {
            return;
        }
        float startDistance = bigRadius + smallRadius * 2;
        float distance = distance(movingCircle.center, centerCircle.center);
        if (distance > breakDistance) {
            sidePaint.setColor(ContextCompat.getColor(getContext(), R.color.loading_side));
        } else if (distance < startDistance) {
            sidePaint.setColor(ContextCompat.getColor(getContext(), R.color.loading_center));
        } else {
            sidePaint.setColor(getTextColor(ContextCompat.getColor(getContext(), R.color.loading_center), ContextCompat.getColor(getContext(), R.color.loading_side), (distance - startDistance) / (breakDistance - startDistance)));
        }

    }

    /**
     * Interpolates each ARGB channel linearly, where radio 0 yields startColor and 1 yields
     * endColor. Each step truncates toward startColor's value, e.g. red from 0x20 to 0xA0 at radio
     * 0.25 gives 0x20 + 0x20 = 0x40.
     */
    private int getTextColor(int startColor, int endColor, float radio) {
        int redStart = (startColor >> 16) & 0xff;
        int redEnd = (endColor >> 16) & 0xff;
        int blueStart = startColor & 0xff;
        int blueEnd = endColor & 0xff;
        int greenStart = (startColor >> 8) & 0xff;
        int greenEnd = (endColor >> 8) & 0xff;
        int alphaStart = (startColor >> 24) & 0xff;
        int alphaEnd = (endColor >> 24) & 0xff;

        int red = redStart + (int) ((redEnd - redStart) * radio);
        int blue = blueStart + (int) ((blueEnd - blueStart) * radio);
        int green = greenStart + (int) ((greenEnd - greenStart) * radio);
        int alpha = alphaStart + (int) ((alphaEnd - alphaStart) * radio);
        int color = blue | (red << 16) | (green << 8) | (alpha << 24);
        return color;

    }

    /**
     * Only EXACTLY specs are used as given; AT_MOST and UNSPECIFIED both get the content size,
     * even when it exceeds an AT_MOST limit.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 12476, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureWidth(int measureSpec) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(measureSpec)}, this, changeQuickRedirect, false, 12478, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            return specSize;
        } else {
            // Content width spans the outermost side-circle centers at center ± 2M plus one side
            // radius on each end: with M 60 and smallRadius 8, that is 240 + 16 = 256 plus
            // padding.
            return (int) (getPaddingLeft() + maxDistance * 4 + smallRadius * 2 + getPaddingRight());
        }
    }

    private int measureHeight(int measureSpec) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(measureSpec)}, this, changeQuickRedirect, false, 12477, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            return specSize;
        } else {
            // Content height fits the center disk at its largest, bigRadius * (1 + shrinkRatio),
            // rounded to nearest: a radius of 10 gives 26.
            return getPaddingTop() + (int) (bigRadius * (1 + shrinkRatio) * 2 + 0.5f) + getPaddingBottom();
        }
    }

    /**
     * Redraws only when the value actually changes; used in status 1, while the animations write
     * the field directly.
     */
    public void setLeftMoveDistance(float leftMoveDistance) {
        if (PatchProxy.proxy(new Object[]{new Float(leftMoveDistance)}, this, changeQuickRedirect, false, 12485, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.leftMoveDistance != leftMoveDistance) {
            this.leftMoveDistance = leftMoveDistance;
            invalidate();
        }
    }

    public void setRightMoveDistance(float rightMoveDistance) {
        if (PatchProxy.proxy(new Object[]{new Float(rightMoveDistance)}, this, changeQuickRedirect, false, 12486, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.rightMoveDistance != rightMoveDistance) {
            this.rightMoveDistance = rightMoveDistance;
            invalidate();
        }
    }

    /**
     * Turning this off cancels the running animation; the end listeners read runnable to stop the
     * status chain instead of starting the next sweep.
     */
    public void setRunnable(boolean runnable) {
        if (PatchProxy.proxy(new Object[]{new Byte(runnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12483, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.runnable = runnable;
        if (!runnable) {
            clearAnimation();
        }
    }

    /**
     * Each animated case replaces the running animation through startAnimation. Status 0 only
     * stores the value, and status 1 zeroes both offsets without invalidating, so the change shows
     * on the next draw.
     */
    public void setStatus(int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 12482, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.status = status;
        switch (status) {
            case 1:
                rightMoveDistance = 0;
                leftMoveDistance = 0;
                break;
            case 2:
                // If either of these redirect checks is supported, setStatus returns without
                // starting anything, after status has already been stored.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12490, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                currentAnimation = new PreAnimation();
                currentAnimation.setDuration(moveDuration);
                // When the pre-load sweep ends, the chain continues into status 3 if still
                // runnable; otherwise both offsets are zeroed.
                currentAnimation.setAnimationListener(new AnimationListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 12494, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (runnable) {
                            setStatus(3);
                            startLoadAnimation();
                        } else {
                            rightMoveDistance = 0;
                            leftMoveDistance = 0;
                        }
                    }
                });
                startAnimation(currentAnimation);
                break;
            case 3:
                startLoadAnimation();
                break;
            case 4:
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12492, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Here the right sweep waits 200 ms, the reverse of startLoadAnimation, so on the
                // way back the left circle starts first.
                AnimationSet animationSet = new AnimationSet(true);

                currentAnimation = new LeftLoadAnimation();
                currentAnimation.setDuration(moveDuration);
                animationSet.addAnimation(currentAnimation);

                currentAnimation = new RightLoadAnimation();
                currentAnimation.setDuration(moveDuration);
                currentAnimation.setStartOffset(200L);
                animationSet.addAnimation(currentAnimation);

                // The set's interpolator applies to both children because true was passed to the
                // AnimationSet constructor.
                animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
                // Ending status 4 starts status 3, whose sweep leads back to 4, so the two
                // alternate until runnable turns false.
                animationSet.setAnimationListener(new AnimationListenerAdapter() {


                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 12496, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (runnable) {
                            setStatus(3);
                        }
                    }
                });
                startAnimation(animationSet);
                break;
        }
    }

    /**
     * Builds the status 3 sweep with the left animation delayed by 200 ms; when it ends it moves
     * to status 4 while runnable, and otherwise zeroes both offsets.
     */
    public final void startLoadAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12491, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AnimationSet animationSet = new AnimationSet(true);

        currentAnimation = new LeftLoadAnimation();
        currentAnimation.setDuration(moveDuration);
        currentAnimation.setStartOffset(200L);
        animationSet.addAnimation(currentAnimation);

        currentAnimation = new RightLoadAnimation();
        currentAnimation.setDuration(moveDuration);
        animationSet.addAnimation(currentAnimation);

        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 12495, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (runnable) {
                    setStatus(4);
                } else {
                    rightMoveDistance = 0;
                    leftMoveDistance = 0;
                }
            }
        });
        startAnimation(animationSet);
    }

    /**
     * Drives the status 2 offsets linearly in interpolated time, left to M and right to 2M,
     * redrawing each frame.
     */
    public class PreAnimation extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            if (PatchProxy.proxy(new Object[]{new Float(interpolatedTime), t}, this, changeQuickRedirect, false, 12498, new Class[]{Float.TYPE, Transformation.class}, Void.TYPE).isSupported) {
                return;
            }
            super.applyTransformation(interpolatedTime, t);
            leftMoveDistance = maxDistance * interpolatedTime;
            rightMoveDistance = 2 * maxDistance * interpolatedTime;
            invalidate();
        }
    }

    /**
     * Moves the left offset from 0 to 3M over its duration; the constructor zeroes it so a new
     * sweep begins from the start position.
     */
    public class LeftLoadAnimation extends Animation {

        public LeftLoadAnimation() {
            leftMoveDistance = 0;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            if (PatchProxy.proxy(new Object[]{new Float(interpolatedTime), t}, this, changeQuickRedirect, false, 12497, new Class[]{Float.TYPE, Transformation.class}, Void.TYPE).isSupported) {
                return;
            }
            super.applyTransformation(interpolatedTime, t);
            leftMoveDistance = interpolatedTime * maxDistance * 3;
            invalidate();
        }
    }

    /**
     * Mirror of LeftLoadAnimation for the right offset.
     */
    public class RightLoadAnimation extends Animation {

        public RightLoadAnimation() {
            rightMoveDistance = 0;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            if (PatchProxy.proxy(new Object[]{new Float(interpolatedTime), t}, this, changeQuickRedirect, false, 12499, new Class[]{Float.TYPE, Transformation.class}, Void.TYPE).isSupported) {
                return;
            }
            super.applyTransformation(interpolatedTime, t);
            rightMoveDistance = interpolatedTime * maxDistance * 3;
            invalidate();
        }
    }

    /**
     * Mutable {x, y} center and radius; onDraw replaces the center array of the side circles on
     * every frame rather than editing it.
     */
    public class Circle {
        public float[] center = new float[2];
        public float radius;
    }

    /**
     * Empty listener, so the anonymous listeners above need only override onAnimationEnd.
     */
    public abstract class AnimationListenerAdapter implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

}
