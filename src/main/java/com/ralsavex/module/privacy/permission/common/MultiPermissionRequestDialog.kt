/*
 * Builds a permission-request dialog from dialogParam, with a title, content, one row per merged
 * permission group, an optional suffix and two buttons. Each row's switch is stored in
 * permissionSwitches under its group. When either button is clicked, syncPermissionStatus first
 * copies every switch state into dataResource.permissionStatus. The button's listener runs next,
 * and the dialog may then dismiss itself. onCreateView reads dialogParam, which createInstance
 * sets.
 */
package com.ralsavex.module.privacy.permission.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.privacy.permission.PermissionDetail
import com.ralsavex.module.privacy.permission.R
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission

class MultiPermissionRequestDialog : BaseDialogFragment<MultiPermissionRequestParams>() {
    // 组权限的开关视图
    val permissionSwitches: MutableMap<List<PermissionDetail>, PrivacySwitchView> = LinkedHashMap()
    /**
     * Gives every permission in a group its switch's value, so a two-permission group whose switch
     * is off maps both permission strings to false. When a permission string appears in more than
     * one group, the group stored last wins.
     */
    private fun syncPermissionStatus() {
        val data = dialogParam.dataResource
        permissionSwitches.forEach { entry ->
            val group = entry.key
            val isChecked = entry.value.isChecked
            group.forEach {
                data!!.permissionStatus[it.permission] = isChecked
            }
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root: View = inflater.inflate(R.layout.privacy_dialog_request_scene_permission, container, false)
        val dataResource = dialogParam.dataResource
        root.findViewById<TextView>(R.id.privacy_dialog_title_text)!!.text = dialogParam.title
        root.findViewById<TextView>(R.id.privacy_dialog_content_text)!!.text = dialogParam.content

        val permissionContainer = root.findViewById<LinearLayout>(R.id.privacy_dialog_content_list)
        // Each element is a group of PermissionDetail, and its first entry supplies the row's name
        // and description.
        val permissions = ZZPrivacyPermission.mergePermissionGroup(dataResource?.permissions)
        permissions.forEachIndexed { index, details ->
            val itemView: View = inflater.inflate(R.layout.privacy_view_request_scene_permission_item, null)
            itemView.findViewById<TextView>(R.id.permission_name)!!.run {
                var permissionName: CharSequence = details.first().name
                // An empty name falls back to the label loaded for the first permission's string.
                if (permissionName.isEmpty()) {
                    permissionName = ZZPrivacyPermission.loadPermissionLabel(context, details.first().permission)
                }
                text = permissionName
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Every row after the first gets an 8dp gap, truncated to whole pixels. For
                    // example, density 1.5 gives 12 and density 2.75 gives 22.
                    topMargin = if (index > 0) resources.displayMetrics.run {
                        density * 8
                    }.toInt() else 0
                }
            }
            // The divider appears only between rows, never above the first.
            itemView.findViewById<View>(R.id.permission_line)!!.visibility = (if (index > 0) View.VISIBLE else View.GONE)
            itemView.findViewById<PrivacySwitchView>(R.id.permission_switch)!!.run {
                // Switches start on, so when switchVisible is false and they stay hidden, syncing
                // reports every permission as true.
                isChecked = true
                visibility = if (dataResource!!.switchVisible) View.VISIBLE else View.GONE
                permissionSwitches[details] = this
            }
            itemView.findViewById<TextView>(R.id.permission_description)!!.run {
                text = details.first().description
            }
            permissionContainer!!.addView(itemView)
        }
        root.findViewById<TextView>(R.id.privacy_dialog_content_text_suffix)!!.run {
            text = dataResource?.contentSuffix
            // Hidden when the suffix is null or empty.
            visibility = if (TextUtils.isEmpty(dataResource?.contentSuffix)) View.GONE else View.VISIBLE
        }

        root.findViewById<TextView>(R.id.privacy_dialog_operate_one_btn)!!.run {
            // Index 0 labels the left button and index 1 the right.
            text = dialogParam.btnText?.get(0)
            setOnClickListener {
                AutoTrackClick.autoTrackOnClick(it)
                // Syncing and the listener share one catch, so a throwable from either is only
                // printed and the dismissal check still runs.
                try {
                    syncPermissionStatus()
                    dialogParam.onLeftButtonClickListener?.invoke()
                } catch (thr: Throwable) {
                    thr.printStackTrace()
                }
                if (dialogParam.closeDialogAfterClickButton) {
                    dismissAllowingStateLoss()
                }
            }
        }
        root.findViewById<TextView>(R.id.privacy_dialog_operate_two_btn)!!.run {
            text = dialogParam.btnText?.get(1)
            setOnClickListener {
                AutoTrackClick.autoTrackOnClick(it)
                try {
                    // The right button syncs the same way, so both buttons see the current switch
                    // states in permissionStatus.
                    syncPermissionStatus()
                    dialogParam.onRightButtonClickListener?.invoke()
                } catch (thr: Throwable) {
                    thr.printStackTrace()
                }
                if (dialogParam.closeDialogAfterClickButton) {
                    dismissAllowingStateLoss()
                }
            }
        }
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object {
        /**
         * Sets dialogParam on a fresh instance, so it is in place before onCreateView reads it.
         */
        fun createInstance(dialogParam: DialogParam<MultiPermissionRequestParams>): MultiPermissionRequestDialog {
            return MultiPermissionRequestDialog().apply {
                this.dialogParam = dialogParam
            }
        }
    }
}
