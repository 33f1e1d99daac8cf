/*
 * Filters label lists by display position. Position 0 accepts every label, and any other value
 * keeps only labels whose labelType equals it. Both methods build their result from a fresh list,
 * so the caller's list is never modified.
 */
package com.ralsavex.uilib.label;

import com.ralsavex.storagelibrary.dao.LabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 按展示位置挑选标签：位置取标签的 labelType，0 表示不限位置
 */
public class ConvertLabelUtil {

    /**
     * 返回新列表：去掉空项，位置不为 0 时只留该位置的标签
     */
    public static List<LabInfo> convertLabels(List<LabInfo> labels, int position) {
        List<LabInfo> result = new ArrayList<>();
        // A null input gives an empty list, never null, so callers can iterate the result
        // directly.
        if (labels == null) {
            return result;
        }
        for (LabInfo labInfo : labels) {
            if (labInfo != null && isAtPosition(labInfo, position)) {
                result.add(labInfo);
            }
        }
        return result;
    }

    /**
     * 该位置第一个宽高都已知的标签，没有时为 null
     */
    public static LabInfo getFirstLabInfoForHeightDetermined(List<LabInfo> labels, int position) {
        for (LabInfo labInfo : convertLabels(labels, position)) {
            // Labels missing either dimension are skipped, so a list holding width 40/height null
            // followed by width 40/height 20 returns the second label.
            if (labInfo.getWidth() != null && labInfo.getHeight() != null) {
                return labInfo;
            }
        }
        return null;
    }

    private static boolean isAtPosition(LabInfo labInfo, int position) {
        // A null labelType never matches a non-zero position; for example labelType 2 matches
        // position 2 only, while position 0 accepts it along with untyped labels.
        return position == 0 || (labInfo.getLabelType() != null && labInfo.getLabelType() == position);
    }
}
