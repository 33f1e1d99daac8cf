package preview.load;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.meituan.robust.PatchProxy;
import com.ralsavex.base.preview.luxury.OriginalDownloadListener;

/**
 * Fades the label out over 600 ms and hides it.
 */
public final class HideTextRunnable implements Runnable {
    public final TextView textView;
    @Override
    public final void run() {
        TextView textView = this.textView;
        if (!PatchProxy.proxy(new Object[]{textView}, null, OriginalDownloadListener.changeQuickRedirect, true, 1754, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(600);
            textView.startAnimation(alphaAnimation);
            // GONE is set at the same moment the animation starts, so the label leaves layout at
            // once while the fade plays.
            textView.setVisibility(View.GONE);
        }
    }

    public HideTextRunnable(TextView textView) {
        this.textView = textView;
    }
}
