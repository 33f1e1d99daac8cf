package com.ralbenor.platformsdk.util;

import io.reactivex.functions.Function;

public class CountDownLongFunction implements Function<Long, Long> {

    private final long countDownTime;

    public CountDownLongFunction(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    @Override
    public Long apply(Long time) throws Exception {
        // Narrowing to int first makes values outside the int range wrap before they are subtracted
        // from the starting count.
        return countDownTime - time.intValue();
    }
}
