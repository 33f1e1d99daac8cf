/*
 * RxJava Function that turns a rising Long tick sequence into a falling Integer one: 0, 1, 2 map
 * to 0, -1, -2.
 */
package com.ralbenor.platformsdk.util;

import io.reactivex.functions.Function;

public class CountDownIntFunction implements Function<Long, Integer> {

    @Override
    public Integer apply(Long increaseTime) throws Exception {
        // Negates the tick, so 3 becomes -3.
        return 0 - increaseTime.intValue();
    }
}
