/*
 * Shows a personal share dialog with a five-column grid of share channels and a cancel button, and
 * acts on the channel the user taps. A tap goes through onItemClick to a platform handler. Most
 * platforms end in shareTo, which stamps the platform on the share info and hands it to ZZShare.
 * SAVE_PIC goes to saveToLocal, which renders the poster view to image bytes and saves them to the
 * album, reporting through showSaveResult. initView must build holder and channelAdapter before
 * onViewCreated calls initListener, which dereferences both. Every method first calls
 * PatchProxy.proxy and returns at once when it reports isSupported.
 */
package com.ralsavex.base.share.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.R;
import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.base.page.GridItemDecoration;
import com.ralsavex.base.page.base.BaseRecyclerViewHolder;
import com.ralsavex.base.page.base.ViewHolder;
import com.ralsavex.base.share.OnSaveImageToAlbumListener;
import com.ralsavex.base.share.adapter.PersonalShareChannelAdapter;
import com.ralsavex.base.share.framework.ZZShare;
import com.ralsavex.base.share.interf.AbsShareLifecycleListener;
import com.ralsavex.base.share.model.SharePlatform;
import com.ralsavex.base.share.utils.BitmapUtil;
import com.ralsavex.base.share.view.RoundSimpleDraweeView;
import com.ralsavex.base.share.vo.BaseShareDialogParam;
import com.ralsavex.base.share.vo.ShareChannelVo;
import com.ralsavex.uilib.common.ZZRecyclerView;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.util.impl.UtilGetter;

/**
 * 个人分享dialog
 */
@NBSInstrumented
@DialogDataType(name = "personalShareDialog")
public class PersonalShareDialog extends BaseShareDialog implements BaseRecyclerViewHolder.OnItemClickListener {

    /**
     * Redirect handle passed to every PatchProxy.proxy call in this class; when that call's result
     * reports isSupported, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static bridge that lets the save listener's callbacks reach the instance method
     * showSaveResult; the boolean is boxed as a Byte of 1 or 0 for the proxy arguments, and a null
     * dialog throws on the final call.
     */
    public static void notifySaveResult(PersonalShareDialog personalShareDialog, boolean isSuccess) {
        if (PatchProxy.proxy(new Object[]{personalShareDialog, new Byte(isSuccess ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2299, new Class[]{PersonalShareDialog.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        personalShareDialog.showSaveResult(isSuccess);
    }

    /**
     * ViewHolder holder
     */
    public ViewHolder holder;

    /**
     * 分享平台适配器
     */
    public PersonalShareChannelAdapter channelAdapter;

    /**
     * A long press does not share: it casts the item to ShareChannelVo, which throws for any other
     * type, and calls onChannelSelected, whose body is empty here.
     */
    @Override
    public void onItemLongClick(BaseRecyclerViewHolder holder, int position, Object viewData, Object extraData) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), viewData, extraData}, this, changeQuickRedirect, false, 2297, new Class[]{BaseRecyclerViewHolder.class, Integer.TYPE, Object.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        ShareChannelVo selChannelVo = (ShareChannelVo) viewData;
        onChannelSelected();
    }

    /**
     * The three overrides below only choose a SharePlatform for shareTo; WEIXIN_ZONE goes to
     * shareToWeixinZone, which this class does not override.
     */
    @Override
    public void shareToQq() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        shareTo(SharePlatform.QQ);
    }

    @Override
    public void shareToQzone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2294, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        shareTo(SharePlatform.Q_ZONE);
    }

    @Override
    public void shareToWeixin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2293, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        shareTo(SharePlatform.WEIXIN);
    }

    /**
     * This layout must contain every id looked up later: the channel list, the cancel button, the
     * poster root and the poster background.
     */
    @Override
    public int getLayoutId() {
        return R.layout.dialog_perosnal_share;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2288, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BaseShareDialogParam dataResource = getParams().data;
        ZLog.log("dataResource==null");
    }

    /**
     * Runs before onViewCreated is expected, because initListener reads holder and channelAdapter
     * and would throw if they were still null.
     */
    @Override
    public void initView(BaseDialog baseDialog, @NonNull View view) {
        if (PatchProxy.proxy(new Object[]{baseDialog, view}, this, changeQuickRedirect, false, 2285, new Class[]{BaseDialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        holder = new ViewHolder(view);

        ZZRecyclerView rec_channel_container = (ZZRecyclerView) holder.findView(R.id.rec_personal_share_layout_channel_container);
        rec_channel_container.setHasFixedSize(true);
        // Five items per row: five channels fill one row and a sixth wraps to a second row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        rec_channel_container.setLayoutManager(layoutManager);
        // The 12dp spacing between grid cells is converted to pixels by dp2px before it reaches
        // the decoration.
        rec_channel_container.addItemDecoration(new GridItemDecoration(UtilGetter.getMathUtil().dp2px(12.0F)));
        channelAdapter = new PersonalShareChannelAdapter(getContext(), R.layout.item_personal_share_dialog);
        rec_channel_container.setAdapter(channelAdapter);
    }

    /**
     * Instrumentation enter and exit must pair on every path, so exit is also called before the
     * early return; views other than the cancel button are ignored.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2289, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (v.getId() == R.id.tv_personal_share_layout_cancel) {
            closeDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The proxy is consulted twice, first with the raw item and then with the cast ShareChannelVo;
     * a null item or null platform throws at the switch, and platforms not listed do nothing.
     */
    @Override
    public void onItemClick(BaseRecyclerViewHolder holder, int position, Object viewData, Object extraData) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), viewData, extraData}, this, changeQuickRedirect, false, 2298, new Class[]{BaseRecyclerViewHolder.class, Integer.TYPE, Object.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        ShareChannelVo selChannelVo = (ShareChannelVo) viewData;
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), selChannelVo, extraData}, this, changeQuickRedirect, false, 2290, new Class[]{BaseRecyclerViewHolder.class, Integer.TYPE, ShareChannelVo.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (selChannelVo.platform) {
            case WEIXIN_ZONE:
                shareToWeixinZone();
                break;
            case WEIXIN:
                shareToWeixin();
                break;
            case Q_ZONE:
                shareToQzone();
                break;
            case QQ:
                shareToQq();
                break;
            case SAVE_PIC:
                saveToLocal();
                break;
            default:
                break;
        }
    }

    public void onChannelSelected() {
    }

    /**
     * Only wires listeners; the views and adapter they attach to come from initView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 2286, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        initListener();
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2287, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog itself is the item listener, so taps come back to onItemClick and
        // onItemLongClick.
        channelAdapter.setOnItemClickListener(this);
        holder.setViewClickListener(R.id.tv_personal_share_layout_cancel, this);
    }

    /**
     * Needs a BaseActivity context to show the busy state and to save; otherwise it only logs and
     * closes the dialog.
     */
    private void saveToLocal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2291, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getContext() instanceof BaseActivity) {
            BaseActivity mActivity = (BaseActivity) getContext();
            try {
                mActivity.setOnBusy(true);
                View personalShareContainer = this.holder.findView(R.id.cl_personal_share_layout_poster_root);
                // The poster root is given a white background and the poster image loses its
                // rounded corners before the snapshot, so the saved image is taken in that state;
                // neither change is undone afterwards.
                personalShareContainer.setBackgroundColor(UtilGetter.getAppUtil().getColorById(R.color.white));
                RoundSimpleDraweeView draweeView = (RoundSimpleDraweeView) this.holder.findView(R.id.img_personal_share_layout_poster_background);
                draweeView.setCornerFlags(false, false, false, false);
                // The poster root is drawn into a bitmap and encoded to bytes; null bytes count as
                // a failure and return before closeDialog, leaving the dialog open.
                byte[] bitmapBytes = BitmapUtil.bitmapToBytes(BitmapUtil.viewToBitmap(this.holder.findView(R.id.cl_personal_share_layout_poster_root)), true);
                if (bitmapBytes == null) {
                    mActivity.setOnBusy(false);
                    showSaveResult(false);
                    return;
                }
                // Every callback clears the busy state and reports through notifySaveResult:
                // onSuccess reports true, while onError and onCancel both report false.
                BitmapUtil.saveImageToAlbum(mActivity, bitmapBytes, new OnSaveImageToAlbumListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String path) {
                        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 2300, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mActivity.setOnBusy(false);
                        notifySaveResult(PersonalShareDialog.this,true);
                    }

                    @Override
                    public void onError(String errMsg) {
                        if (PatchProxy.proxy(new Object[]{errMsg}, this, changeQuickRedirect, false, 2302, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mActivity.setOnBusy(false);
                        notifySaveResult(PersonalShareDialog.this,false);
                    }

                    @Override
                    public void onCancel() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2303, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        mActivity.setOnBusy(false);
                        notifySaveResult(PersonalShareDialog.this,false);
                    }
                });

            } catch (Throwable e) {
                mActivity.setOnBusy(false);
                showSaveResult(false);
                ZLog.logFormat("Save pic fail:%s", e.toString());
            }

        } else {
            ZLog.log("Please use baseActivity eg: content instanceof  baseActivity");
        }
        // Reached once saveImageToAlbum returns, after a caught failure, and when the context is
        // not a BaseActivity; only the null-bytes path skips it.
        closeDialog();
    }

    /**
     * Success shows the pg_save_success text in SUCCESS style, and failure shows pg_save_fail in
     * INFO style; both read their strings through getContext().
     */
    public final void showSaveResult(boolean isSuccess) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2292, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isSuccess) {
            Crouton.makeApplicationText(getContext().getString(R.string.pg_save_success), Style.SUCCESS).display();
        } else {
            Crouton.makeApplicationText(getContext().getString(R.string.pg_save_fail), Style.INFO).display();
        }
    }

    /**
     * The listener's logPageShareWeixin is called first for every platform, with whatever
     * getShareInfo returns, even null. A null share info then returns without sharing or closing
     * the dialog. Otherwise the platform is written onto the share info object, the object goes to
     * ZZShare with the listener, and the dialog closes.
     */
    public final void shareTo(SharePlatform platform) {
        if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 2296, new Class[]{SharePlatform.class}, Void.TYPE).isSupported) {
            return;
        }
        AbsShareLifecycleListener shareListener = getShareListener();
        if (shareListener != null) {
            shareListener.logPageShareWeixin(getShareInfo());
        }
        if (getShareInfo() == null) {
            return;
        }
        //noinspection ConstantConditions
        getShareInfo().sharePlatform = platform;
        ZZShare.share(getShareInfo(), getShareListener());
        closeDialog();
    }
}
