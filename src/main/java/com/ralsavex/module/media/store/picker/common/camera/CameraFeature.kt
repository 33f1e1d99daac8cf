package com.ralsavex.module.media.store.picker.common.camera

/** 1:1 */
const val PREVIEW_RATIO_TYPE_1_1 = 1

/** 3:4，4:3 竖过来 */
const val PREVIEW_RATIO_TYPE_3_4 = 2

/** 9:16 */
const val PREVIEW_RATIO_TYPE_9_16 = 3
