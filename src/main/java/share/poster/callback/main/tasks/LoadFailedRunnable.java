/*
 * Shows the shared poster-generation failure message. It is stateless, so the single INSTANCE can
 * be posted repeatedly.
 */
package share.poster.callback.main.tasks;

import com.ralsavex.base.share.utils.PosterShareUtil;

/**
 * 主线程提示：海报图片加载失败，海报生成失败
 */
public final class LoadFailedRunnable implements Runnable {
    public static final LoadFailedRunnable INSTANCE = new LoadFailedRunnable();

    @Override
    public void run() {
        PosterShareUtil.showGenerateFailed();
    }
}
