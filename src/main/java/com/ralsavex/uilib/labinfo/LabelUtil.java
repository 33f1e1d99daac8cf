/*
 * Loads a label image URL into a drawee view. A null view is ignored, and a null or empty URL
 * clears the image. URLs ending in png go through UIImageUtils without autoplay; any other URL
 * gets a Fresco controller that plays animations automatically.
 */
package com.ralsavex.uilib.labinfo;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ralsavex.uilib.label.R;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.util.impl.UtilGetter;

/**
 * 标签类  通用 静态方法 抽取
 *
 */
public class LabelUtil {

    /**
     * 加载标签
     *
     * @param simpleDraweeView 简单DraweeView
     * @param labelImage       标签图片
     */
    public static void loadLabelImage(SimpleDraweeView simpleDraweeView, String labelImage) {
        if (simpleDraweeView == null) {
            return;
        }

        if (UtilGetter.string().isNullOrEmpty(labelImage, true)) {
            simpleDraweeView.setImageURI((Uri) null);
        } else {
            // The suffix check is case-sensitive, so a URL ending in PNG takes the controller
            // path.
            if (labelImage.endsWith("png")) {
                UIImageUtils.setImageUrlNoAutoPlay(simpleDraweeView, labelImage);
            } else {
                // One controller builder is cached per view under a tag id, created on first use
                // and reused on later loads.
                PipelineDraweeControllerBuilder simpleDraweeViewTag = (PipelineDraweeControllerBuilder) simpleDraweeView.getTag(R.id.ui_lib_simple_drawee_view_builder);
                if (simpleDraweeViewTag == null) {
                    simpleDraweeViewTag = Fresco.newDraweeControllerBuilder();
                    simpleDraweeView.setTag(R.id.ui_lib_simple_drawee_view_builder, simpleDraweeViewTag);
                }

                // Handing over the current controller lets Fresco reuse it instead of building a
                // new one.
                simpleDraweeViewTag.setOldController(simpleDraweeView.getController());
                AbstractDraweeControllerBuilder abstractDraweeControllerBuilder = simpleDraweeViewTag.setUri(Uri.parse(labelImage));
                abstractDraweeControllerBuilder.setAutoPlayAnimations(true);
                simpleDraweeView.setController(abstractDraweeControllerBuilder.build());
            }
        }
    }

}
