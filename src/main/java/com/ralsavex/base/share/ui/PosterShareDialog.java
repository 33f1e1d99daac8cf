/*
 * Shows a dialog with a poster image and a four-column grid of share channels, registered with the
 * dialog framework under the name "posterShareDialog". The framework's calls to initView, initData
 * and onViewCreated build the views, fill the channel list and read the "from", "type" and
 * "poster_type" extras, then attach the click handlers; initView has to come first because the
 * other two use the adapter and holder it creates. Tapping a social channel logs the click and
 * goes through shareToPlatform, which sets the platform on the share info, hands it to ZZShare and
 * closes the dialog. The static dispatch methods let the save-listener classes call back into a
 * dialog instance.
 */
package com.ralsavex.base.share.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dortefen.lego.clientlog.LegoClientLog;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.R;
import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.base.page.GridItemDecoration;
import com.ralsavex.base.page.base.BaseRecyclerViewHolder;
import com.ralsavex.base.page.base.ViewHolder;
import com.ralsavex.base.share.adapter.PersonalShareChannelAdapter;
import com.ralsavex.base.share.framework.ZZShare;
import com.ralsavex.base.share.interf.AbsShareLifecycleListener;
import com.ralsavex.base.share.model.SharePlatform;
import com.ralsavex.base.share.vo.BaseShareDialogParam;
import com.ralsavex.base.share.vo.ShareChannelVo;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.common.ZZRecyclerView;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.config.DialogWindowStyle;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;
import com.ralsavex.uilib.dialog.framework.DialogCommand;
import com.ralsavex.uilib.image.ZZImageView;
import com.ralsavex.util.impl.UtilGetter;
import com.ralsavex.zpm.buz.ZPMTracker;

@DialogDataType(name = "posterShareDialog")
public  class PosterShareDialog extends BaseShareDialog implements BaseRecyclerViewHolder.OnItemClickListener {
    public ViewHolder viewHolder;
    public ZZImageView posterImage;
    public TextView editShareView;
    public PersonalShareChannelAdapter channelAdapter;
    /**
     * Taken from the "type" extra when it is non-empty, and sent as "isCustom" with each share
     * log.
     */
    public String isCustom = "0";
    /**
     * Taken from the "poster_type" extra when it is non-empty, and passed to every tracker call as
     * the popup type.
     */
    public String posterType = "unknown";
    /**
     * Taken from the "from" extra when it is non-empty; it is logged as "type" and forwarded to
     * the edit dialog.
     */
    public String shareType = "2";

    /**
     * 渲染ui
     */
    @Override
    public void initView(BaseDialog dialog, @NonNull View contentView) {
        // The holder is kept in a field because onViewCreated uses it later to attach click
        // handlers.
        viewHolder = new ViewHolder(contentView);

        ZZRecyclerView zzRecyclerView = (ZZRecyclerView) viewHolder.findView(R.id.rec_poster_share_layout_channel_container);
        zzRecyclerView.setHasFixedSize(true);
        // Lays the channels out four to a row.
        zzRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Adds a 12dp gap between cells, converted to pixels for the decoration.
        zzRecyclerView.addItemDecoration(new GridItemDecoration(UtilGetter.getMathUtil().dp2px(12f)));

        channelAdapter = new PersonalShareChannelAdapter(getContext(), R.layout.item_personal_share_dialog);
        zzRecyclerView.setAdapter(channelAdapter);
        posterImage = (ZZImageView) viewHolder.findView(R.id.iv_poster_share);
        editShareView=(TextView)viewHolder.findView(R.id.tv_edit_goods_share);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_poster_share;
    }

    /**
     * 给控件绑定数据
     */
    @Override
    public void initData() {
        // The channels are filled before the data check, so the grid shows even without data. In
        // that case the extras are not read, the fields keep their defaults and no show event is
        // logged.
        channelAdapter.replaceItems(ShareChannelVo.getPersonalShareChannels());

        if(getParams().getData() == null){
            return;
        }

        if(!UtilExport.STRING.isEmpty(getParams().getExtraString("from"))){
            shareType = getParams().getExtraString("from");
        }
        if(!UtilExport.STRING.isEmpty(getParams().getExtraString("type"))){
            isCustom = getParams().getExtraString("type");
        }
        if(!UtilExport.STRING.isEmpty(getParams().getExtraString("poster_type"))){
            posterType= getParams().getExtraString("poster_type");
        }
        // The edit button is hidden whenever data is present, but onViewCreated still attaches its
        // click handler.
        editShareView.setVisibility(View.GONE);
        // The show event goes both to the client log, keyed by shareType, and to the tracker,
        // keyed by posterType.
        LegoClientLog.writeLog(UtilExport.APP.getApplicationContext(), "pagePosterShare", "posterShareDialogShow", "type", shareType);
        ZPMTracker.INSTANCE.trackPopupShow(getContext(), "pagePosterShare", posterType);
    }

    /**
     * 给ui加监听
     */
    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        // This class handles channel taps through onItemClick and the cancel and edit buttons
        // through onClick.
        channelAdapter.setOnItemClickListener(this);
        viewHolder.setViewClickListener(R.id.tv_poster_share_layout_cancel, this);
        viewHolder.setViewClickListener(R.id.tv_edit_goods_share, this);
    }

    public void onShareAction() {
    }

    @Override
    public void onItemClick(BaseRecyclerViewHolder holder, int position, Object itemData, Object extraData) {
        ShareChannelVo shareChannelVo = (ShareChannelVo) itemData;
        // The tracker position is 1-based, so the first grid cell (position 0) is reported as 1;
        // cancel is reported as 0.
        int pos = position + 1;
        String shareChannelName = "";
        switch (shareChannelVo.getPlatform()) {
            case WEIXIN_ZONE:
                shareToWeixinZone();
                shareChannelName ="朋友圈";
                break;
            case WEIXIN:
                shareToWeixin();
                shareChannelName ="微信好友";
                break;
            case SINA_WEIBO:
                shareToSinaWeibo();
                shareChannelName ="微博";
                break;
            case SAVE_PIC:
                shareDownLoad();
                shareChannelName ="保存图片";
                break;
            // Any other platform triggers no action, but the tap is still tracked, with an empty
            // channel name.
            default:
                break;
        }
        ZPMTracker.INSTANCE.trackPopupClick(getContext(), "pagePosterShare", posterType, pos, shareChannelName);
    }

    @Override
    public void onItemLongClick(BaseRecyclerViewHolder holder, int position, Object itemData, Object extraData) {
        ShareChannelVo shareChannelVo = (ShareChannelVo) itemData;
        // A long press ignores the tapped channel and only calls onShareAction.
        onShareAction();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id ==R.id.tv_poster_share_layout_cancel) {
            closeDialog();
            ZPMTracker.INSTANCE.trackPopupClick(getContext(), "pagePosterShare", posterType,0, "取消");
        }else if(id ==R.id.tv_edit_goods_share){
            // Closes this dialog first and then opens a full-screen edit dialog that carries the
            // same data.
            closeDialog();
            LegoClientLog.writeLog(UtilExport.APP.getApplicationContext(), "pagePosterShare", "postPosterCustomClick", "type", shareType);
            // param stays null when there are no params or no data, and the edit dialog then
            // receives null data.
            BaseShareDialogParam param=null;
            if(getParams()!=null&&getParams().getData()!=null){
                param=getParams().getData();
            }

            // Showing the new dialog needs the fragment manager of a BaseActivity; with any other
            // context this dialog only closes.
            if(getContext() instanceof BaseActivity){
                DialogCommand dialog = DialogCommand.create();
                dialog.tag = "posterEditShareDialog";
                DialogWindowStyle windowStyle = new DialogWindowStyle();
                windowStyle.gravity = 7;
                windowStyle.cancelable = true;
                windowStyle.fullScreen=true;
                dialog.windowStyle = windowStyle;
                DialogParam dialogParam=new DialogParam<>();
                dialogParam.setData(param);

                // Forwards shareType as the "from" extra, so the edit dialog reads the same source
                // value.
                dialogParam.putExtraString("from",shareType);

                dialog.param=dialogParam;
                // The callback adds nothing to the default DialogCallBack behaviour.
                dialog.callBack=new DialogCallBack() {
                    @Override
                    public void callback(DialogCallBackEntity entity) {
                        super.callback(entity);
                    }
                };
                dialog.show(((BaseActivity) getContext()).getSupportFragmentManager());
            }

        }
    }

    @Override
    public void shareToWeixin() {
        // Each platform's share log records both shareType and isCustom, then hands off to
        // shareToPlatform.
        LegoClientLog.writeLog(UtilExport.APP.getApplicationContext(), "pagePosterShare", "SHARELOGGERKEYWEIXIN", "type", shareType,"isCustom",isCustom);
        shareToPlatform(SharePlatform.WEIXIN);
    }

    /**
     * Logs the download click and closes the dialog without calling shareToPlatform.
     */
    public void shareDownLoad() {
        LegoClientLog.writeLog(UtilExport.APP.getApplicationContext(), "pagePosterShare", "shareDownloadClicked", "type", shareType,"isCustom",isCustom);
        boolean isBaseActivity = getContext() instanceof BaseActivity;
        ZLog.log("Please use baseActivity eg: content instanceof  baseActivity");
        closeDialog();
    }

    /**
     * Static hook that PosterShareSaveResultListener uses to report a save result on this dialog.
     */
    public static void dispatchSaveResult(PosterShareDialog dialog, boolean isSuccess){
        dialog.showSaveToast(isSuccess);
    }
    /**
     * Success shows a fixed message and failure shows the pg_save_fail string resource, both as
     * application-wide Crouton text.
     */
    public final void showSaveToast(boolean bSuccess) {
        if (bSuccess) {
            Crouton.makeApplicationText("保存成功，请在相册中查看", Style.SUCCESS).display();
        } else {
            Crouton.makeApplicationText(getContext().getString(R.string.pg_save_fail), Style.INFO).display();
        }
    }


    @Override
    public void shareToWeixinZone() {
        LegoClientLog.writeLog(UtilExport.APP.getApplicationContext(), "pagePosterShare", "SHARELOGGERKEYPENGYOUQUAN", "type", shareType,"isCustom",isCustom);
        shareToPlatform(SharePlatform.WEIXIN_ZONE);
    }

    @Override
    public void shareToSinaWeibo() {
        LegoClientLog.writeLog(UtilExport.APP.getApplicationContext(), "pagePosterShare", "SHARELOGGERKEYSINA", "type", shareType,"isCustom",isCustom);
        // Weibo takes the same shareToPlatform path as the two WeChat options.
        SharePlatform platform = SharePlatform.SINA_WEIBO;
        boolean isBaseActivity = getContext() instanceof BaseActivity;
        shareToPlatform(platform);
        ZLog.log("Please use baseActivity eg: content instanceof  baseActivity");
    }

    /**
     * The listener is notified even when share info is null; only the platform setting, sharing
     * and closing are skipped.
     */
    public final void shareToPlatform(SharePlatform platform) {
        AbsShareLifecycleListener listener = getShareListener();
        if (listener != null) {
            // logPageShareWeixin is called for every platform, not only WEIXIN, and it may receive
            // a null share info.
            listener.logPageShareWeixin(getShareInfo());
        }

        if (getShareInfo() == null) {
            return;
        }
        // The platform must be set before sharing, because the share reads it from the share
        // info.
        getShareInfo().setPlatform(platform);
        // The listener is fetched again here, so ZZShare gets whatever getShareListener returns at
        // this moment.
        ZZShare.share(getShareInfo(), getShareListener());

        closeDialog();
    }
    /**
     * Static entry point that PosterShareSaveListener uses to resume a share once the save
     * finishes.
     */
    public static void dispatchShare(PosterShareDialog dialog, SharePlatform sharePlatform){
        dialog.shareToPlatform(sharePlatform);
    }

}
