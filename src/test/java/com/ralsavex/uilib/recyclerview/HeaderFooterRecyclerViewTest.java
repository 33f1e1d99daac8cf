/*
 * Robolectric tests for HeaderFooterRecyclerView with one header view added to its wrapAdapter
 * ahead of a plain adapter over a mutable list of strings. Each test attaches the view to an
 * activity, changes the list or the adapter, notifies, lays out again, and reads the TextView
 * children from top to bottom. Positions notified on the inner adapter (0 and 3) are inner
 * positions. The expected lists show those rows landing one row below the header. The header is
 * added to wrapAdapter.headerViews after setAdapter, so setAdapter must come first.
 */
package com.ralsavex.uilib.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeaderFooterRecyclerViewTest {

    /**
     * An instance field, so JUnit's fresh test instance gives each test its own a, b, c list,
     * unaffected by another test's set or add.
     */
    private final List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c"));

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every item view is a bare TextView, and so is the header. That lets shownTexts cast
            // each child without checking.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    private Activity activity;

    /**
     * Steps run in this order: layout manager, inner adapter, header appended to the wrapper's
     * header list, content view, then the first layout. The header is added straight to the list
     * without any notify call, so it shows up because the first layout has not yet run.
     */
    private HeaderFooterRecyclerView attachWithHeader() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        HeaderFooterRecyclerView view = new HeaderFooterRecyclerView(activity);
        view.setLayoutManager(new LinearLayoutManager(activity));
        view.setAdapter(adapter);
        TextView header = new TextView(activity);
        header.setText("header");
        view.wrapAdapter.headerViews.add(header);
        activity.setContentView(view);
        layout(view);
        return view;
    }

    private static void layout(View view) {
        // Idling the main looper first runs any work queued there before the view is measured
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        // The assertions expect the header and every item to fit in 480 x 800 px, so the children
        // cover the whole list.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static List<String> shownTexts(RecyclerView view) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            // The cast throws if any child is not a TextView. Child order follows the
            // LinearLayoutManager's top-to-bottom layout.
            texts.add(((TextView) view.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void anItemChangeBelowAHeaderRebindsThatItem() {
        HeaderFooterRecyclerView view = attachWithHeader();
        assertEquals(Arrays.asList("header", "a", "b", "c"), shownTexts(view));

        items.set(0, "a2");
        // Inner position 0 is the row showing "a", which is the second child, not the header.
        adapter.notifyItemChanged(0);
        layout(view);

        assertEquals(Arrays.asList("header", "a2", "b", "c"), shownTexts(view));
    }

    @Test
    public void anItemAppendedBelowAHeaderAppearsLast() {
        HeaderFooterRecyclerView view = attachWithHeader();

        items.add("d");
        // Inner position 3 comes just after "c", so "d" must appear last, below the header and the
        // first three items.
        adapter.notifyItemInserted(3);
        layout(view);

        assertEquals(Arrays.asList("header", "a", "b", "c", "d"), shownTexts(view));
    }

    @Test
    public void aChangedHeaderStaysShown() {
        HeaderFooterRecyclerView view = attachWithHeader();

        // Notifies through getAdapter() rather than through the inner adapter. The header must
        // still be the first row afterwards, and the items must be unchanged.
        view.getAdapter().notifyItemChanged(0);
        layout(view);

        assertEquals(Arrays.asList("header", "a", "b", "c"), shownTexts(view));
    }

    @Test
    public void settingANullAdapterClearsTheList() {
        HeaderFooterRecyclerView view = attachWithHeader();

        // After a null adapter, no rows are left, not even the header.
        view.setAdapter(null);
        layout(view);

        assertEquals(0, view.getChildCount());
    }
}
