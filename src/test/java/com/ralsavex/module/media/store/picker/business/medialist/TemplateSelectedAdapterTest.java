/*
 * Tests how TemplateSelectedAdapter moves its selected index when images are picked and unpicked.
 * adapter() builds one slot per template picture, where a null picture marks an empty slot. Every
 * position the adapter hands to its third callback is recorded in selections. The tests then
 * compare each index change with those recorded positions.
 */
package com.ralsavex.module.media.store.picker.business.medialist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.net.Uri;

import com.ralsavex.module.media.store.base.MediaFile;
import com.ralsavex.module.media.store.base.TemplateModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The template slots of the picker: a picked image fills the selected slot, selection moves on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemplateSelectedAdapterTest {

    /**
     * Positions the adapter passes to its third callback, in call order.
     */
    private final List<Integer> selections = new ArrayList<>();

    private TemplateSelectedAdapter adapter(int selectedIndex, String... realPics) {
        List<TemplateMediaData> slots = new ArrayList<>();
        for (int i = 0; i < realPics.length; i++) {
            // Id "t" plus the index, name "模板" plus the index, and the given picture; the slot
            // starts with no picked file.
            TemplateModel template = new TemplateModel("t" + i, "模板" + i, realPics[i],
                    null, null, null, null, null, null, null, null, null, null);
            slots.add(new TemplateMediaData(template, null));
        }
        TemplateSelectedAdapter adapter = new TemplateSelectedAdapter(selectedIndex,
                (position, item) -> Unit.INSTANCE,
                (position, item) -> Unit.INSTANCE,
                (position, item) -> {
                    selections.add(position);
                    return Unit.INSTANCE;
                });
        // Slots are set after construction; the selected index is given to the constructor.
        adapter.setData(slots);
        return adapter;
    }

    private static MediaFile image(String name) {
        return new MediaFile("image/jpeg", Uri.parse("file:///sdcard/" + name), 1L, 1L, false, "");
    }

    @Test
    public void pickedImageFillsTheSlotAndSelectionWrapsToTheNextEmptyOne() {
        // Slots 0, 2 and 3 are empty and slot 1 has its own picture; selection starts at 2.
        TemplateSelectedAdapter adapter = adapter(2, null, "https://pic/one.jpg", null, null);
        MediaFile picked = image("a.jpg");

        adapter.selectedImage(picked);

        assertSame(picked, adapter.getItem(2).getMediaFile());
        // Filling a slot also stamps that slot's template name onto the picked file.
        assertEquals("模板2", picked.getTemplateName());
        assertEquals(3, adapter.getSelectedIndex());
        adapter.selectedImage(image("b.jpg"));
        // slot 1 already holds the template's own picture, so after 3 the search wraps to 0
        assertEquals(0, adapter.getSelectedIndex());
        adapter.selectedImage(image("c.jpg"));
        // With every slot filled, no slot is selected.
        assertEquals(-1, adapter.getSelectedIndex());
        // Only the moves to 3 and to 0 reach the callback; the change to -1 does not.
        assertEquals(List.of(3, 0), selections);
    }

    @Test
    public void unselectingEmptiesTheMatchingSlotAndSelectsIt() {
        // Slot 1's own picture has the same uri that image("own.jpg") builds, so the two can be
        // matched.
        TemplateSelectedAdapter adapter = adapter(0, null, "file:///sdcard/own.jpg");
        adapter.selectedImage(image("a.jpg"));
        assertEquals(-1, adapter.getSelectedIndex());

        // a slot without a picked file is matched by its template picture
        adapter.unSelectedImage(image("own.jpg"));
        assertEquals(1, adapter.getSelectedIndex());
        // Unpicking also clears the template's picture, leaving the slot empty.
        assertNull(adapter.getItem(1).getTemplate().getRealPic());
        assertEquals(List.of(1), selections);
    }
}
