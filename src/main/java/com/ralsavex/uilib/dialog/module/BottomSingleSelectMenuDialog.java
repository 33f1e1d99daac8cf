/*
 * Shows a bottom menu of text rows built from the String[] in the dialog's params, plus an
 * optional title and a cancel button. initView binds the cancel button, tints it with the shared
 * static theme color, and attaches a RecyclerView with ActionRecyclerViewAdapter and
 * MyLayoutManager. initData then shows the title and hands the strings to that adapter, so
 * initView must come first. Tapping a row reports that row's index through callBack and closes the
 * dialog, while cancel only closes it; both ignore taps while BaseDialogEntity.isAnimaion is true.
 */
package com.ralsavex.uilib.dialog.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.common.ZZRecyclerView;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.entity.BaseDialogEntity;
import com.ralsavex.uilib.dialog.framework.BaseDialog;

/**
 * 底部单项选择弹窗
 */
@DialogDataType(name = "BottomSingleSelectMenuDialog")
public class BottomSingleSelectMenuDialog extends BaseDialog<String[]> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * -1 means no theme color set; that value leaves the cancel button's layout color alone.
     */
    private static int sThemeColor = -1;

    /**
     * The color lives in a static field, so it applies to every instance whose initView runs
     * afterwards, not just the current dialog.
     */
    public static void setThemeColor(int color) {
        sThemeColor = color;
    }

    private ZZRecyclerView mActionRecyclerView;
    private ActionRecyclerViewAdapter mAdapter;
    private View mView;

    @Override
    public int getLayoutId() {
        return R.layout.menu_single_select_menu_module;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11101, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DialogParam<String[]> params = getParams();
        if (params == null) {
            return;
        }
        String title = params.title;
        // The title, its divider line and the non-clickable setting are applied only for a
        // non-empty title; otherwise both views keep the visibility the layout gives them.
        if (!UtilExport.STRING.isNullOrEmpty(title, false)) {
            TextView tvTitle = (TextView) mView.findViewById(R.id.tip);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            tvTitle.setClickable(false);
            mView.findViewById(R.id.tip_line).setVisibility(View.VISIBLE);
        }

        // A null data array is accepted, and getItemCount then reports zero rows.
        mAdapter.setData(params.data);
    }

    @Override
    public void initView(BaseDialog<String[]> baseDialog, @NonNull View root) {
        if (PatchProxy.proxy(new Object[]{baseDialog, root}, this, changeQuickRedirect, false, 11100, new Class[]{BaseDialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        mView = root;
        ZZTextView cancelBtn = (ZZTextView) this.mView.findViewById(R.id.menu_module_cancel_btn);
        // Only -1 is treated as unset. Packed ARGB colors with alpha at or above 0x80 are
        // negative ints, so any other negative value is still a real color.
        if (sThemeColor != -1) {
            cancelBtn.setTextColor(sThemeColor);
        }
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11103, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // While BaseDialogEntity.isAnimaion is true the tap is dropped and the dialog
                // stays open; the exit call keeps the enter and exit pair balanced.
                if (BaseDialogEntity.isAnimaion) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                closeDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mActionRecyclerView = (ZZRecyclerView) mView.findViewById(R.id.menu_action_lv);
        mActionRecyclerView.setBackgroundDrawable(null);
        // The custom layout manager sizes the list to the sum of its row heights, as described at
        // MyLayoutManager.onMeasure.
        mActionRecyclerView.setLayoutManager(new MyLayoutManager(root.getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter is created here because initData calls setData on it afterwards.
        mAdapter = new ActionRecyclerViewAdapter();
        mActionRecyclerView.setAdapter(mAdapter);
    }

    /**
     * A raw RecyclerView.Adapter: the framework-facing onCreateViewHolder and onBindViewHolder
     * delegate to the typed createMenuViewHolder and to the MenuViewHolder overload.
     */
    public class ActionRecyclerViewAdapter extends RecyclerView.Adapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public class MenuViewHolder extends RecyclerView.ViewHolder {

            public TextView action;
            public View line;

            public MenuViewHolder(View itemView) {
                super(itemView);
                action = (TextView) itemView.findViewById(R.id.menu_module_action_btn);
                line = itemView.findViewById(R.id.menu_module_action_line);
                // The listener is created once per holder and reads the row index from itemView's
                // tag at tap time, so a recycled holder reports the row it currently shows.
                action.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11109, new Class[]{View.class}, Void.TYPE).isSupported) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                        if (BaseDialogEntity.isAnimaion) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        // The tag is the position written by onBindViewHolder. It is null only for
                        // a holder that was never bound, and then the dialog closes without a
                        // callback.
                        Integer tag = (Integer) itemView.getTag();
                        if (tag != null) {
                            callBack(tag);
                        }
                        closeDialog();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }

        private String[] mMenus;

        /**
         * Replaces the whole menu and redraws every row; the array reference is stored as given.
         */
        public void setData(String[] menus) {
            if (PatchProxy.proxy(new Object[]{menus}, this, changeQuickRedirect, false, 11104, new Class[]{String[].class}, Void.TYPE).isSupported) {
                return;
            }
            mMenus = menus;
            notifyDataSetChanged();
        }

        public MenuViewHolder createMenuViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 11105, new Class[]{ViewGroup.class, Integer.TYPE}, MenuViewHolder.class);
            if (proxyResult.isSupported) {
                return (MenuViewHolder) proxyResult.result;
            }
            return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_module_action_item, parent, false));
        }

        public void onBindViewHolder(MenuViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 11106, new Class[]{MenuViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            // Storing the position on itemView lets the row's click listener know which row was
            // tapped; for example, the third row stores 2.
            holder.itemView.setTag(position);
            holder.action.setText(mMenus[position]);
            // Hides the divider under the last row, so with three menus only rows 0 and 1 show a
            // line.
            if (position == getItemCount() - 1) {
                holder.line.setVisibility(View.GONE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 11108, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (proxyResult.isSupported) {
                return (RecyclerView.ViewHolder) proxyResult.result;
            }
            return createMenuViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 11107, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Holders made by createMenuViewHolder are MenuViewHolder instances, and this cast
            // relies on that.
            onBindViewHolder((MenuViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // A null menu array counts as empty.
            return mMenus == null ? 0 : mMenus.length;
        }
    }

    /**
     * 高度取所有子项测量高度之和
     */
    public static class MyLayoutManager extends LinearLayoutManager {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MyLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        /**
         * Width is the size carried in widthSpec, and height is the sum of every row's measured
         * height, with no clamp to heightSpec. For example, four rows of 120 px give a height of
         * 480. Each row view is taken from recycler.getViewForPosition, so every row is obtained
         * and measured during this pass.
         */
        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            if (PatchProxy.proxy(new Object[]{recycler, state, new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, 11110, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            final int widthSize = View.MeasureSpec.getSize(widthSpec);
            int height = 0;

            // The count comes from the state, so an empty menu measures to a height of 0.
            int n = state.getItemCount();

            for (int index = 0; index < n; index++) {
                View itemView = recycler.getViewForPosition(index);

                // Stops at the first missing view and keeps the height summed so far.
                if (itemView == null) {
                    break;
                }
                //测量每一个child的大小
                measureChild(itemView, widthSpec, heightSpec);

                height += itemView.getMeasuredHeight();
            }
            setMeasuredDimension(widthSize, height);
        }

    }
}
