/*
 * Shows the shared poster-generation failure message. It holds no state, so the single INSTANCE
 * can be posted any number of times.
 */
package share.poster.callback.main.tasks;

import com.ralsavex.base.share.utils.PosterShareUtil;

/**
 * 主线程提示：海报未生成，海报生成失败
 */
public final class BitmapNullRunnable implements Runnable {
    public static final BitmapNullRunnable INSTANCE = new BitmapNullRunnable();

    @Override
    public void run() {
        PosterShareUtil.showGenerateFailed();
    }
}
