/*
 * RxJava Function mapping a Long tick to its negative Long, so the sequence 0, 1, 2 becomes 0, -1,
 * -2.
 */
package com.ralbenor.platformsdk.util;

import io.reactivex.functions.Function;

public class CountDownLongFunction implements Function<Long, Long> {

    @Override
    public Long apply(Long time) throws Exception {
        // Narrowing to int first makes values outside the int range wrap before they are negated.
        return 0L - time.intValue();
    }
}
