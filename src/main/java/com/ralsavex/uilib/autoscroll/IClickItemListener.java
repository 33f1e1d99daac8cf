package com.ralsavex.uilib.autoscroll;

/**
 * 点击监听类
 */
public interface IClickItemListener {

    /**
     * 点击回调
     *
     * @param index 指定下标
     */
    void onItemClick(int index);

}
