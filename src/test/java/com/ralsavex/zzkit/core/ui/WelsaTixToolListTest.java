/*
 * Registers five kit classes through KitBox.init in scrambled order and binds the root's kits to a
 * WelsaTixAdapter inside a laid-out RecyclerView. It checks that root rows sort by sortNum, that a
 * group row shows its child count, and that clicking a tool row calls that tool's onToolClick. It
 * also checks that clicking a group row adds the group's children after it. Rows are read through
 * their view holders, so the list is measured and laid out again after each change.
 */
package com.ralsavex.zzkit.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.ralsavex.zzkit.core.R;
import com.ralsavex.zzkit.core.annotation.WelsaTix;
import com.ralsavex.zzkit.core.kit.AbsWelsaTix;
import com.ralsavex.zzkit.core.kit.BaseGroup;
import com.ralsavex.zzkit.core.kit.GroupRoot;
import com.ralsavex.zzkit.core.kit.KitType;
import com.ralsavex.zzkit.core.kitbox.KitBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WelsaTixToolListTest {

    /**
     * Counts onToolClick calls on whatever SecondTool instance KitBox creates, since the test
     * holds no reference to that instance.
     */
    static int secondClicks;

    /**
     * With sortNum 3 the group sorts after both tools, and its row label adds its child count,
     * "(1)" here from CaptureTool.
     */
    @WelsaTix(name = "网络", type = KitType.GROUP, sortNum = 3)
    public static class NetGroup extends BaseGroup {
    }

    @WelsaTix(name = "二号工具", sortNum = 2)
    public static class SecondTool extends AbsWelsaTix {
        @Override
        public void onToolClick(Context context) {
            secondClicks++;
        }
    }

    @WelsaTix(name = "一号工具", sortNum = 1)
    public static class FirstTool extends AbsWelsaTix {
        @Override
        public void onToolClick(Context context) {
        }
    }

    /**
     * CaptureTool names NetGroup as its group, so it is not a root row and only appears once the
     * group is expanded.
     */
    @WelsaTix(name = "抓包", group = NetGroup.class)
    public static class CaptureTool extends AbsWelsaTix {
        @Override
        public void onToolClick(Context context) {
        }
    }

    /**
     * Reads the name label of a bound row; findViewHolderForAdapterPosition returns null for a row
     * that has not been laid out, so callers lay the list out first.
     */
    private static String nameAt(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_debug_kit_name)).getText().toString();
    }

    @Test
    public void toolListShowsRegisteredToolsInOrderAndRunsTheClickedOne() {
        // The classes are given out of order and include GroupRoot, so the row order asserted
        // below must come from sortNum rather than from this list.
        KitBox.init(RuntimeEnvironment.getApplication(),
                Arrays.asList(SecondTool.class, CaptureTool.class, GroupRoot.class, NetGroup.class, FirstTool.class));
        // The first registered kit has KitBox.root as its parent, which shows that a tool without
        // a group attaches to the root.
        assertSame(KitBox.root, KitBox.kits.get(0).getParent());

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        WelsaTixAdapter adapter = new WelsaTixAdapter(page);
        adapter.setData(KitBox.root.getKits());
        list.setAdapter(adapter);
        page.setContentView(list);
        list.measure(0, 0);
        // A 1080 by 1920 layout leaves room for every row, so each position has a view holder to
        // read.
        list.layout(0, 0, 1080, 1920);

        // Three root rows: FirstTool (sortNum 1), SecondTool (sortNum 2) and NetGroup (sortNum 3);
        // CaptureTool stays inside the group.
        assertEquals(3, adapter.getItemCount());
        assertEquals("一号工具", nameAt(list, 0));
        assertEquals("二号工具", nameAt(list, 1));
        assertEquals("网络(1)", nameAt(list, 2));

        // After sorting, position 1 is SecondTool, so its click raises the counter from 0 to 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, secondClicks);

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The expansion goes through the main looper, so the looper is idled and the list laid out
        // again before the new row is read.
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(0, 0, 1080, 1920);
        // Expanding NetGroup inserts CaptureTool as a fourth row, at position 3 just after the
        // group.
        assertEquals(4, adapter.getItemCount());
        assertEquals("抓包", nameAt(list, 3));
    }
}
