/*
 * Item-selected tracking base; onNothingSelected is a no-op, and AutoTrackClick never forwards it.
 */
package com.ralsavex.autotrack.sdk

import android.widget.AdapterView

abstract class AutoTrackOnItemSelectedListener : AutoTrackClickListener, AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {}

}
