/*
 * Robolectric test that puts a ZZInputLengthFilter of 5 on an EditText. It checks that text within
 * the limit is kept whole and that an append going past the limit is cut short rather than
 * dropped.
 */
package com.ralsavex.uilib.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZZInputLengthFilterTest {

    @Test
    public void typingKeepsTextUpToTheMaximumLength() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setFilters(new InputFilter[]{new ZZInputLengthFilter(5)});

        editText.setText("abc");
        assertEquals("abc", editText.getText().toString());

        // 3 characters plus 4 makes 7, which is over 5. Only "de" of "defg" is kept, giving
        // "abcde".
        editText.append("defg");
        assertEquals("abcde", editText.getText().toString());
    }
}
