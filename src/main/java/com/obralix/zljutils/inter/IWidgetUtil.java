/*
 * Contract for detecting repeated clicks on a view.
 */
package com.obralix.zljutils.inter;

import android.view.View;

public interface IWidgetUtil {
    /**
     * True when the same view was clicked again within the fast-click interval.
     */
    boolean isFastClick(View view);
}
