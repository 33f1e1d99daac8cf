package com.ralsavex.uilib.dialog.page;

/**
 * 弹框容器接口
 */
public interface IDialogContainer {

}
