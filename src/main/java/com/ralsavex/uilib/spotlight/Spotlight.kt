/*
 * Holds an empty companion and a Builder with a private DecelerateInterpolator of factor 2.
 */
package com.ralsavex.uilib.spotlight

import android.view.animation.DecelerateInterpolator

class Spotlight {
    companion object

    class Builder {
        companion object {
            private val HECTATE_INTERPOLATOR =
                DecelerateInterpolator(2f)
        }
    }
}
