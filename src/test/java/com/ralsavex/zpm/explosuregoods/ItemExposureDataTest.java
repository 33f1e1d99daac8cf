/*
 * Plain JUnit tests, without Robolectric, of ItemExposureData equality. Two instances with the
 * same position are equal. The HashSet from ReportedExposuresFactory keeps one entry per position.
 */
package com.ralsavex.zpm.explosuregoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashSet;

/**
 * Exposures are kept in the reported-exposures set, where they are told apart by position.
 */
public class ItemExposureDataTest {

    /**
     * Only the position is set and other fields keep their defaults, so position alone tells the
     * instances apart.
     */
    private static ItemExposureData at(int position) {
        ItemExposureData data = new ItemExposureData();
        data.setPosition(position);
        return data;
    }

    @Test
    public void reportedSetKeepsEachPositionOnce() {
        HashSet<ItemExposureData> reported = ReportedExposuresFactory.INSTANCE.invoke();
        reported.add(at(1));
        reported.add(at(2));
        // A new object with position 1. The size stays 2 only if equals and hashCode both agree
        // with the first at(1).
        reported.add(at(1));

        assertEquals(2, reported.size());
        assertTrue(reported.contains(at(2)));
        assertFalse(reported.contains(at(3)));
    }

    @Test
    public void exposuresAtDifferentPositionsDiffer() {
        assertEquals(at(4), at(4));
        // The same default fields with positions 4 and 5 must not be equal.
        assertFalse(at(4).equals(at(5)));
    }
}
