/*
 * Drives the dialog command end to end on a live activity's fragment manager. The tag picks the
 * dialog type, the command builds and shows it, and the callback records the actual show and then
 * the clicked button position. After each show or click, the main looper is drained so that
 * transactions and callbacks have run before any assertion.
 */
package com.ralsavex.uilib.dialog.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ralsavex.module.coreutils.Utils;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.config.DialogWindowStyle;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.page.CloseableDialog;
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

/** A dialog command names its dialog by type; the registry builds it and the shower puts it on screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogCommandTest {

    /**
     * Records callbacks in arrival order: the string "shown" first, then the clicked position.
     */
    private final List<Object> events = new ArrayList<>();
    private FragmentManager fm;

    @Before
    public void setUp() {
        Utils.getInstance().setApplication(RuntimeEnvironment.getApplication());
        // The activity goes through setup so that its fragment manager can commit transactions.
        fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
    }

    private CloseableDialog show(String type) {
        DialogParam<Object> param = new DialogParam<>();
        param.title = "提示";
        param.content = "确定删除吗";
        param.buttonTexts = new String[]{"取消", "删除"};
        // The tag also serves as the dialog type name that the command looks up.
        CloseableDialog shown = DialogCommand.create().setTag(type).setParam(param).setWindowStyle(new DialogWindowStyle())
                .setCallBack(new DialogCallBack<Object>() {
                    @Override
                    public void onActualShow() {
                        events.add("shown");
                    }

                    @Override
                    public void callback(DialogCallBackEntity entity) {
                        events.add(entity.getPosition());
                    }
                }).show(fm);
        // show may post its work, so the main looper is drained before anything is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void aRegisteredTypeIsShownAndItsButtonCallsBack() {
        CloseableDialog shown = show("titleContentLeftAndRightTwoBtnType");

        // The returned dialog is the same fragment that was added under its type tag.
        assertSame(shown, fm.findFragmentByTag("titleContentLeftAndRightTwoBtnType"));
        View root = ((DialogFragmentV2) shown).getDialog().getWindow().getDecorView();
        // The one_btn view is the left button, reported below as POSITION_LEFT.
        root.findViewById(R.id.common_dialog_operate_one_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("shown", events.get(0));
        assertEquals(DialogCallBackEntity.POSITION_LEFT, events.get(1));
        // The click also removes the dialog fragment.
        assertNull(fm.findFragmentByTag("titleContentLeftAndRightTwoBtnType"));
    }

    @Test
    public void anUnknownTypeShowsNothing() {
        // For an unregistered type, show returns null, adds no fragment and fires no callback.
        assertNull(show("noSuchDialogType"));
        assertTrue(fm.getFragments().isEmpty());
        assertTrue(events.isEmpty());
    }
}
