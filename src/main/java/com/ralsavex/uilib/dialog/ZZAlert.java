/*
 * Holder for the empty IOnClickListener marker interface that dialog listeners implement.
 */
package com.ralsavex.uilib.dialog;

/**
 * 提示弹窗的点击监听类型
 */
public class ZZAlert {

    public interface IOnClickListener {
    }
}
