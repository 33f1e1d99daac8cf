/*
 * Shows three fixed shape tools (arrow, rectangle, oval) as RecyclerView rows and keeps track of
 * at most one active tool. Each row's click listener toggles the tapped tool. If it was already
 * active, nothing is active afterwards; otherwise it becomes the active tool. All rows are then
 * rebound, so only the active row's label is red, and the listener is told which tool was tapped
 * and whether any tool is now active.
 */
package com.ralsavex.module.image.editor.ui.tools.shape

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.image.editor.ui.R

import java.util.ArrayList

class ShapeToolsAdapter(
    private val mOnItemSelected: OnItemSelected
) : RecyclerView.Adapter<ShapeToolsAdapter.ViewHolder>() {
    private val mToolList: MutableList<ToolModel> = ArrayList()
    /**
     * Null means no tool is active. ToolModel does not override equals, so comparisons against
     * this field match only the same instance from mToolList.
     */
    private var mActiveShapeTool: ToolModel? = null

    /**
     * The insertion order fixes the row positions: 0 is ARROW, 1 is RECT and 2 is OVAL.
     */
    init {
        mToolList.add(
            ToolModel(
                "箭头",
                R.drawable.module_image_editor_ic_oval,
                ShapeToolType.ARROW
            )
        )
        mToolList.add(
            ToolModel(
                "矩形",
                R.drawable.module_image_editor_ic_oval,
                ShapeToolType.RECT
            )
        )
        mToolList.add(
            ToolModel(
                "圆形",
                R.drawable.module_image_editor_ic_oval,
                ShapeToolType.OVAL
            )
        )
    }

    override fun getItemCount() = mToolList.size

    /**
     * This is true between a tap that selects a tool and the next tap on that same tool.
     */
    fun isShapeActive() = mActiveShapeTool != null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model: ToolModel = mToolList[position]
        holder.txtTool.text = model.mToolName
        holder.txtTool.setTextColor(if (model == mActiveShapeTool) Color.RED else Color.WHITE)
        holder.imgToolIcon.setImageResource(model.mToolIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.module_image_editor_layout_row_editing_tools,
            parent, false
        )
        return ViewHolder(view)
    }

    @NBSInstrumented
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val imgToolIcon: ImageView = itemView.findViewById(R.id.imgToolIcon)!!
        val txtTool: TextView = itemView.findViewById(R.id.txtTool)!!

        init {
            // layoutPosition maps the clicked row back to its model in mToolList, which never
            // changes after init.
            itemView.setOnClickListener { v: View ->
                val item: ToolModel = mToolList[layoutPosition]
                if (item == mActiveShapeTool) {
                    mActiveShapeTool = null
                } else {
                    mActiveShapeTool = item
                }
                // A full refresh is needed because the previously active row must also be rebound
                // to turn its label back to white.
                notifyDataSetChanged()
                // Tapping RECT twice reports (RECT, true) and then (RECT, false). Tapping RECT
                // then OVAL reports (RECT, true) and then (OVAL, true), with no separate report
                // that RECT was deselected.
                mOnItemSelected.onToolSelected(item, mActiveShapeTool != null)
            }
        }
    }

    interface OnItemSelected {
        fun onToolSelected(toolModel: ToolModel, active: Boolean)
    }

    class ToolModel(val mToolName: String, val mToolIcon: Int, val mToolType: ShapeToolType)
}
