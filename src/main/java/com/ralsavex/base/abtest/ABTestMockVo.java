/*
 * @Keep holder of the mock switch and the item list, so shrinking leaves the names enabled and
 * itemList intact.
 */
package com.ralsavex.base.abtest;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The mock settings of the AB test debug page: whether mocking is on, and the items with their
 * mocked values.
 */
@Keep
public class ABTestMockVo {
    private boolean enabled;
    private List<ABTestItem> itemList;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<ABTestItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<ABTestItem> itemList) {
        // Stores the list as given, without a copy, so later changes to that list show here.
        this.itemList = itemList;
    }
}
