/*
 * Lets one object register with AutoTrack and receive multi-choice dialog toggles.
 */
package com.ralsavex.autotrack.sdk

import android.content.DialogInterface

interface AutoTrackDialogOnMultiChoiceClickListener : AutoTrackClickListener, DialogInterface.OnMultiChoiceClickListener
