/*
 * Updates the label and image once an original image has finished loading. The label shows its
 * completed text, the media's content is switched to the new url, and the image view loads that
 * url without autoplay.
 */
package preview.load;

import android.widget.TextView;

import com.meituan.robust.PatchProxy;
import com.ralsavex.base.preview.luxury.OriginalDownloadListener;
import com.ralsavex.uilib.image.zoomable.subscale.ExcellentDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.vo.MediaVo;

public final class CompleteRunnable implements Runnable {
    public final TextView textView;
    public final MediaVo media;
    public final String url;
    public final ExcellentDraweeView imageView;
    @Override
    public final void run() {
        TextView textView = this.textView;
        MediaVo mediaVo = this.media;
        String str = this.url;
        ExcellentDraweeView excellentDraweeView = this.imageView;
        // The guard uses OriginalDownloadListener's redirect with a null target, so a patch there
        // can replace this whole update.
        if (!PatchProxy.proxy(new Object[]{textView, mediaVo, str, excellentDraweeView}, null, OriginalDownloadListener.changeQuickRedirect, true, 1755, new Class[]{TextView.class, MediaVo.class, String.class, ExcellentDraweeView.class}, Void.TYPE).isSupported) {
            textView.setText("已完成");
            // Storing the url in the media means later getContent reads return the downloaded
            // image's url rather than the old content.
            mediaVo.setContent(str);
            UIImageUtils.setImageUrlNoAutoPlay(excellentDraweeView, str);
        }
    }

    public CompleteRunnable(TextView textView, MediaVo mediaVo, String str, ExcellentDraweeView excellentDraweeView) {
        this.textView = textView;
        this.media = mediaVo;
        this.url = str;
        this.imageView = excellentDraweeView;
    }
}
