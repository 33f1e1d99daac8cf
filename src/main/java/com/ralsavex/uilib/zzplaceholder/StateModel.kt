/*
 * Holds placeholder content: image resource, Lottie JSON URL, title, subtitle, and two optional
 * buttons with click listeners.
 */
package com.ralsavex.uilib.zzplaceholder

import android.view.View

/**
 * subtitle and both listeners stay mutable after construction; the other fields are fixed.
 */
class StateModel @JvmOverloads constructor(
        val resId:Int = 0,
        val lottieJsonUrl:String? = null ,
        val title:String? = null,
        var subtitle:String? = null,
        val negativeButton:String? = null,
        var negativeButtonClickListener:View.OnClickListener? = null,
        val positiveButton:String?= null,
        var positiveButtonClickListener:View.OnClickListener? = null
) {

    /**
     * Holds the same eight fields as mutable properties with the same defaults; as a data class it
     * has equality and copy.
     */
    data class Builder (
            var resId:Int = 0,
            var lottieJsonUrl:String? = null ,
            var title:String? = null,
            var subtitle:String? = null,
            var negativeButton:String? = null,
            var negativeButtonClickListener:View.OnClickListener? = null,
            var positiveButton:String?= null,
            var positiveButtonClickListener:View.OnClickListener? = null
    )

}
