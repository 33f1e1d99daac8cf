/*
 * Offers a static check of whether a label list holds data; HunterLabelsWithNameLayout calls it
 * with null.
 */
package com.ralsavex.uilib.labinfo;

import com.dortefen.ralsavex.dao.LabInfo;

import java.util.List;

/**
 * 判断标签是否有数据
 *
 */
public class CheckLabelUtil {

    /**
     * 目前始终返回 false
     */
    public static boolean hasLabels(List<LabInfo> labels) {
        return false;
    }

}
