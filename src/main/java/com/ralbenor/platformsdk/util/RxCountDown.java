package com.ralbenor.platformsdk.util;

/**
 * @Description RXjava实现倒计时
 */
public class RxCountDown {
}
