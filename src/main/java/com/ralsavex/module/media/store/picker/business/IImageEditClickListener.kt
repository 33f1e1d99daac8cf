package com.ralsavex.module.media.store.picker.business

import android.view.View

/**
 * Description:图片编辑相关操作接口
 */
interface IImageEditClickListener {
    /**
     * 美颜
     */
    fun onClickBeauty(view: View)

    /**
     * 画笔
     */
    fun onClickBrush(view: View)

    /**
     * 马赛克
     */
    fun onClickMosaic(view: View)

    /**
     * 裁剪
     */
    fun onClickCrop(view: View)

    /**
     * 删除
     */
    fun onClickDelete(view: View)

    /**
     * 关闭
     */
    fun onClickClose(view: View)

    /**
     * 完成
     */
    fun onClickSubmit(view: View)
}
