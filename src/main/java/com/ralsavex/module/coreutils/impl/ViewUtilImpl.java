/*
 * Implements ViewUtil with view helpers that keep no state apart from one cached font weight. It
 * tests a point against a view's rectangle in window coordinates, reads a view's window position,
 * puts an InputFilter at the front or back of a TextView's filter chain, and sets a TextView's
 * font weight. Each method first calls PatchProxy.proxy, and when the returned result reports
 * isSupported, it returns that result instead of running its own body.
 */
package com.ralsavex.module.coreutils.impl;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.interf.ViewUtil;

public final class ViewUtilImpl implements ViewUtil {

    /**
     * Handed to every PatchProxy.proxy call in this class, including the one in the static
     * getDefaultWeight.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The rectangle comes from getLocationInWindow plus the view's width and height, so x and y
     * must be window coordinates. Rect.contains includes the left and top edges but not the right
     * and bottom ones: a 100x50 view at (10, 20) contains (10, 20) but not (110, 20). A null view
     * contains nothing.
     */
    @Override
    public boolean containPoint(View view, int x, int y) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{view, x, y}, this, changeQuickRedirect, false,
                        3126, new Class[]{View.class, int.class, int.class},
                        boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (view == null) {
            return false;
        }
        final int[] locations = new int[2];
        view.getLocationInWindow(locations);
        Rect rect = new Rect(
                locations[0],
                locations[1],
                locations[0] + view.getWidth(),
                locations[1] + view.getHeight());
        return rect.contains(x, y);
    }

    /**
     * Reads getLocationInWindow, so the point is in window coordinates, the same frame
     * containPoint tests against.
     */
    @Override
    public Point getViewLeftTopPointInDisplay(@NonNull View view) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false,
                        3127, new Class[]{View.class},
                        Point.class);
        if (proxy.isSupported) {
            return (Point) proxy.result;
        }
        final int[] locations = new int[2];
        view.getLocationInWindow(locations);
        return new Point(locations[0], locations[1]);
    }

    /**
     * Prepends, so filters [A, B] become [F, A, B], which are set on the view and returned. A null
     * filter leaves the view untouched and returns its current filters. Nothing checks for
     * duplicates, so adding the same filter twice puts it in the chain twice.
     */
    @Override
    public InputFilter[] addInputFilterFirst(@NonNull TextView textView, InputFilter inputFilter) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{textView, inputFilter}, this, changeQuickRedirect, false,
                        3128, new Class[]{TextView.class, InputFilter.class},
                        InputFilter[].class);
        if (proxy.isSupported) {
            return (InputFilter[]) proxy.result;
        }
        if (inputFilter == null) {
            return textView.getFilters();
        }
        final InputFilter[] inputFilters = textView.getFilters();
        final InputFilter[] resultFilter = new InputFilter[inputFilters.length + 1];
        resultFilter[0] = inputFilter;
        System.arraycopy(inputFilters, 0, resultFilter, 1, inputFilters.length);
        textView.setFilters(resultFilter);
        return resultFilter;
    }

    /**
     * Appends instead, so [A, B] become [A, B, F]. The arraycopy only fills slots 0 to length-1,
     * which leaves the last slot, written just before it, intact.
     */
    @Override
    public InputFilter[] addInputFilterLast(@NonNull TextView textView, InputFilter inputFilter) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{textView, inputFilter}, this, changeQuickRedirect, false,
                        3129, new Class[]{TextView.class, InputFilter.class},
                        InputFilter[].class);
        if (proxy.isSupported) {
            return (InputFilter[]) proxy.result;
        }
        if (inputFilter == null) {
            return textView.getFilters();
        }
        InputFilter[] inputFilters = textView.getFilters();
        InputFilter[] resultFilter = new InputFilter[inputFilters.length + 1];
        resultFilter[inputFilters.length] = inputFilter;
        System.arraycopy(inputFilters, 0, resultFilter, 0, inputFilters.length);
        textView.setFilters(resultFilter);
        return resultFilter;
    }

    /**
     * A null view is ignored. A weight of -1 selects the default weight of a plain TextView, and
     * any other value is clamped into 1..1000, so 0 becomes 1 and 1200 becomes 1000.
     */
    @Override
    public void setTextFontWeight(@Nullable TextView textView, final int weight) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{textView, weight}, this, changeQuickRedirect, false,
                        3130, new Class[]{TextView.class, int.class},
                        void.class);
        if (proxy.isSupported) {
            return;
        }
        if (textView == null) {
            return;
        }
        final int fontWeight = weight == -1 ? getDefaultWeight(textView) : Math.max(1, Math.min(weight, 1000));
        Typeface t = textView.getTypeface();
        // With no typeface set, one is built from the default family at that weight, upright.
        if (t == null) {
            textView.setTypeface(Typeface.create((Typeface) null, fontWeight, false));
        } else if (t.getWeight() != fontWeight) {
            textView.setTypeface(Typeface.create(t, fontWeight, t.isItalic()));
        }
    }

    /**
     * Filled on the first default lookup and shared across all instances afterwards; nothing here
     * clears it.
     */
    private static Integer systemDefaultWeight;

    @RequiresApi(28)
    private static int getDefaultWeight(TextView textView) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{textView}, null, changeQuickRedirect, true,
                        3131, new Class[]{TextView.class},
                        int.class);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        if (systemDefaultWeight != null) {
            return systemDefaultWeight;
        }
        // A fresh TextView built from the caller's context shows the weight its default style
        // gives. When it has no typeface, 400 is stored instead.
        Typeface typeface = new TextView(textView.getContext()).getTypeface();
        if (typeface != null) {
            systemDefaultWeight = typeface.getWeight();
        } else {
            systemDefaultWeight = 400;
        }
        return systemDefaultWeight;
    }
}
