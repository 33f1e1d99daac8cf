/*
 * Declares the exposure-helper contract that RecyclerViewExposureHelper1 implements, with an empty
 * nested listener interface.
 */
package com.ralsavex.zpm.explosur

/**
 * [RecyclerView]曝光监听辅助类
 *
 */
interface IRecyclerViewExposureHelper {

    interface OnRecyclerViewExposureListener {
    }
}
