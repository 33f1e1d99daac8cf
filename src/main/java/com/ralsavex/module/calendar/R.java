package com.ralsavex.module.calendar;

/**
 * 功能描述：a temp R
 */
public final class R {
    private R(){}
}
