/*
 * Robolectric tests of ZPM position tracking across pages. Each test runs UtilsBoot then
 * ZZBasePageBoot with a ModuleConfig around the test application, and opens HomePage. It tags
 * views with a SectionBox and sometimes a SortBox, clicks through AutoTrackClick, and calls
 * prepareOpenNextPage. That call writes the "__zpm" extra on an Intent, which ZPMCodec decodes
 * into a chain of PositionModel. State is held in singletons such as ZPMManager.INSTANCE and
 * PageInfoManager.INSTANCE, so each check depends on the boots and clicks done earlier in the same
 * test.
 */
package com.ralsavex.zpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.core.ModuleConfig;
import com.ralsavex.zpm.manager.PageInfoManager;
import com.ralsavex.zztong.module.boot.UtilsBoot;
import com.ralsavex.zztong.module.boot.ZZBasePageBoot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A click inside a tracked section reaches ZPM through the automatic click tracking that the
 * base-page boot registers, and is carried as the zpm chain to the next page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZPMManagerTest {

    /**
     * A bare Activity whose ZPMPage annotation supplies the page id "S6492" and level 1 seen in
     * the decoded chain.
     */
    @ZPMPage(id = "S6492", level = 1)
    public static class HomePage extends Activity {
    }

    @Test
    public void clickedPositionTravelsToTheNextPage() {
        Application app = RuntimeEnvironment.getApplication();
        ModuleConfig config = ModuleConfig.createBuilder().application(app).build();
        // Both boots run before the activity is built, so the page opens with tracking already
        // registered.
        new UtilsBoot().execute(config);
        new ZZBasePageBoot().execute(config);
        Activity home = Robolectric.buildActivity(HomePage.class).setup().get();

        Intent beforeClick = new Intent();
        // Before any click, no "__zpm" extra is written.
        ZPMManager.INSTANCE.prepareOpenNextPage(home, beforeClick);
        assertNull(beforeClick.getStringExtra("__zpm"));

        View button = new View(home);
        // Here the SectionBox is on the clicked view itself. In clickSortedItemOnHome it is on the
        // parent instead.
        button.setTag(R.id.view_section_box, new SectionBox("12"));
        // What every instrumented click listener of the app does first.
        button.setOnClickListener(AutoTrackClick.INSTANCE::autoTrackOnClick);
        button.performClick();
        Intent next = new Intent(home, HomePage.class);
        ZPMManager.INSTANCE.prepareOpenNextPage(home, next);

        // After one click on one page, the chain has exactly one link, built from HomePage's
        // annotation.
        List<PositionModel> chain = ZPMCodec.INSTANCE.decode(next.getStringExtra("__zpm"));
        assertEquals(1, chain.size());
        assertEquals("S6492", chain.get(0).getPageId());
        assertEquals(1, chain.get(0).getPageLevel());

        // Only create() is called on the opened page. Its chain must already be readable from the
        // intent at that point.
        Activity opened = Robolectric.buildActivity(HomePage.class, next).create().get();
        // Depends on PositionModel equality, since the decoded list is compared with the page's
        // chain.
        assertEquals(chain, ZPMManager.INSTANCE.getZPMOfActivity(opened).getChain());
    }

    /** Opens the home page and clicks an item with sort box 3 inside section "12". */
    private static Activity clickSortedItemOnHome() {
        Application app = RuntimeEnvironment.getApplication();
        ModuleConfig config = ModuleConfig.createBuilder().application(app).build();
        new UtilsBoot().execute(config);
        new ZZBasePageBoot().execute(config);
        Activity home = Robolectric.buildActivity(HomePage.class).setup().get();
        // Only this helper adds page common params, here an empty set, before the click.
        ZPMManager.INSTANCE.addPageCommonParams(home, new PageCommonParams.Builder().build());

        FrameLayout list = new FrameLayout(home);
        // The section sits on the parent FrameLayout while the clicked item carries only the
        // SortBox. The section must therefore be found among the item's ancestors.
        list.setTag(R.id.view_section_box, new SectionBox("12"));
        View item = new View(home);
        // The 3 and "hot" reappear as the sort values in the expected PositionModel and as the
        // sort id "3".
        item.setTag(R.id.view_sort_box, new SortBox(3, "hot"));
        list.addView(item);
        item.setOnClickListener(AutoTrackClick.INSTANCE::autoTrackOnClick);
        item.performClick();
        return home;
    }

    @Test
    public void clickedSectionAndSortTravelToTheNextPage() {
        Activity home = clickSortedItemOnHome();

        // Section "12" comes from the parent's tag, not from the clicked item.
        assertEquals("12", PageInfoManager.INSTANCE.getCurrentPageInfo().getSectionId());
        Intent next = new Intent(home, HomePage.class);
        ZPMManager.INSTANCE.prepareOpenNextPage(home, next);
        // Expected values: 1 and "S6492" come from the annotation, "12" from the parent's
        // SectionBox, and 3 and "hot" from the item's SortBox.
        List<PositionModel> chain = ZPMCodec.INSTANCE.decode(next.getStringExtra("__zpm"));
        // The clicked position is the last link; earlier links come from pages already open.
        assertEquals(new PositionModel(1, "S6492", "12", 3, "hot", null), chain.get(chain.size() - 1));
    }

    @Test
    public void clickRecordsTheSortIdOnTheLastPage() {
        clickSortedItemOnHome();

        // The int sort 3 is recorded as the string "3".
        assertEquals("3", PageInfoManager.INSTANCE.getCurrentPageInfo().getSortId());
    }
}
