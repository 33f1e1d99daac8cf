/*
 * Holds one private tinyValue with only a getter. @Keep stops shrinking from removing or renaming
 * the class.
 */
package com.ralsavex.base.share.vo;

import androidx.annotation.Keep;

/**
 * Answer of the long-to-tiny link request: the shortened value of the link.
 */
@Keep
public class LongToTinyValueVo {
    private String tinyValue;

    public String getTinyValue() {
        return tinyValue;
    }
}
