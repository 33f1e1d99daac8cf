package com.ralsavex.zpm.buz

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ralsavex.zpm.ClickCommonParams
import com.ralsavex.zpm.SortBox
import com.ralsavex.zpm.ZPMPage

/**
 * 上报 view 所在区域的曝光
 */
fun View.trackViewClick() {
    val section = Utils.findSectionBox(this)
    val sort = getTag(R.id.view_sort_box) as? SortBox
    val common = getTag(R.id.view_click_common_params) as? ClickCommonParams

    //find fragment first, then activity
    var pvObject: Any? = runCatching { FragmentManager.findFragment<Fragment>(this) }.getOrNull()
    // walk up to the nearest fragment annotated with @ZPMPage
    while (pvObject != null && pvObject.javaClass.getAnnotation(ZPMPage::class.java) == null) {
        // Only fragments enter this loop, so the cast holds; a null parent at the top ends the
        // walk and falls back to the activity.
        pvObject = (pvObject as Fragment).parentFragment
    }
    if (pvObject == null) {
        // unwrap the context until the hosting activity is found
        var context: Context? = this.context
        // Unwraps through wrappers; a context that is not a ContextWrapper ends the loop with
        // null, so pvObject stays null.
        while (context != null && context !is ComponentActivity) {
            context = (context as? ContextWrapper)?.baseContext
        }
        pvObject = context as? ComponentActivity
    }

    ZPMTracker.trackAreaExposure(pvObject,
        AreaExposureCommonParams().apply {
            // The area is reported with the id of the section box the view sits in, null when none.
            setSectionId(section?.sectionId)
            setExtraCustomParams(
            mutableMapOf<String, String>().apply {
                common?.sortName?.let { name -> put("sortName", name) }
                common?.postId?.let { postid -> put("postid", postid) }
                common?.infoId?.let { infoId -> put("infoId", infoId)}
                // extraParams goes in last, so it overwrites sortName, postid or infoId under the
                // same key.
                common?.extraParams?.let { extraParams -> putAll(extraParams) }
            })
        }
    )
}
