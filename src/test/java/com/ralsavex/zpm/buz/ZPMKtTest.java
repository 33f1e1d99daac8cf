/*
 * Robolectric test that calls trackViewClick on a view inside a FrameLayout tagged with SectionBox
 * "12", on a ComponentActivity annotated as page S7001. It then checks the "_ZPM_" log for an area
 * exposure line naming that page and section. No boot step runs here. ZPMManager.enabled is
 * switched on only for the call.
 */
package com.ralsavex.zpm.buz;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import com.ralsavex.zpm.SectionBox;
import com.ralsavex.zpm.ZPMManager;
import com.ralsavex.zpm.ZPMPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** A list item's exposure is reported for the page and section the item sits in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZPMKtTest {

    @ZPMPage(id = "S7001", level = 1)
    public static class ListPage extends ComponentActivity {
    }

    @Test
    public void areaExposureCarriesTheSectionOfTheView() {
        ComponentActivity page = Robolectric.buildActivity(ListPage.class).setup().get();
        FrameLayout section = new FrameLayout(page);
        section.setTag(R.id.view_section_box, new SectionBox("12"));
        View item = new View(page);
        section.addView(item);

        // enabled is a static flag. The finally block resets it to false even if the call throws,
        // so later tests see it off.
        ZPMManager.enabled = true;
        try {
            ZPMKtKt.trackViewClick(item);
        } finally {
            ZPMManager.enabled = false;
        }

        // ShadowLog keeps the messages logged under "_ZPM_". The list's text is searched, and it
        // is also passed as the assertion message so a failure prints what was logged.
        String reported = ShadowLog.getLogsForTag("_ZPM_").toString();
        assertTrue(reported, reported.contains("Areaexposure pageId:S7001 params:{sectionId=12}"));
    }
}
