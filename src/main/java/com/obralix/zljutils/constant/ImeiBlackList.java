/*
 * Fills a public static list with five strings once, when the class loads.
 */
package com.obralix.zljutils.constant;

import java.util.ArrayList;
import java.util.List;

public class ImeiBlackList {

    /**
     * The capacity of 2 only sizes the first backing array; the list grows to hold all five
     * entries.
     */
    public static final List<String> blackList = new ArrayList<>(2);

    static {
        blackList.add("vivo y85");
        blackList.add("vivo y85a");
        blackList.add("in2020");
        blackList.add("CAM-AL00");
        blackList.add("mi 5s");
    }
}
