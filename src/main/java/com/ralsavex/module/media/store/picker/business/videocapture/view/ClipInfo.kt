/*
 * Plain holder pairing a progress value with a clip type drawn from the CLIP_TYPE constants.
 */
package com.ralsavex.module.media.store.picker.business.videocapture.view

class ClipInfo {
    companion object {
        /** progress */
        const val CLIP_TYPE_PROGRESS = 1

        /** pending */
        const val CLIP_TYPE_PENDING = 2

        /** space */
        const val CLIP_TYPE_SPACE = 3
    }

    var progress: Long = 0
    /**
     * The default of 0 matches no constant until it is set.
     */
    var clipType: Int = 0
}
