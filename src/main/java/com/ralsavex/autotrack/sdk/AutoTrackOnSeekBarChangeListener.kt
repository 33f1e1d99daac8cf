/*
 * Seek-bar tracking base with empty progress and start-touch callbacks; AutoTrackClick forwards
 * only stop-tracking-touch events.
 */
package com.ralsavex.autotrack.sdk

import android.widget.SeekBar

abstract class AutoTrackOnSeekBarChangeListener : AutoTrackClickListener, SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}



}
