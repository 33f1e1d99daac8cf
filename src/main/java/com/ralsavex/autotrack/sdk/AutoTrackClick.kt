/*
 * Relays one widget event to every registered tracking listener that implements the matching
 * Android listener interface. Each method filters AutoTrack.listeners by type, so an object
 * implementing several interfaces receives several event kinds. Each call is wrapped, so a
 * listener that throws only prints its stack trace and the rest still run.
 */
package com.ralsavex.autotrack.sdk

import android.content.DialogInterface
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.ExpandableListView
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.TabHost

import androidx.annotation.Keep

@Keep
object AutoTrackClick {

    /**
     * Forwards an AdapterView item click; position and id pass through unchanged to each listener.
     */
    fun autoTrackAdapterViewOnItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // filterIsInstance skips null entries and copies matches into a new list, so the shared
        // set is not iterated while callbacks run.
        val listeners = AutoTrack.listeners
                .filterIsInstance<AdapterView.OnItemClickListener>()
        listeners.forEach {
            try {
                it.onItemClick(parent, view, position, id)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Only onItemSelected is forwarded; no method here relays onNothingSelected.
     */
    fun autoTrackAdapterViewOnItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val listeners = AutoTrack.listeners
                .filterIsInstance<AdapterView.OnItemSelectedListener>()
        listeners.forEach {
            try {
                it.onItemSelected(parent, view, position, id)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }


    /**
     * whichButton is whatever the dialog reported: a button constant or the index of a list item.
     */
    fun autoTrackDialogOnClick(dialogInterface: DialogInterface?, whichButton: Int) {
        val listeners = AutoTrack.listeners
                .filterIsInstance<DialogInterface.OnClickListener>()
        listeners.forEach {
            try {
                it.onClick(dialogInterface, whichButton)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }


    fun autoTrackDialogOnMultiChoiceClick(
            dialogInterface: DialogInterface?, whichButton: Int, isChecked: Boolean
    ) {
        val listeners = AutoTrack.listeners
                .filterIsInstance<DialogInterface.OnMultiChoiceClickListener>()
        listeners.forEach {
            try {
                it.onClick(dialogInterface, whichButton, isChecked)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }


    /**
     * onChildClick returns a Boolean, but each listener's result is discarded, so none can mark
     * the click handled here.
     */
    fun autoTrackExpandableListViewOnChildClick(
            parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long
    ) {
        val listeners = AutoTrack.listeners
                .filterIsInstance<ExpandableListView.OnChildClickListener>()
        listeners.forEach {
            try {
                it.onChildClick(parent, v, groupPosition, childPosition, id)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }


    /**
     * As with the child variant, group-click return values are ignored and every matching listener
     * runs.
     */
    fun autoTrackExpandableListViewOnGroupClick(
            parent: ExpandableListView?, v: View?, groupPosition: Int, id: Long
    ) {
        val listeners = AutoTrack.listeners
                .filterIsInstance<ExpandableListView.OnGroupClickListener>()
        listeners.forEach {
            try {
                it.onGroupClick(parent, v, groupPosition, id)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }


    fun autoTrackOnCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        val listeners = AutoTrack.listeners
                .filterIsInstance<CompoundButton.OnCheckedChangeListener>()
        listeners.forEach {
            try {
                it.onCheckedChanged(view, isChecked)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }


    /**
     * A plain view click; listeners get null when the caller passes a null view.
     */
    fun autoTrackOnClick(view: View?) {
        val listeners = AutoTrack.listeners
                .filterIsInstance<View.OnClickListener>()
        listeners.forEach {
            try {
                it.onClick(view)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }


    /**
     * fromUser is passed through so listeners can tell user changes from programmatic ones.
     */
    fun autoTrackOnRatingBarChanged(
            ratingBar: RatingBar?, rating: Float, fromUser: Boolean
    ) {
        val listeners = AutoTrack.listeners
                .filterIsInstance<RatingBar.OnRatingBarChangeListener>()
        listeners.forEach {
            try {
                it.onRatingChanged(ratingBar, rating, fromUser)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Only stop-tracking-touch is relayed, so a listener hears once per drag rather than on every
     * progress step.
     */
    fun autoTrackSeekBarOnStopTrackingTouch(seekBar: SeekBar?) {
        val listeners = AutoTrack.listeners
                .filterIsInstance<SeekBar.OnSeekBarChangeListener>()
        listeners.forEach {
            try {
                it.onStopTrackingTouch(seekBar)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Only the tab id string reaches listeners; they get no TabHost reference.
     */
    fun autoTrackTabHostOnTabChanged(tabId: String?) {
        val listeners = AutoTrack.listeners
                .filterIsInstance<TabHost.OnTabChangeListener>()
        listeners.forEach {
            try {
                it.onTabChanged(tabId)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

}
