// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry here serves
// at 2.x: the item of a multi-type adapter, telling its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
