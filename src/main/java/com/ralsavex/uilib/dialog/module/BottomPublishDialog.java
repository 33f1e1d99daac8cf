/*
 * Builds a bottom dialog from BottomPublishDialogParams: a fading, auto-flipping title marquee,
 * body text, a sizable top image, an optional full-width content image, and zero to two styled
 * buttons. initView must run before initData, because initData finds and fills every view through
 * the ViewHolder that initView creates. MarqueeAdapter supplies the flipper's rows from either a
 * title list or one title. Title and button clicks report a code and the params through callBack,
 * then close the dialog or route to a URL via gotoOther. onStart and onPause resume and stop the
 * flipper that initData stores in a field.
 */
package com.ralsavex.uilib.dialog.module;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.dialog.framework.BaseLifeCycleDialog;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.util.ViewHolder;
import com.ralsavex.uilib.view.RoundTextView;
import com.ralsavex.util.impl.UtilGetter;
import com.ralsavex.zzrouter.core.ZZRouter;

import java.util.List;

/**
 * 有轮播和双按钮的弹框
 *
 */
@DialogDataType(name = "bottomPublishDialog")
public class BottomPublishDialog extends BaseLifeCycleDialog<BottomPublishDialog.BottomPublishDialogParams> {
    /**
     * 默认轮播时间间隔
     */
    public static final int DEFAULT_INTERVAL = 3000;

    /**
     * Passed to every PatchProxy.proxy call made by this class's own methods; the anonymous
     * listeners and nested classes each declare their own field of this type.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initView and used by initData for every lookup by id; initData would fail on a
     * null holder if it ran first.
     */
    private ViewHolder mViewHolder;
    /**
     * Assigned only when initData finds title data, so it stays null when the title section is
     * hidden or params are missing; onStart and onPause null-check it for that reason.
     */
    private AdapterViewFlipper mAfBottomContainer;

    @Override
    public int getLayoutId() {
        // Every view id used below is looked up in this layout, so renaming an id there breaks the
        // matching findView or setVisible call.
        return R.layout.bottom_publish_dialog_layout;
    }

    @Override
    public void initView(BaseDialog<BottomPublishDialogParams> dialog, @NonNull View view) {
        // When the proxy reports the call as supported, the body is skipped and no ViewHolder is
        // created.
        if (PatchProxy.proxy(new Object[]{dialog, view}, this, changeQuickRedirect, false, 11078, new Class[]{BaseDialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Wraps the inflated root so later steps can address child views by id.
        mViewHolder = new ViewHolder(view);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11081, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no params or no data, nothing is bound and every view keeps the layout's defaults,
        // including button visibility.
        if (getParams() == null || getParams().data == null) {
            return;
        }

        final BottomPublishDialogParams dataResource = getParams().data;

        final String title = dataResource.getTitle();
        final String jumpUrl = dataResource.getTitleJumpUrl();
        final List<String> titleList = dataResource.getTitleList();

        // The title section is hidden only when both the single title and the list are empty.
        // Example: title "Hi" with a null list still shows the marquee, as one row reading "Hi".
        if (UtilGetter.getStringUtil().isEmpty(title) &&
                UtilGetter.getCollectionUtil().isEmpty(titleList)) {
            // 没有标题数据，隐藏标题布局
            mViewHolder.setVisible(R.id.af_bottom_publish_dialog_layout_title_container, false);
        } else {
            // 有标题数据，初始化标题布局
            mViewHolder.setVisible(R.id.af_bottom_publish_dialog_layout_title_container, true);
            // The same id serves both for visibility and as the flipper, so the view under that id
            // must be an AdapterViewFlipper.
            mAfBottomContainer = (AdapterViewFlipper) mViewHolder.findView(R.id.af_bottom_publish_dialog_layout_title_container);
            MarqueeAdapter adapter = new MarqueeAdapter();
            mAfBottomContainer.setAdapter(adapter);
            // Data goes in after setAdapter, and refreshAdapter calls notifyDataSetChanged, so the
            // flipper rebuilds its rows from the stored list, jump URL and title.
            adapter.refreshAdapter(dataResource.getTitleList(), jumpUrl, title);
            // The adapter attaches this listener to a row only in single-title mode with a
            // non-empty jump URL; rows built from a title list never get it.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(int position) {
                    if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 11091, new Class[]{int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Reports code 1003 with the whole params object, then routes to the title
                    // jump URL; gotoOther also closes the dialog.
                    callBack(1003, dataResource);
                    gotoOther(jumpUrl);
                }
            });
            // Fade animators are used for the row entering and the row leaving on each flip.
            mAfBottomContainer.setInAnimation(mViewHolder.getContext(), R.animator.marquee_fade_in);
            mAfBottomContainer.setOutAnimation(mViewHolder.getContext(), R.animator.marquee_fade_out);
            mAfBottomContainer.setAutoStart(true);
            // DEFAULT_INTERVAL is in milliseconds, so rows change every 3 seconds; startFlipping
            // begins at once, and onStart restarts it after onPause stops it.
            mAfBottomContainer.setFlipInterval(DEFAULT_INTERVAL);
            mAfBottomContainer.startFlipping();
        }

        // Content is a CharSequence, so a Spannable from the params reaches the text view with its
        // styling.
        mViewHolder.setText2(R.id.tv_bottom_publish_dialog_layout_content, dataResource.getContent());

        // Width and height arrive as strings and are applied as raw pixel values, with no dp
        // conversion. Only when both parse above zero is the top image resized; for example "300"
        // and "150" give a 300 by 150 px image, while a zero or negative value keeps the layout's
        // size.
        final int imgWidth = UtilGetter.getParseUtil().parseInt(dataResource.getImgWidth());
        final int imgHeight = UtilGetter.getParseUtil().parseInt(dataResource.getImgHeight());
        if (imgWidth > 0 && imgHeight > 0) {
            View iv = mViewHolder.findView(R.id.img_bottom_publish_dialog_layout_top_pic);
            // The cast needs the top image's parent to be a ConstraintLayout; any other parent
            // type throws ClassCastException here.
            final ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
            layoutParams.width = imgWidth;
            layoutParams.height = imgHeight;
            iv.setLayoutParams(layoutParams);
        }

        // The URL is set whether or not the size was overridden above.
        mViewHolder.setImageUrl(R.id.img_bottom_publish_dialog_layout_top_pic, dataResource.getTopPic());

        ZZSimpleDraweeView ivContent = (ZZSimpleDraweeView) mViewHolder.findView(R.id.img_bottom_publish_dialog_layout_content_pic);
        // The width is written into the view's existing params object with no setLayoutParams
        // call, and it is used at the next layout pass.
        ViewGroup.LayoutParams layoutParams = ivContent.getLayoutParams();
        // Width is the display width minus 21dp on each side; for example, a 1080 px display at
        // density 3 gives 1080 - 63 - 63 = 954 px.
        if (null != layoutParams) {
            // 宽 减两倍21dp
            layoutParams.width = UtilExport.DEVICE.getDisplayWidth() - UtilExport.MATH.dp2px(21f) - UtilExport.MATH.dp2px(21f);
        }

        final String contentPic = dataResource.getContentPic();
        // The content picture is shown only for a non-empty URL, and otherwise hidden so it takes
        // no visible space.
        if (!UtilGetter.getStringUtil().isEmpty(contentPic)) {
            mViewHolder.setVisible(R.id.img_bottom_publish_dialog_layout_content_pic, true);
            UIImageUtils.setImageUrlWithAutoPlay(ivContent, UIImageUtils.getUrlWithSize(contentPic, 0));
        } else {
            mViewHolder.setVisible(R.id.img_bottom_publish_dialog_layout_content_pic, false);
        }

        final List<BottomPublishDialogParams.Buttons> buttons = dataResource.getButtons();
        // A null or empty list hides both buttons, logs, and returns; no later step exists, so
        // nothing else is skipped.
        if (UtilGetter.getCollectionUtil().isEmpty(buttons)) {
            mViewHolder.setVisible(R.id.tv_bottom_publish_dialog_layout_button1, false);
            mViewHolder.setVisible(R.id.tv_bottom_publish_dialog_layout_button2, false);
            ZLog.log("buttons == null");
            return;
        }

        // Only sizes 1 and 2 are handled. Three or more buttons match no case, so both buttons
        // keep the layout's default visibility and get no text, colour or click listener.
        switch (buttons.size()) {
            case 1:
                mViewHolder.setVisible(R.id.tv_bottom_publish_dialog_layout_button1, true);
                mViewHolder.setVisible(R.id.tv_bottom_publish_dialog_layout_button2, false);

                // Held in a final local so the click listener below reads this button's type and
                // jump URL.
                final BottomPublishDialogParams.Buttons buttons1 = buttons.get(0);
                mViewHolder.setBackgroundColor2(R.id.tv_bottom_publish_dialog_layout_button1, buttons1.getButtonColor());
                mViewHolder.setText2(R.id.tv_bottom_publish_dialog_layout_button1, buttons1.getButtonText());
                // The corner radius string is parsed as dp and converted to pixels; for example
                // "8" at density 3 gives 24 px.
                mViewHolder.setTextColor2(R.id.tv_bottom_publish_dialog_layout_button1, buttons1.getTextColor());
                ((RoundTextView) mViewHolder.findView(R.id.tv_bottom_publish_dialog_layout_button1))
                        .setRoundLayoutRadius(UtilGetter.getMathUtil().dp2px(UtilGetter.getParseUtil().parseInt(buttons1.getCircle())));
                mViewHolder.setOnClickListener2(R.id.tv_bottom_publish_dialog_layout_button1, new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        // Enter and exit calls are paired: the early return below also calls
                        // onClickEventExit, so every path out of onClick closes the bracket.
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11092, new Class[]{View.class}, Void.TYPE).isSupported) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                        // The constant is on the left of equals, so a null button type does not
                        // throw. CLOSE reports 1000 and closes; JUMP reports 1001 and routes; any
                        // other type does nothing beyond tracking the click.
                        if (BottomPublishDialogParams.Buttons.ButtonType.CLOSE.equals(buttons1.getButtonType())) {
                            callBack(1000, dataResource);
                            closeDialog();
                        } else if (BottomPublishDialogParams.Buttons.ButtonType.JUMP.equals(buttons1.getButtonType())) {
                            callBack(1001, dataResource);
                            gotoOther(buttons1.getJumpUrl());
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                break;
            // With two buttons, both close actions report 1000, while the jump codes differ: 1001
            // for the first button and 1002 for the second.
            case 2:
                mViewHolder.setVisible(R.id.tv_bottom_publish_dialog_layout_button1, true);
                mViewHolder.setVisible(R.id.tv_bottom_publish_dialog_layout_button2, true);

                // Each button is held in its own final local so its listener keeps its own type
                // and URL.
                final BottomPublishDialogParams.Buttons buttons_1 = buttons.get(0);
                mViewHolder.setBackgroundColor2(R.id.tv_bottom_publish_dialog_layout_button1, buttons_1.getButtonColor());
                final BottomPublishDialogParams.Buttons buttons_2 = buttons.get(1);
                mViewHolder.setBackgroundColor2(R.id.tv_bottom_publish_dialog_layout_button2, buttons_2.getButtonColor());
                mViewHolder.setText2(R.id.tv_bottom_publish_dialog_layout_button1, buttons_1.getButtonText());
                mViewHolder.setText2(R.id.tv_bottom_publish_dialog_layout_button2, buttons_2.getButtonText());
                mViewHolder.setTextColor2(R.id.tv_bottom_publish_dialog_layout_button1, buttons_1.getTextColor());
                mViewHolder.setTextColor2(R.id.tv_bottom_publish_dialog_layout_button2, buttons_2.getTextColor());
                ((RoundTextView) mViewHolder.findView(R.id.tv_bottom_publish_dialog_layout_button1))
                        .setRoundLayoutRadius(UtilGetter.getMathUtil().dp2px(UtilGetter.getParseUtil().parseInt(buttons_1.getCircle())));
                ((RoundTextView) mViewHolder.findView(R.id.tv_bottom_publish_dialog_layout_button2))
                        .setRoundLayoutRadius(UtilGetter.getMathUtil().dp2px(UtilGetter.getParseUtil().parseInt(buttons_2.getCircle())));

                /** 第一个按钮 */
                mViewHolder.setOnClickListener2(R.id.tv_bottom_publish_dialog_layout_button1, new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11093, new Class[]{View.class}, Void.TYPE).isSupported) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                        if (BottomPublishDialogParams.Buttons.ButtonType.CLOSE.equals(buttons_1.getButtonType())) {
                            callBack(1000, dataResource);
                            closeDialog();
                        } else if (BottomPublishDialogParams.Buttons.ButtonType.JUMP.equals(buttons_1.getButtonType())) {
                            callBack(1001, dataResource);
                            gotoOther(buttons_1.getJumpUrl());
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                /** 第二个按钮 */
                mViewHolder.setOnClickListener2(R.id.tv_bottom_publish_dialog_layout_button2, new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11094, new Class[]{View.class}, Void.TYPE).isSupported) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                        if (BottomPublishDialogParams.Buttons.ButtonType.CLOSE.equals(buttons_2.getButtonType())) {
                            callBack(1000, dataResource);
                            closeDialog();
                        } else if (BottomPublishDialogParams.Buttons.ButtonType.JUMP.equals(buttons_2.getButtonType())) {
                            // This jump reports 1002 rather than 1001, so the callback can tell
                            // which of the two buttons was pressed.
                            callBack(1002, dataResource);
                            gotoOther(buttons_2.getJumpUrl());
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                // Proportions are parsed to ints and used as ConstraintLayout horizontal chain
                // weights. For example, "2" and "1" split the chain's free width 2:1. The weights
                // are applied only when both parse to zero or more, so a negative value on either
                // button leaves both at their layout values.
                final int weight1 = UtilGetter.getParseUtil().parseInt(buttons_1.getProportion());
                final int weight2 = UtilGetter.getParseUtil().parseInt(buttons_2.getProportion());
                if (weight1 >= 0 && weight2 >= 0) {
                    ConstraintLayout.LayoutParams roundTextViewLayoutParams1 = (ConstraintLayout.LayoutParams) mViewHolder.findView(R.id.tv_bottom_publish_dialog_layout_button1).getLayoutParams();
                    roundTextViewLayoutParams1.horizontalWeight = weight1;
                    // The modified params are set back on the view, which requests a new layout so
                    // the new weight takes effect.
                    mViewHolder.findView(R.id.tv_bottom_publish_dialog_layout_button1).setLayoutParams(roundTextViewLayoutParams1);

                    ConstraintLayout.LayoutParams roundTextViewLayoutParams2 = (ConstraintLayout.LayoutParams) mViewHolder.findView(R.id.tv_bottom_publish_dialog_layout_button2).getLayoutParams();
                    roundTextViewLayoutParams2.horizontalWeight = weight2;
                    mViewHolder.findView(R.id.tv_bottom_publish_dialog_layout_button2).setLayoutParams(roundTextViewLayoutParams2);
                }
                break;
        }
    }

    /**
     * Routes by the given URL using the dialog's context, then closes the dialog, so every jump
     * path, whether from the title or a button, also dismisses it.
     */
    private void gotoOther(String jumpUrl) {
        if (PatchProxy.proxy(new Object[]{jumpUrl}, this, changeQuickRedirect, false, 11082, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ZZRouter.parseUrl(jumpUrl).navigation(getContext());
        closeDialog();
    }

    /**
     * 轮播信息选项点击事件
     */
    public interface OnItemClickListener {
        /**
         * Receives the adapter position of the clicked row; in single-title mode this is always 0,
         * since the count is then 1.
         */
        void onItemClick(int position);
    }

    /**
     * Feeds the title flipper in two modes. With a non-empty title list, it shows one row per
     * entry and no jump arrow. With an empty list, it shows one row holding the single title, plus
     * a jump arrow and click handler when a jump URL exists.
     */
    public static class MarqueeAdapter extends BaseAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * This field, jumpUrl and title are replaced together by refreshAdapter; before that call
         * they are null, which every method treats as the empty case.
         */
        private List<String> titleList;
        private String jumpUrl;
        private String title;
        private OnItemClickListener onItemClickListener;

        /**
         * Private, so only the enclosing dialog creates instances.
         */
        private MarqueeAdapter() {
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11096, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // An empty list still yields one row, so the single-title mode always has a row to
            // show, and that row is blank when the title is empty too.
            return UtilGetter.getCollectionUtil().isEmpty(titleList) ? 1 : titleList.size();
        }

        @Override
        public Object getItem(int i) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11097, new Class[]{Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            // Mirrors getCount: the single title in empty-list mode, otherwise the entry at the
            // requested index.
            return UtilGetter.getCollectionUtil().isEmpty(titleList) ? title : titleList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), view, viewGroup}, this, changeQuickRedirect, false, 11098, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            ViewHolder viewHolder;
            // Recycles views: a new row is inflated and tagged with its ViewHolder, and a reused
            // row gets its holder back from the tag.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.uilib_item_dialog_marquee, viewGroup, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Starts as an empty string, so the replace and Html.fromHtml steps below never
            // receive null, even for a null title or list entry.
            String content = "";
            // In single-title mode, the jump arrow and click handler both depend on the jump URL;
            // the title text is used only when it is non-empty.
            if (UtilGetter.getCollectionUtil().isEmpty(titleList)) {
                if (!UtilGetter.getStringUtil().isEmpty(title)) {
                    content = title;
                }
                if (!UtilGetter.getStringUtil().isEmpty(jumpUrl)) {
                    viewHolder.setVisible(R.id.img_item_dialog_layout_marquee_jump, true);
                    if (onItemClickListener != null) {
                        viewHolder.setOnClickListener(view, new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v);
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11099, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    NBSActionInstrumentation.onClickEventExit();
                                    return;
                                }
                                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                                // Position is captured as a final parameter; here it is always 0,
                                // because getCount returns 1 in this mode.
                                onItemClickListener.onItemClick(position);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                } else {
                    viewHolder.setVisible(R.id.img_item_dialog_layout_marquee_jump, false);
                }
            } else {
                if (!UtilGetter.getStringUtil().isEmpty(titleList.get(position))) {
                    content = titleList.get(position);
                }
                // List rows always hide the arrow, and no click handler is attached in this
                // branch.
                viewHolder.setVisible(R.id.img_item_dialog_layout_marquee_jump, false);
            }
            // Swaps the fullwidth yen sign for the standard yen sign before HTML parsing.
            String contentChanged = content.replace('￥', '¥');
            // Html.fromHtml interprets markup, so titles may carry HTML tags, and a literal "<" in
            // a title is read as markup.
            viewHolder.setText2(R.id.tv_item_dialog_layout_marquee_title, Html.fromHtml(contentChanged));
            return view;
        }

        /**
         * Stores the given references as they are and notifies observers, so an attached flipper
         * rebuilds its rows from the new values.
         */
        public void refreshAdapter(List<String> titleList, String jumpUrl, String title) {
            if (PatchProxy.proxy(new Object[]{titleList, jumpUrl, title}, this, changeQuickRedirect, false, 11095, new Class[]{List.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            this.titleList = titleList;
            this.jumpUrl = jumpUrl;
            this.title = title;
            notifyDataSetChanged();
        }

        /**
         * Triggers no refresh; only rows built after this call can pick up the listener.
         */
        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }

    /**
     * 弹框参数
     */
    @Keep
    public static class BottomPublishDialogParams {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 顶部标题文本
         */
        private String title;

        /**
         * 顶部标题跳转地址
         */
        private String titleJumpUrl;

        /**
         * 顶部标题列表
         */
        private List<String> titleList;

        /**
         * 顶部图片地址
         */
        private String topPic;

        /**
         * 弹框正文文本信息<br/>
         * 支持传入String/Spannable
         */
        private CharSequence content;

        /**
         * 正文位置的图片地址
         */
        private String contentPic;

        /**
         * 按钮信息列表
         */
        private List<Buttons> buttons;

        /**
         * 弹框中顶部的图片宽度
         */
        private String imgWidth;

        /**
         * 弹框中顶部的图片高度
         */
        private String imgHeight;

        /**
         * 通知图片地址
         */
        private String notifyImgUrl;

        /**
         * 每个按钮信息的属性
         */
        @Keep
        public static class Buttons {

            /**
             * Button fields are all strings; initData parses proportion and circle as ints, and
             * compares buttonType against the ButtonType constants.
             */
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * 按钮类型<br/>{@link ButtonType}
             */
            @ButtonType
            private String buttonType;

            /**
             * 按钮文本
             */
            private String buttonText;

            /**
             * 按钮背景色
             */
            private String buttonColor;

            /**
             * 按钮跳转地址
             */
            private String jumpUrl;

            /**
             * 按钮文本色
             */
            private String textColor;

            /**
             * 按钮占比<br/>可选，但只有在两个按钮时才有效
             */
            private String proportion;

            /**
             * 按钮圆角
             */
            private String circle;

            public String getButtonType() {
                return buttonType;
            }

            public String getButtonText() {
                return buttonText;
            }

            public String getButtonColor() {
                return buttonColor;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getTextColor() {
                return textColor;
            }

            /**
             * Read only in the two-button case, where it is parsed as an int chain weight.
             */
            public String getProportion() {
                return proportion;
            }

            /**
             * Parsed as an int in dp, then converted to pixels for the button's corner radius.
             */
            public String getCircle() {
                return circle;
            }

            public void setButtonType(String buttonType) {
                this.buttonType = buttonType;
            }

            public void setButtonText(String buttonText) {
                this.buttonText = buttonText;
            }

            public void setButtonColor(String buttonColor) {
                this.buttonColor = buttonColor;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setTextColor(String textColor) {
                this.textColor = textColor;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }

            public void setCircle(String circle) {
                this.circle = circle;
            }

            /**
             * An annotation type used as a holder for string constants; tagging buttonType with it
             * checks nothing at runtime, so any other string leaves the button inert apart from
             * click tracking.
             */
            public @interface ButtonType {
                /**
                 * 关闭
                 */
                String CLOSE = "close";

                /**
                 * 跳转
                 */
                String JUMP = "jump";
            }
        }

        public String getTitle() {
            return title;
        }

        public String getTitleJumpUrl() {
            return titleJumpUrl;
        }

        public List<String> getTitleList() {
            return titleList;
        }

        public String getTopPic() {
            return topPic;
        }

        /**
         * Typed CharSequence, so spans set by callers survive until the content text is bound.
         */
        public CharSequence getContent() {
            return content;
        }

        public String getContentPic() {
            return contentPic;
        }

        public List<Buttons> getButtons() {
            return buttons;
        }

        public String getNotifyImgUrl() {
            return notifyImgUrl;
        }

        /**
         * Parsed as an int and applied as pixels, and only when both this value and the height are
         * positive.
         */
        public String getImgWidth() {
            return imgWidth;
        }

        public String getImgHeight() {
            return imgHeight;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleJumpUrl(String titleJumpUrl) {
            this.titleJumpUrl = titleJumpUrl;
        }

        public void setTitleList(List<String> titleList) {
            this.titleList = titleList;
        }

        public void setTopPic(String topPic) {
            this.topPic = topPic;
        }

        public void setContent(CharSequence content) {
            this.content = content;
        }

        public void setContentPic(String contentPic) {
            this.contentPic = contentPic;
        }

        public void setButtons(List<Buttons> buttons) {
            this.buttons = buttons;
        }

        public void setNotifyImgUrl(String notifyImgUrl) {
            this.notifyImgUrl = notifyImgUrl;
        }

        public void setImgWidth(String imgWidth) {
            this.imgWidth = imgWidth;
        }

        public void setImgHeight(String imgHeight) {
            this.imgHeight = imgHeight;
        }
    }

    /**
     * Resumes the marquee after onPause stopped it; the null check covers dialogs with no title
     * section and any call before initData.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11079, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mAfBottomContainer != null && !mAfBottomContainer.isFlipping()) {
            mAfBottomContainer.startFlipping();
        }
    }

    /**
     * Stops the flipper while the dialog is paused; the isFlipping check avoids a stop call when
     * it is already stopped.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mAfBottomContainer != null && mAfBottomContainer.isFlipping()) {
            mAfBottomContainer.stopFlipping();
        }
    }
}
