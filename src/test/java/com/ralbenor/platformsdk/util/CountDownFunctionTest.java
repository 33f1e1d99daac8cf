/*
 * Maps the ticks 0 to 3 through both count-down functions starting at 3, and each must yield 3, 2,
 * 1, 0.
 */
package com.ralbenor.platformsdk.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import io.reactivex.Observable;

import org.junit.Test;

public class CountDownFunctionTest {

    @Test
    public void intTicksCountDownFromTheStart() {
        // rangeLong(0, 4) emits four values starting at 0, so the last tick brings the count to 0.
        assertEquals(Arrays.asList(3, 2, 1, 0),
                Observable.rangeLong(0, 4).map(new CountDownIntFunction(3)).toList().blockingGet());
    }

    @Test
    public void longTicksCountDownFromTheStart() {
        assertEquals(Arrays.asList(3L, 2L, 1L, 0L),
                Observable.rangeLong(0, 4).map(new CountDownLongFunction(3L)).toList().blockingGet());
    }
}
