/*
 * A dialog base class using the transparent dialog style. onCreate sets the subclass's layout and
 * then calls initViews and setupViews in that order. Subclasses must therefore look up their views
 * in initViews, because setupViews fills them.
 */
package com.ralsavex.zztong.mvp.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.ralsavex.zztong.R

/**
 * 弹窗基类：创建时加载布局，先找控件再填充内容
 *
 * @param pageName 弹窗名称
 */
abstract class BaseDialog<T>(context: Context, val pageName: String) : Dialog(context, R.style.Dialog_Transparent) {

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    abstract fun setupViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initViews()
        setupViews()
    }
}
