/*
 * Shows the usage scenes for one or more permissions passed in the intent extras, and lets the
 * user open the matching system settings page. onCreate reads the permission list and closes the
 * page if the list is empty. It then fills the header from the first entry, builds a
 * PermissionSceneAdapter from the scenes grouped by scene id, and starts app-op watching for the
 * overlay permission. refreshUI runs on every onResume and on each overlay op change. It sets the
 * status label and the adapter's switchEnable from whether any permission is currently granted.
 */
package com.ralsavex.module.privacy.permission.page

import android.Manifest
import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.privacy.permission.PermissionDetail
import com.ralsavex.module.privacy.permission.R
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission
import com.ralsavex.module.privacy.permission.ZZPrivacyUsageScene
import com.ralsavex.module.privacy.permission.common.Event
import com.ralsavex.module.privacy.permission.common.PermissionEventBus
import com.ralsavex.module.privacy.permission.common.StatusBar

internal class PermissionSceneManagerActivity : FragmentActivity() {
    private var permissions: List<PermissionDetail>? = null
    /**
     * Decided by the first permission alone; it selects overlay settings over app settings and
     * gates app-op watching.
     */
    private var isOverlaysPermission: Boolean = false
    /**
     * Stays null unless watching was started, so onDestroy only unregisters what was registered.
     */
    private var appOpsMgr: AppOpsManager? = null

    /**
     * One shared instance, so stopWatchingMode in onDestroy removes the same listener that
     * startWatchingAppOps registered; both calls run on the main thread, so no lazy locking is
     * needed.
     */
    private val onOpChangedListenerLazy = lazy(LazyThreadSafetyMode.NONE) {
        object : AppOpsManager.OnOpChangedListener {
            override fun onOpChanged(op: String?, packageName: String?) {
                // The op callback may arrive off the main thread, so view updates are posted to
                // the UI thread.
                runOnUiThread {
                    refreshUI()
                }
            }
        }
    }
    private val onOpChangedListener: AppOpsManager.OnOpChangedListener
        get() {
            return onOpChangedListenerLazy.value
        }

    private var adapter: PermissionSceneAdapter? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshUI() {
        val permission = permissions
        // One granted permission is enough: with two permissions and only one granted, the page
        // still shows the granted state. A null or empty list takes the else branch.
        if (permission != null && permission.isNotEmpty() && permission.any {
                ZZPrivacyPermission.checkSystemPermissionNoEffect(this, it.permission)
            }
        ) {
            findViewById<TextView>(R.id.permission_status)!!.apply {
                text = "已开启"
                setTextColor(Color.parseColor("#FF999999"))
            }
            adapter?.switchEnable = true
        } else {
            findViewById<TextView>(R.id.permission_status)!!.apply {
                text = "去设置"
                setTextColor(Color.parseColor("#FF4A90E2"))
            }
            adapter?.switchEnable = false
        }
        // Rebinds every row so each switch picks up the new switchEnable value.
        adapter?.notifyDataSetChanged()
    }

    // Refresh the status when the overlay permission is changed in system settings
    @SuppressLint("InlinedApi")
    private fun startWatchingAppOps() {
        if (isOverlaysPermission && ZZPrivacyPermission.isVersionO()) {
            // Lookup or registration failures are swallowed; the status then refreshes only on
            // onResume.
            try {
                appOpsMgr = applicationContext.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager
                appOpsMgr?.startWatchingMode("android:system_alert_window", null, onOpChangedListener)
            } catch (e: Throwable) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBar.setHalfTransparent(window)

        // The array extra takes priority; the single "permission" extra is used only when the
        // array is missing, empty or holds no PermissionDetail items.
        permissions = intent?.extras
            ?.getParcelableArray("permissions")
            ?.filterIsInstance<PermissionDetail>()
        if (permissions.isNullOrEmpty()) {
            intent?.extras?.getParcelable<PermissionDetail>("permission")?.let {
                permissions = listOf(it)
            }
        }
        // The local copy shadows the property so it can be smart-cast to non-null below.
        val permissions = permissions
        if (permissions.isNullOrEmpty()) {
            // With nothing to show, the page closes before any layout is set.
            finish()
            return
        }
        isOverlaysPermission = permissions.first()?.permission == Manifest.permission.SYSTEM_ALERT_WINDOW

        setContentView(R.layout.privacy_activity_permission_scene_manager)
        findViewById<View>(R.id.title_bar_back)!!.setOnClickListener {
            AutoTrackClick.autoTrackOnClick(it)
            finish()
        }
        findViewById<TextView>(R.id.title_bar_title)!!.text = "场景权限"
        findViewById<TextView>(R.id.permission_name)!!.text = permissions.first()?.settingDesc
        findViewById<TextView>(R.id.permission_description)!!.text = permissions.first()?.description
        findViewById<View>(R.id.permission_detail_container)!!.setOnClickListener {
            AutoTrackClick.autoTrackOnClick(it)
            // The event carries the full list and is sent before the settings screen opens.
            PermissionEventBus.dispatch(Event.ClickWithMultiPermission("scene_permission_page_click_settings", permissions))
            if (isOverlaysPermission) {
                ZZPrivacyPermission.launchOverlaysSettings(this)
            } else {
                ZZPrivacyPermission.launchAppSettings(this)
            }
        }

        // Scenes of all permissions, grouped by scene id
        adapter = PermissionSceneAdapter(this,
            permissions.asSequence().map { permission ->
                ZZPrivacyUsageScene.getPermissionScenes(permission.permission).asSequence()
            }.flatten().groupBy { it.first.id }.values.map { it.toMutableList() }.toTypedArray())
        findViewById<RecyclerView>(R.id.permission_scene_list)!!.apply {
            layoutManager = LinearLayoutManager(this@PermissionSceneManagerActivity)
            adapter = this@PermissionSceneManagerActivity.adapter
        }

        // Runs after the adapter exists, so a callback's refreshUI can update it.
        startWatchingAppOps()

        PermissionEventBus.dispatch(Event.Launch("scene_permission_page_launch"))
    }

    override fun onDestroy() {
        super.onDestroy()
        appOpsMgr?.stopWatchingMode(onOpChangedListener)
    }

    override fun onResume() {
        super.onResume()
        // Re-checks grants on each return, for example after coming back from a settings screen
        // opened above.
        refreshUI()
    }
}
