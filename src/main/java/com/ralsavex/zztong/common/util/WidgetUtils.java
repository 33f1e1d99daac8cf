/*
 * Detects repeated clicks on one view by keeping the time of the last accepted click in a view
 * tag. The one-argument form uses an 800 ms window.
 */
package com.ralsavex.zztong.common.util;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.zztong.R;

public final class WidgetUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @return true:双击了，false:非双击
     */
    public static boolean isFastDoubleClick(View v) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 16202, new Class[]{View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return isFastDoubleClick(v, 800);
    }

    public static boolean isFastDoubleClick(View v, long doubleClickInterval) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Long(doubleClickInterval)}, null, changeQuickRedirect, true, 16203, new Class[]{View.class, Long.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (v != null) {
            Long lastClickTime = 0L;
            try {
                // If the tag holds another type, the cast throws and the exception is printed.
                // lastClickTime stays 0, so the click counts as a first click and the tag is
                // overwritten with a Long.
                lastClickTime = (Long) v.getTag(R.id.item_last_click_time);
                if (lastClickTime == null) {
                    lastClickTime = 0L;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //本次点击间隔
            long currentGap = System.currentTimeMillis() - lastClickTime;
            //本次点击时间
            lastClickTime = System.currentTimeMillis();
            //双击
            if (currentGap < doubleClickInterval && currentGap > 0) {
                return true;
            } else {
                //保存本次点击时间
                v.setTag(R.id.item_last_click_time, lastClickTime);
            }
        }
        // A null view is never reported as a double click.
        return false;
    }


    public WidgetUtils() {
    }

    public interface WidgetClickDuration {
    }

}
