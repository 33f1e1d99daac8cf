/*
 * Shows the shared poster-generation failure message. It is stateless, so the one INSTANCE is
 * reused for every post.
 */
package share.poster.callback.main.tasks;

import com.ralsavex.base.share.utils.PosterShareUtil;

/**
 * 主线程提示：海报图片转换失败，海报生成失败
 */
public final class EmptyBytesRunnable implements Runnable {
    public static final EmptyBytesRunnable INSTANCE = new EmptyBytesRunnable();

    @Override
    public void run() {
        PosterShareUtil.showGenerateFailed();
    }
}
