/*
 * Resets the download label after a failed load, unless a patch on OriginalDownloadListener
 * handles it. The label shows its view-original text again, and a custom toast reports the
 * failure.
 */
package preview.load;

import android.widget.TextView;

import com.meituan.robust.PatchProxy;
import com.ralsavex.base.preview.luxury.OriginalDownloadListener;
import com.ralsavex.uilib.crouton.ZZCustomToastV2;

public final class ShowLoadFailedRunnable implements Runnable {
    public final TextView textView;
    @Override
    public final void run() {
        TextView textView = this.textView;
        if (!PatchProxy.proxy(new Object[]{textView}, null, OriginalDownloadListener.changeQuickRedirect, true, 1753, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            textView.setText("查看原图");
            // Making the label clickable again lets the user retry, undoing the
            // setClickable(false) from the download click.
            textView.setClickable(true);
            ZZCustomToastV2.makeText(textView.getContext(), "加载失败", 5).display();
        }
    }

    public ShowLoadFailedRunnable(TextView textView) {
        this.textView = textView;
    }
}
