/*
 * Checks that both image dialog modules show their top image view when their params carry an image
 * URL. show fills a title, one button and the image URL into the given param, hands the module to
 * DialogFragmentV2 and commits it synchronously on a plain FragmentActivity. It then looks the
 * image view up in the shown dialog's window. setUp gives Utils the application and initialises
 * Fresco, which drawee views need before they are built.
 */
package com.ralsavex.uilib.dialog.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ralsavex.module.coreutils.Utils;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.dialog.page.DialogFragmentV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Image dialogs as the dialog page shows them: the image URL in the params is shown on top. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageDialogTest {

    @Before
    public void setUp() {
        Utils.getInstance().setApplication(RuntimeEnvironment.getApplication());
        Fresco.initialize(RuntimeEnvironment.getApplication());
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static View show(BaseDialog dialog, DialogParam param) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        param.title = "新功能";
        param.buttonTexts = new String[]{"知道了"};
        param.imageUrl = "https://img.example.com/top.png";
        dialog.setParams(param);
        DialogFragmentV2 page = DialogFragmentV2.create(dialog);
        // commitNow adds the fragment at once, and the idle that follows lets the dialog show, so
        // getDialog is set by the next line.
        activity.getSupportFragmentManager().beginTransaction().add(page, "image").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return page.getDialog().getWindow().getDecorView().findViewById(R.id.common_dialog_top_image);
    }

    @Test
    public void theContentDialogShowsItsTopImage() {
        assertEquals(View.VISIBLE, show(new ImageContentDialog(), new DialogParam<Object>()).getVisibility());
    }

    @Test
    public void theTitleButtonDialogShowsItsImage() {
        // DialogParam's type argument differs per module (Object here, ImageDialogVo there), but
        // show sets only fields they share.
        assertEquals(View.VISIBLE, show(new ImageTitleButtonDialog(), new DialogParam<ImageDialogVo>()).getVisibility());
    }
}
