/*
 * A process-wide singleton keeps a weak reference to one FrameLayout container, and finds an
 * activity's content frame through its window's decor view. Because the reference is weak, the
 * manager never keeps a closed page's views alive.
 */
package com.ralbenor.floatingball;

import android.app.Activity;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * <p/>
 * Feature: 悬浮窗管理，记录悬浮球当前绑定的页面容器
 */

public class FloatingViewManager implements IFloatingView {

    public static volatile FloatingViewManager instance;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the lock makes racing threads create only one.
     */
    public static FloatingViewManager getInstance() {
        if (instance == null) {
            synchronized (FloatingViewManager.class) {
                if (instance == null) {
                    instance = new FloatingViewManager();
                }
            }
        }
        return instance;
    }

    /**
     * 当前绑定的页面内容容器
     */
    public WeakReference<FrameLayout> mContainerRef;

    /**
     * 页面的内容容器（android.R.id.content），页面为空时返回 null
     */
    public FrameLayout getContentFrame(Activity activity) {
        if (activity == null) {
            return null;
        }
        // android.R.id.content is the frame that holds the layout passed to setContentView.
        return activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }
}
