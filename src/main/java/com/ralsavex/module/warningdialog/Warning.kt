package com.ralsavex.module.warningdialog

/**
 * Description: 警告对话框
 *
 */
interface Warning {

    /**
     * Builder setters return the receiver so calls can be chained before thw(), log() or notice().
     */
    fun throwable(throwable: Throwable?): Warning

    fun title(title: String?): Warning

    fun msg(msg: String?): Warning

    /**
     * 以 throw 类型弹出警告，需先设置 throwable
     *
     */
    fun thw()

    /**
     * 以 log 类型弹出警告，需先设置 throwable
     *
     */
    fun log()

    /**
     * 以 notice 类型弹出通知，需先设置 msg
     *
     */
    fun notice()

}
