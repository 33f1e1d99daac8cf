/*
 * Floating debug entrance that takes its layout defaults from the base class and opens the tool
 * list when clicked.
 */
package com.ralsavex.zzkit.entry.kitview

import android.content.Intent
import com.ralsavex.zzkit.core.ui.WelsaTixActivity
import com.ralsavex.zzkit.entry.viewmanager.FloatIconConfig
import com.ralsavex.zzkit.entry.viewmanager.ZZKitViewLayoutParams

/**
 * 每个页面上的调试悬浮入口：可拖动，位置存在 FloatIconConfig 里，轻点打开调试工具列表
 */
class EntranceZZKitView : AbsZZKitView() {

    override fun applyDefaultLayoutParams(kitViewLayoutParams: ZZKitViewLayoutParams) {
        // The base defaults are applied first and then overridden by the saved coordinates.
        super.applyDefaultLayoutParams(kitViewLayoutParams)
        // 默认位置取上次拖动后保存的坐标，没有保存过时为屏幕右侧垂直居中
        kitViewLayoutParams.positionX = FloatIconConfig.getPosX(rootLayout)
        kitViewLayoutParams.positionY = FloatIconConfig.getPosY(rootLayout)
        // 根布局此时已建好，轻点（未拖动）打开工具列表
        rootLayout?.setOnClickListener {
            // Uses the hosting activity as the context; nothing happens if there is no activity.
            activity?.let { it.startActivity(Intent(it, WelsaTixActivity::class.java)) }
        }
    }
}
