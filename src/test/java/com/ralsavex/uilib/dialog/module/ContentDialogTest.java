/*
 * Shows a ContentDialog wrapped in a DialogFragmentV2 on a real activity and inspects the views of
 * its window. The helper fills in title, content, button texts and a fixed data value, registers
 * both callback overloads, and commits the page synchronously under the two-button type tag. Each
 * test then clicks or reads views, draining the main looper after interactions.
 */
package com.ralsavex.uilib.dialog.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralsavex.module.coreutils.Utils;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;
import com.ralsavex.uilib.dialog.page.DialogFragmentV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The two-button content dialog as the dialog page shows it: a button reports its position and closes the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentDialogTest {

    /**
     * Entities from the one-argument callback, each holding the position and the closeable page.
     */
    private final List<DialogCallBackEntity> clicks = new ArrayList<>();
    /**
     * Values from the two-argument callback, which carries the param's data.
     */
    private final List<Object> data = new ArrayList<>();

    @Before
    public void setUp() {
        Utils.getInstance().setApplication(RuntimeEnvironment.getApplication());
    }

    /**
     * buttons fills buttonTexts in order, left first. An empty string results in a hidden button.
     */
    private DialogFragmentV2 show(FragmentActivity activity, String title, String content, String... buttons) {
        ContentDialog dialog = new ContentDialog();
        DialogParam<Object> param = new DialogParam<>();
        param.title = title;
        param.content = content;
        param.buttonTexts = buttons;
        // Fixed so the right-button click can be checked for passing it back unchanged.
        param.data = "goods-1";
        dialog.setParams(param);
        dialog.setCallBack(new DialogCallBack<Object>() {
            @Override
            public void callback(DialogCallBackEntity entity) {
                clicks.add(entity);
            }

            @Override
            public void callback(DialogCallBackEntity entity, Object value) {
                data.add(value);
            }
        });
        DialogFragmentV2 page = DialogFragmentV2.create(dialog);
        // commitNow adds the page synchronously. The tag lets the tests check later that the page
        // was removed.
        activity.getSupportFragmentManager().beginTransaction().add(page, "titleContentLeftAndRightTwoBtnType").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void theRightButtonReportsItsPositionAndClosesTheDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogFragmentV2 page = show(activity, "即将离开当前应用", "打开外部应用", "取消", "允许");
        View root = page.getDialog().getWindow().getDecorView();
        // two_btn is the right button and shows the second text.
        TextView right = root.findViewById(R.id.common_dialog_operate_two_btn);
        assertEquals("允许", right.getText().toString());

        right.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(DialogCallBackEntity.POSITION_RIGHT, clicks.get(0).getPosition());
        // The entity carries the page itself as its closeable dialog.
        assertSame(page, clicks.get(0).getCloseableDialog());
        assertEquals("goods-1", data.get(0));
        // After the click, the page is gone from the fragment manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("titleContentLeftAndRightTwoBtnType"));
    }

    @Test
    public void aLoneTextGoesToTheContentAndAnEmptySecondButtonIsHidden() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Title given, content null, second button empty.
        View root = show(activity, "只有标题", null, "知道了", "").getDialog().getWindow().getDecorView();

        assertEquals(View.GONE, root.findViewById(R.id.common_dialog_title_text).getVisibility());
        // With no content, the title text moves into the content view and the title view is
        // hidden.
        assertEquals("只有标题", ((TextView) root.findViewById(R.id.common_dialog_content_text)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.common_dialog_operate_two_btn).getVisibility());
        // The divider between the buttons is hidden along with the second button.
        assertEquals(View.GONE, root.findViewById(R.id.common_dialog_btn_middle_divider).getVisibility());
    }
}
