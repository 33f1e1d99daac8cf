/*
 * Lets one object register with AutoTrack and receive dialog button clicks.
 */
package com.ralsavex.autotrack.sdk

import android.content.DialogInterface

interface AutoTrackDialogOnClickListener : AutoTrackClickListener, DialogInterface.OnClickListener
