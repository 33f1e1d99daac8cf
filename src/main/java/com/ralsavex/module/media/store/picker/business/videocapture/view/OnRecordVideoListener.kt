/*
 * Callback contract for starting and pausing video recording; each callback returns a Boolean.
 */
package com.ralsavex.module.media.store.picker.business.videocapture.view

interface OnRecordVideoListener {

    /**
     * 开始录制视频回调
     */
    fun onStartRecord(): Boolean

    /**
     * 暂停录制视频回调
     */
    fun onPauseRecord(): Boolean


}
