/*
 * Declares view geometry tests, font-weight setting, and helpers that place an InputFilter at the
 * start or end of a TextView's filters.
 */
package com.ralsavex.module.coreutils.interf;

import android.graphics.Point;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ViewUtil {

    Point getViewLeftTopPointInDisplay(@NonNull View target);

    boolean containPoint(View target, int x, int y);

    /**
     * 默认字重
     */
    int TEXT_FONT_WEIGHT_DEFAULT = -1;

    /**
     * Pass TEXT_FONT_WEIGHT_DEFAULT for the default weight; the target is Nullable.
     */
    void setTextFontWeight(@Nullable TextView target, int weight);

    /**
     * 将过滤器添加到TextView已有过滤器的最前面
     */
    InputFilter[] addInputFilterFirst(@NonNull TextView target, InputFilter inputFilter);

    InputFilter[] addInputFilterLast(@NonNull TextView target, InputFilter inputFilter);

}
