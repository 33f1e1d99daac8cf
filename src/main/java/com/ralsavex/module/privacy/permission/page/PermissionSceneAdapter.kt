/*
 * Binds permission groups to switch rows, each group being a mutable list of (scene, permission,
 * enabled) triples. Toggling a row rewrites every triple in its group with the new state, persists
 * each one through ZZPrivacyUsageScene and publishes one event for the group. While switchEnable
 * is false, the intercept listener blocks the toggle and shows a toast naming the permission. Row
 * text comes only from the group's first triple.
 */
package com.ralsavex.module.privacy.permission.page

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.module.privacy.permission.PermissionBasic
import com.ralsavex.module.privacy.permission.R
import com.ralsavex.module.privacy.permission.UsageScene
import com.ralsavex.module.privacy.permission.ZZPrivacyUsageScene
import com.ralsavex.module.privacy.permission.common.Event
import com.ralsavex.module.privacy.permission.common.PermissionEventBus

internal class PermissionSceneAdapter(
    val context: Context,
    val scenes: Array<MutableList<Triple<UsageScene, PermissionBasic, Boolean>>>
) :
    RecyclerView.Adapter<PermissionSceneViewHolder>() {

    /**
     * Starts false, so every toggle is blocked until the owner sets it to true.
     */
    var switchEnable = false

    /**
     * Lazy, so one listener instance is shared by all view holders. For a group of three triples
     * switched on, this makes three insertOrUpdateScene calls and dispatches one event carrying
     * the first scene, all three permissions and the first triple's new state.
     */
    private val onCheckedChangeListener: (Int, Boolean) -> Unit by lazy {
        { position, isChecked ->
            scenes[position].run {

                forEachIndexed { index, triple ->
                    set(index, Triple(triple.first, triple.second, isChecked))

                    ZZPrivacyUsageScene.insertOrUpdateScene(triple.first, triple.second, isChecked)
                }

                PermissionEventBus.dispatch(Event.ClickWithSceneState("scene_permission_page_switch_changed",
                    Triple(first().first, map { it.second }, first().third)))
            }
        }
    }

    private val onInterceptListener: (Int) -> Boolean by lazy {
        { position ->
            if (!switchEnable) {
                // first() throws on an empty group, so each group must hold at least one triple;
                // binding and the change event rely on this too.
                val permissionDetail = scenes[position].first().second.convertToDetail()
                Toast.makeText(context, "请先点击上方的“去设置”，打开${permissionDetail.name}的系统权限",
                    Toast.LENGTH_SHORT).show()

            }

            // true means the toggle is consumed and the switch keeps its state.
            !switchEnable
        }
    }

    override fun getItemCount(): Int = scenes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionSceneViewHolder =
        PermissionSceneViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.privacy_adapter_permission_scene_item, parent, false),
            onCheckedChangeListener,
            onInterceptListener
        )

    override fun onBindViewHolder(holder: PermissionSceneViewHolder, position: Int) {
        holder.run {
            line?.run {
                // The first row hides its divider; INVISIBLE still reserves the divider's space,
                // so all rows keep the same height.
                visibility = if (position == 0) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
            name?.text = scenes[position].first().first.name
            description?.text = scenes[position].first().second.description
            switch?.run {
                // checked as soon as any scene of this group is enabled
                isChecked = scenes[position].any { it.third }
            }
        }
    }
}
