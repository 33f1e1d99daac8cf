/*
 * Checks that a ZZWrapContentDraweeView with wrap_content layout params resizes itself to the
 * image it loads. The view is built from attributes naming an image URI. The controller's
 * non-public listener is then fetched through reflection and told that a 300×150 image finished
 * loading, so no network is involved. The view must end with width 300, height 150 and aspect
 * ratio 300 / 150 = 2.0.
 */
package com.ralsavex.uilib.image;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.ralsavex.module.coreutils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

/** A wrap-content drawee takes the size of the image it loads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZZWrapContentDraweeViewTest {

    @Before
    public void setUp() {
        Utils.getInstance().setApplication(RuntimeEnvironment.getApplication());
        Fresco.initialize(RuntimeEnvironment.getApplication());
    }

    /**
     * An ImageInfo that carries only a size, with full quality and no extras, which is enough for
     * the final-image callback.
     */
    private static ImageInfo imageOf(final int width, final int height) {
        return new ImageInfo() {
            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public QualityInfo getQualityInfo() {
                return ImmutableQualityInfo.FULL_QUALITY;
            }

            @Override
            public Map<String, Object> getExtras() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aViewInflatedWithAnImageTakesTheImageSize() throws Exception {
        // The view gets its image URI through an attribute set. The test relies on getController
        // returning an AbstractDraweeController once the view is constructed.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.facebook.drawee.R.attr.actualImageUri, "https://img.example.com/banner.webp")
                .build();
        ZZWrapContentDraweeView view = new ZZWrapContentDraweeView(RuntimeEnvironment.getApplication(), attrs);
        // Both dimensions start as WRAP_CONTENT, the case in which the view should take on the
        // image size.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The listener the controller reports the loaded image to.
        Method listenerOf = AbstractDraweeController.class.getDeclaredMethod("getControllerListener");
        // setAccessible lifts the access check on getControllerListener, which is not public.
        listenerOf.setAccessible(true);
        ControllerListener<ImageInfo> listener = (ControllerListener<ImageInfo>) listenerOf.invoke(view.getController());
        // Reports a finished 300×150 image straight to the listener, the same callback a completed
        // load would reach.
        listener.onFinalImageSet("banner", imageOf(300, 150), null);

        assertEquals(300, view.getLayoutParams().width);
        assertEquals(150, view.getLayoutParams().height);
        // 300 / 150 = 2.0, compared within 0.001.
        assertEquals(2.0f, view.getAspectRatio(), 0.001f);
    }
}
