/*
 * Carries the generated poster bytes, the share proxy and an optional listener. When run, it first
 * stores the image on the proxy and then notifies the listener.
 */
package share.poster.callback.main.tasks;

import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.base.share.utils.PosterShareUtil;

/**
 * 主线程：海报图片交给分享内容，再通知海报已生成
 */
public final class PosterReadyRunnable implements Runnable {
    public final ShareInfoProxy proxy;
    public final byte[] posterBytes;
    public final PosterShareUtil.PosterGenerateListener listener;

    public PosterReadyRunnable(ShareInfoProxy proxy, byte[] posterBytes, PosterShareUtil.PosterGenerateListener listener) {
        this.proxy = proxy;
        this.posterBytes = posterBytes;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The bytes are stored before onSuccess, so a listener that starts sharing already finds
        // the image on the proxy.
        proxy.setImageBytes(posterBytes);
        // The listener may be null. The image is still stored in that case.
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
