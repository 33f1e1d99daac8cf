package com.ralbenor.platformsdk.util;

import io.reactivex.functions.Function;

public class CountDownIntFunction implements Function<Long, Integer> {

    private final int countDownTime;

    public CountDownIntFunction(int countDownTime) {
        this.countDownTime = countDownTime;
    }

    @Override
    public Integer apply(Long increaseTime) throws Exception {
        // Subtracts the tick from the starting count, so a count of 5 at tick 3 gives 2.
        return countDownTime - increaseTime.intValue();
    }
}
