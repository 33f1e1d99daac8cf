/*
 * Shows a download progress fraction on the label as a whole percentage, unless a patch on
 * OriginalDownloadListener handles the update.
 */
package preview.load;

import android.widget.TextView;

import com.meituan.robust.PatchProxy;
import com.ralsavex.base.preview.luxury.OriginalDownloadListener;

public final class ProgressTextRunnable implements Runnable {
    public final TextView textView;
    public final Float progress;
    @Override
    public final void run() {
        TextView textView = this.textView;
        Float f = this.progress;
        if (!PatchProxy.proxy(new Object[]{textView, f}, null, OriginalDownloadListener.changeQuickRedirect, true, 1756, new Class[]{TextView.class, Float.class}, Void.TYPE).isSupported) {
            // The float is scaled and truncated toward zero: 0.456f gives 45.6, cast to 45, shown
            // as 45%; a null progress throws.
            textView.setText(((int) (f.floatValue() * 100.0f)) + "%");
        }
    }

    public ProgressTextRunnable(TextView textView, Float f) {
        this.textView = textView;
        this.progress = f;
    }
}
