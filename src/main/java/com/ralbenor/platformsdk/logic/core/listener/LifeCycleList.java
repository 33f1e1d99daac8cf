/*
 * Ordered list of page lifecycle handlers walked by a public cursor. A caller loops with hasNext
 * and next, then resets position before the next walk.
 */
package com.ralbenor.platformsdk.logic.core.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * 生命周期处理器循环器：按加入顺序用 position 游标逐个取出处理器，循环完由调用方把 position 归 0。
 */
public class LifeCycleList {

    public final List<LifeCycle> callbacks = new ArrayList<>();

    public int position = 0;

    public boolean hasNext() {
        return position < callbacks.size();
    }

    public LifeCycle next() {
        // Post-increment returns the current handler and advances, so calling next past the end
        // throws IndexOutOfBoundsException.
        return callbacks.get(position++);
    }

    /**
     * 页面生命周期处理器
     */
    public interface LifeCycle {
        void onResume();

        void onPause();

        void onStop();

        void onDestroy();

        /**
         * @return true 表示已处理返回键，页面不再执行默认返回
         */
        boolean onBackPressed();
    }
}
