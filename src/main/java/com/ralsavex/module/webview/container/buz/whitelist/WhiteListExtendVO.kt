package com.ralsavex.module.webview.container.buz.whitelist

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
sealed class WhiteListExtendVO(
    val type: String,
    open val json: String? = null
) : Parcelable {

    @Keep
    @Parcelize
    data class Kaquan(
        val infoId: String
    ) : WhiteListExtendVO("kaquan"), Parcelable

    /**
     * Overrides json as non-null, so this variant always carries a payload passed to the base
     * constructor.
     */
    @Keep
    @Parcelize
    data class NavigateForward(
        override val json: String
    ) : WhiteListExtendVO("navigateForward", json), Parcelable
}
