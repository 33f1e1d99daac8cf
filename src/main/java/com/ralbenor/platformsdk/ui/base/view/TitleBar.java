/*
 * Builds a fixed-layout title bar inside a RelativeLayout. The style is chosen once, from the
 * titleBarStyle XML attribute, and that choice decides which child views are created: a centered
 * title, a back button with a hidden close button, a right text or right image, a left/right text
 * pair, or a search box. A bottom divider is always added last. All taps are routed into one
 * OnTitleClickListener as a ClickType, and the back button first offers the tap to
 * OnBlackClickListener. The setters afterwards only adjust views that the chosen style created and
 * do nothing when the view is null.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.obralix.zljutils.ZljUtils;
import com.ralbenor.platformsdk.R;

/**
 * The STYLE_* constants are mutually exclusive values of mTitleBarStyle. They are only read inside
 * initViews, so changing the field after construction does not rebuild the children.
 */
public class TitleBar extends RelativeLayout {
    /**
     * 带返回键和标题
     */
    public static final int STYLE_RETURN_TITLE = 0;

    /**
     * 右侧图标
     */
    public static final int STYLE_RIGHT_IMG = 1;

    /**
     * 右侧文字
     */
    public static final int STYLE_TEXT = 2;

    /**
     * 无返回键
     */
    public static final int STYLE_BIG_TITLE = 3;

    /**
     * 左右都有text
     */
    public static final int STYLE_LEFT_RIGHT_TEXT = 4;

    /**
     * 搜索框
     */
    public static final int STYLE_SEARCH = 5;

    /**
     * Read from the right_image_src attribute, but applied only when the style is STYLE_RIGHT_IMG,
     * and only at construction time.
     */
    public Drawable mRightImageDrawable;
    /**
     * Fallback text color for the right text, and the fixed color of the left text.
     */
    public static final String DEFAULT_COLOR = "#333333";
    /**
     * Given in dp and turned into pixels through dp2px before use: the default for the
     * right_text_size attribute and the size of the left text.
     */
    public static final float DEFAULT_RIGHT_SIZE = 16f;

    /** 标题，默认为空 */
    public String mTitle = "";

    /** 右侧图标 */
    public ImageView mRightImageView;

    /** 右侧文字 */
    public TextView mRightTextView;

    /** 搜索框 */
    public RTextView mSearchTextView;

    /** 左侧文字 */
    public TextView mLeftTextView;

    /** 标题栏样式 */
    public int mTitleBarStyle;

    /** 右侧文字 */
    public String mRightText = "";

    /** 左侧文字 */
    public String mLeftText = "";

    /** 标题文字 */
    public TextView mTitleTextView;

    /** 默认高度：44dp */
    public int mDefaultHeight = ZljUtils.getDimenUtil().dp2px(44f);

    /** 标题栏点击回调 */
    public OnTitleClickListener mTitleClickListener;

    /** 黑键click回调 */
    public OnBlackClickListener mBlackClickListener;

    /**
     * A value of 0 means "not set". addRightTextView then uses DEFAULT_COLOR, so an XML color that
     * resolves to 0 (fully transparent) also falls back to the default.
     */
    public int mRightTextColor;

    /**
     * Held in pixels. A value of 0 or less leaves the right TextView at its own default size.
     */
    public  float mRightTextSize;

    /**
     * Null only in STYLE_LEFT_RIGHT_TEXT. In STYLE_BIG_TITLE it is created and then removed from
     * the layout, so it stays non-null and the back setters still change this detached view.
     */
    public TextView mBackTextView;

    /**
     * Exists exactly when mBackTextView does. It starts GONE and is shown through
     * setCloseImageVisibility.
     */
    public ImageView mCloseButton;

    /**
     * False by default. It is read at click time, so toggling it takes effect on the next tap of
     * the right image or right text.
     */
    public boolean canFastRightClick;
    /**
     * Set only by setRightView; null until then.
     */
    public View mRightView;
    public View mBottomDivider;

    public TextView getBackTextView() {
        return mBackTextView;
    }

    public ImageView getCloseButton() {
        return mCloseButton;
    }

    public enum ClickType {
        /** 返回键 */
        BACK,
        /** 右侧图标键 */
        RIGHT_IMG,
        /** 右侧文字键 */
        RIGHT_TEXT,
        /** 左侧文字键 */
        LEFT_TEXT,
        /** 标题 */
        TITLE,
        /** 搜索 */
        SEARCH,
        /** 关闭 */
        CLOSE
    }

    /**
     * 标题栏上功能键点击回调
     */
    public interface OnTitleClickListener {
        /**
         * 标题栏上功能键点击回调
         * @param type 点击事件类型，取值参考ClickType
         * @see ClickType
         */
        void onTitleClick(ClickType type);
    }

    /**
     * 黑键点击回调
     */
    public interface OnBlackClickListener {
        /**
         * 黑键点击回调
         */
        boolean onBlackClick();
    }

    /**
     * All three constructors defer to initViews. Without attrs the style stays 0
     * (STYLE_RETURN_TITLE) and every field keeps its declared default.
     */
    public TitleBar(Context context) {
        super(context);
        initViews(null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    /**
     * 控件初始化
     */
    public final void initViews(AttributeSet attrs) {
        // The attributes are parsed before any child is built, because mTitleBarStyle and the
        // right-text fields set below drive what initViews and addRightTextView create.
        if(attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar);
            // getIndexCount/getIndex visit only the attributes that are actually present. Absent
            // ones keep their field defaults, so the default arguments to getInteger and getColor
            // are rarely reached.
            int n = ta.getIndexCount();
            int attr;
            for(int i = 0; i < n; i++) {
                attr = ta.getIndex(i);
                if(attr == R.styleable.TitleBar_title) {
                    mTitle = ta.getString(attr);
                } else if(attr == R.styleable.TitleBar_right_image_src){
                    mRightImageDrawable = ta.getDrawable(attr);
                } else if(attr == R.styleable.TitleBar_right_text){
                    mRightText = ta.getString(attr);
                } else if(attr == R.styleable.TitleBar_titleBarStyle) {
                    mTitleBarStyle = ta.getInteger(attr, STYLE_RETURN_TITLE);
                } else if (attr == R.styleable.TitleBar_right_text_color) {
                    mRightTextColor = ta.getColor(attr, Color.parseColor(DEFAULT_COLOR));
                } else if (attr == R.styleable.TitleBar_right_text_size) {
                    mRightTextSize = ta.getDimensionPixelSize(attr, ZljUtils.getDimenUtil().dp2px(DEFAULT_RIGHT_SIZE));
                }
            }
            // The TypedArray must be recycled once reading is done; no value is read from it after
            // this.
            ta.recycle();
        }

        // 中间标题布局
        mTitleTextView = new TextView(getContext());
        // Together with setMaxEms(11) and end ellipsizing, a long title stays on one line and is
        // cut with an ellipsis instead of pushing into the side views.
        mTitleTextView.setMaxLines(1);
        mTitleTextView.setTextColor(Color.parseColor("#262626"));
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The title is centered on the whole bar, not between the side views, so its position does
        // not shift when side views change.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        int MAX_EMS = 11;
        mTitleTextView.setMaxEms(MAX_EMS);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleTextView.setLayoutParams(titleParams);
        mTitleTextView.setText(mTitle);
        mTitleTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is dropped when isFastClick reports true for this view or when no listener
                // is set.
                if(!ZljUtils.getWidgetUtil().isFastClick(v)) {
                    if(mTitleClickListener != null) {
                        mTitleClickListener.onTitleClick(ClickType.TITLE);
                    }
                }
            }
        });
        // The title is added first, so children added later draw above it where they overlap.
        addView(mTitleTextView);

        // 返回键
        if (mTitleBarStyle != TitleBar.STYLE_LEFT_RIGHT_TEXT) { // 左右文字样式没有返回键
            // The back view is built for every style except STYLE_LEFT_RIGHT_TEXT, including
            // STYLE_BIG_TITLE, which removes it again further down.
            mBackTextView = new TextView(getContext());
            setBackIcon(mBackTextView, R.drawable.icon_back_black);
            // The text is empty so only the icon shows until setBackText supplies text.
            mBackTextView.setText("");
            mBackTextView.setGravity(Gravity.CENTER_VERTICAL);
            mBackTextView.setTextColor(Color.parseColor("#FF2500"));
            mBackTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            backParams.addRule(RelativeLayout.CENTER_VERTICAL);
            mBackTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The black-key listener runs first; returning true consumes the press and
                    // skips the back handling below.
                    if(mBlackClickListener != null && mBlackClickListener.onBlackClick()) {
                        return;
                    }
                    // Unlike the other buttons, back has no isFastClick guard. With no title
                    // listener it finishes the host only when the context is an Activity;
                    // otherwise the tap does nothing.
                    if(mTitleClickListener != null) {
                        mTitleClickListener.onTitleClick(ClickType.BACK);
                    } else {
                        if(getContext() instanceof Activity) {
                            ((Activity) getContext()).finish();
                        }
                    }
                }
            });
            mBackTextView.setLayoutParams(backParams);
            // The 15 dp side and 10 dp vertical padding widen the tap target around the small
            // icon. This padding is also counted in the measured width used for the close button
            // below.
            mBackTextView.setPadding(ZljUtils.getDimenUtil().dp2px(15f), ZljUtils.getDimenUtil().dp2px(10f),
                    ZljUtils.getDimenUtil().dp2px(15f), ZljUtils.getDimenUtil().dp2px(10f));
            addView(mBackTextView);

            mBackTextView.measure(0, 0);
            mCloseButton = new ImageView(getContext());
            mCloseButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int width = ZljUtils.getDimenUtil().dp2px(16f);
            // 16 dp times 2, so the close button is 32 dp wide and as tall as the bar.
            LayoutParams closeParams = new LayoutParams(width * 2, LayoutParams.MATCH_PARENT);
            closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
            closeParams.addRule(RelativeLayout.RIGHT_OF, mBackTextView.getId());
            // The close button is placed just past the back button, overlapping it by 2 dp. For
            // example, if the back view measures 120 px and 2 dp is 6 px, the left margin is 114
            // px.
            closeParams.leftMargin = mBackTextView.getMeasuredWidth() - ZljUtils.getDimenUtil().dp2px(2f);

            mCloseButton.setImageResource(R.drawable.icon_close_black);
            mCloseButton.setLayoutParams(closeParams);
            mCloseButton.setVisibility(View.GONE);
            mCloseButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mTitleClickListener != null && !ZljUtils.getWidgetUtil().isFastClick(v)) {
                        mTitleClickListener.onTitleClick(ClickType.CLOSE);
                    }
                }
            });
            addView(mCloseButton);
        }
        // 右侧文字样式
        if(mTitleBarStyle == STYLE_TEXT) {
            // STYLE_TEXT adds only the right text; STYLE_LEFT_RIGHT_TEXT adds it later, after the
            // left text.
            addRightTextView();
        } else if(mTitleBarStyle == STYLE_SEARCH) {
            // A rounded 239 x 29 dp search box, starting 48 dp from the left so it clears the back
            // button, and vertically centered.
            mSearchTextView = new RTextView(getContext());
            mSearchTextView.setCornerRadius(ZljUtils.getDimenUtil().dp2px(15f));
            mSearchTextView.setBackgroundColorNormal(Color.parseColor("#F7F7F7"));
            LayoutParams searchParams = new LayoutParams(ZljUtils.getDimenUtil().dp2px(239f),
                    ZljUtils.getDimenUtil().dp2px(29f));
            searchParams.leftMargin = ZljUtils.getDimenUtil().dp2px(48f);
            searchParams.addRule(CENTER_VERTICAL);
            mSearchTextView.setLayoutParams(searchParams);
            int padding = ZljUtils.getDimenUtil().dp2px(9f);
            mSearchTextView.setPadding(padding, 0, padding, 0);
            // Integer division: with padding at 27 px, the gap between icon and text is 13 px.
            mSearchTextView.setCompoundDrawablePadding(padding / 2);
            mSearchTextView.iconDirection = 1;
            mSearchTextView.updateIcon();
            // The same search drawable serves as both the normal and the pressed icon. updateIcon
            // is called again after the assignment so RTextView picks it up.
            mSearchTextView.iconNormal = mSearchTextView.iconPressed = ContextCompat.getDrawable(getContext(),
                    R.drawable.icon_search);
            mSearchTextView.updateIcon();
            mSearchTextView.setGravity(Gravity.CENTER_VERTICAL);
            addView(mSearchTextView);
            // In search style the title is taken out of the layout, but mTitleTextView stays
            // non-null, so setTitle still updates a view that is not shown.
            removeView(mTitleTextView);
            mSearchTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mTitleClickListener != null && !ZljUtils.getWidgetUtil().isFastClick(mSearchTextView)) {
                        mTitleClickListener.onTitleClick(ClickType.SEARCH);
                    }
                }
            });
        }
        // If no right_image_src was given, the drawable is null and the image view is added with
        // no content.
        if(mTitleBarStyle == STYLE_RIGHT_IMG) {
            mRightImageView = new ImageView(getContext());
            LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
            rightParams.rightMargin = ZljUtils.getDimenUtil().dp2px(15f);
            mRightImageView.setLayoutParams(rightParams);
            mRightImageView.setImageDrawable(mRightImageDrawable);
            mRightImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mTitleClickListener != null) {
                        // When canFastRightClick is true, the isFastClick check is skipped
                        // entirely.
                        if (canFastRightClick) {
                            mTitleClickListener.onTitleClick(ClickType.RIGHT_IMG);
                        } else if (!ZljUtils.getWidgetUtil().isFastClick(v)) {
                            mTitleClickListener.onTitleClick(ClickType.RIGHT_IMG);
                        }
                    }
                }
            });
            addView(mRightImageView);
        } else if (mTitleBarStyle == STYLE_BIG_TITLE) {
            // Only the back view is removed here; the close button stays in the layout in its GONE
            // state.
            removeView(mBackTextView);
        } else if (mTitleBarStyle == STYLE_LEFT_RIGHT_TEXT) {
            // 左侧文字
            mLeftTextView = new TextView(getContext());
            LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
            leftParams.leftMargin = ZljUtils.getDimenUtil().dp2px(10f);
            mLeftTextView.setLayoutParams(leftParams);
            // This style always shows a fixed cancel label on the left; nothing here reads it from
            // an attribute.
            mLeftText = "取消";
            mLeftTextView.setText(mLeftText);
            mLeftTextView.setTextColor(Color.parseColor("#333333"));
            mLeftTextView.setTextColor(Color.parseColor(DEFAULT_COLOR));
            // The size is set in pixels from 16 dp, so it does not follow the user's font scale as
            // the sp-sized title does.
            mLeftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ZljUtils.getDimenUtil().dp2px(DEFAULT_RIGHT_SIZE));
            mLeftTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mTitleClickListener != null && !ZljUtils.getWidgetUtil().isFastClick(v)) {
                        mTitleClickListener.onTitleClick(ClickType.LEFT_TEXT);
                    }
                }
            });
            addView(mLeftTextView);
            // 右侧文字
            addRightTextView();
        }
        // The divider is 1 px high, matches the parent width, sits along the bottom, and is added
        // last so it draws above every other child.
        mBottomDivider =  new View(getContext());
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        mBottomDivider.setBackgroundColor(Color.parseColor("#eaeaea"));
        mBottomDivider.setLayoutParams(lineParams);
        addView(mBottomDivider);
    }

    /**
     * The icon is held as the left compound drawable at 10 x 18 dp with a 5 dp gap to the text. If
     * the drawable cannot be loaded, the target is left unchanged.
     */
    public final void setBackIcon(TextView target, int res) {
        Drawable backDrawable = ContextCompat.getDrawable(getContext(), res);
        if (backDrawable == null) {
            return;
        }
        target.setCompoundDrawablePadding(ZljUtils.getDimenUtil().dp2px(5f));
        backDrawable.setBounds(0, 0,  ZljUtils.getDimenUtil().dp2px(10f), ZljUtils.getDimenUtil().dp2px(18f));// 必须设置图片大小，否则不显示
        target.setCompoundDrawables(backDrawable, null, null, null);
    }

    /**
     * Reads mRightText, mRightTextColor and mRightTextSize, so it must run after attribute
     * parsing. Each call adds a new view and replaces the mRightTextView reference.
     */
    public final void addRightTextView() {
        // 右侧文字
        mRightTextView = new TextView(getContext());
        // Matching the parent height with centered gravity makes the whole bar height tappable for
        // the right text.
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mRightTextView.setGravity(Gravity.CENTER);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightParams.rightMargin = ZljUtils.getDimenUtil().dp2px(15f);
        mRightTextView.setLayoutParams(rightParams);
        mRightTextView.setText(mRightText);
        if (mRightTextColor != 0) {
            mRightTextView.setTextColor(mRightTextColor);
        } else {
            mRightTextView.setTextColor(Color.parseColor(DEFAULT_COLOR));
        }
        if (mRightTextSize > 0f) {
            mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightTextSize);
        }
        mRightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast-click check runs only in the non-fast branch, so canFastRightClick
                // skips it for this view.
                if(mTitleClickListener != null ) {
                    if (canFastRightClick) {
                        mTitleClickListener.onTitleClick(ClickType.RIGHT_TEXT);
                    } else if (!ZljUtils.getWidgetUtil().isFastClick(v)) {
                        mTitleClickListener.onTitleClick(ClickType.RIGHT_TEXT);
                    }
                }
            }
        });
        addView(mRightTextView);
    }


    /**
     * 设置右边视图
     *
     * @param layoutId 布局资源id
     */
    public void setRightView(int layoutId) {
        // Inflating with this as parent but with attachToRoot false applies the layout's own root
        // attributes without adding the view; setRightView then adds it with its own params.
        setRightView(LayoutInflater.from(getContext()).inflate(layoutId, this, false));
    }

    /**
     * 设置右边视图
     *
     * @param view 右边视图 内部设置了对齐规则;
     */
    public void setRightView(View view) {
        // A null view is ignored, and the current right views remain.
        if (view == null)  {
            return;
        }
        // The old right views leave the layout but their fields stay set, so the right-text and
        // right-image setters still act on detached views. A view from an earlier setRightView
        // call is not removed.
        if (mRightTextView != null) {
            removeView(mRightTextView);
        }
        if (mRightImageView != null) {
            removeView(mRightImageView);
        }
        mRightView = view;
        // Any layout params the view already had are replaced, so it is always right-aligned and
        // vertically centered.
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        view.setLayoutParams(rightParams);
        addView(view);
    }

    /**
     * Tints the left compound drawable (index 0) of the back view with SRC_ATOP. mutate keeps the
     * tint from reaching other users of the same drawable resource.
     */
    public void setBackImageColor(int color) {
        if (getBackTextView() == null) {
            return;
        }

        Drawable[] compounds = getBackTextView().getCompoundDrawables();
        if (compounds == null || compounds.length <= 0) {
            return;
        }

        compounds[0].mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void setRightImageColor(int color) {
        if (null == mRightImageView) {
            return;
        }

        // mutate gives this view its own drawable state, so tinting it does not recolor other
        // places that load the same image.
        Drawable drawable = mRightImageView.getDrawable().mutate();
        DrawableCompat.setTint(drawable, color);
        mRightImageView.setImageDrawable(drawable);
    }

    /**
     * 设置标题
     * @param title 标题,String类型
     */
    public void setTitle(String title) {
        // Only this String overload updates mTitle; setTitle(int) changes the shown text but
        // leaves getTitle returning the previous string.
        if(mTitleTextView != null) {
            mTitle = title;
            mTitleTextView.setText(title);
        }
    }

    /**
     * 设置标题颜色
     * @param color 标题颜色,colorInt类型
     */
    public void setTitleColor(@ColorInt int color) {
        if( mTitleTextView != null ) {
            mTitleTextView.setTextColor(color);
        }
    }

    /**
     * 设置标题大小
     * @param size 标题字体大小,dimension类型
     */
    public void setTitleSize( @Dimension float size ) {
        if( mTitleTextView != null ) {
            // The size is taken as raw pixels, not sp.
            mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
        }
    }

    /**
     * 设置标题
     * @param res 标题,StringRes类型
     */
    public void setTitle(@StringRes int res) {
        if(mTitleTextView != null) {
            mTitleTextView.setText(res);
        }
    }

    /**
     * 获取标题
     * @return 返当前标题
     */
    public String getTitle() {
        // Returns the attribute title or the last String passed to setTitle, not necessarily the
        // text on screen.
        return mTitle;
    }

    /**
     * 获取中间标题栏TextView
     * 可设置对应的CompoundDrawables
     * @return 返回TextView
     */
    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    /**
     * 获取右边TextView
     * 可设置对应的CompoundDrawables
     * @return 返回TextView
     */
    public TextView getRightTextView() {
        return mRightTextView;
    }

    /**
     * 右边图标
     * @return 存在返回ImageView，不存在返回null
     */
    @Nullable
    public ImageView getRightImageView() {
        return mRightImageView;
    }

    /**
     * Returns null until setRightView has been called.
     */
    public View getRigthView() {
        return mRightView;
    }

    /**
     * 设置标题栏点击回调监听
     * @param l 监听回调接口
     */
    public void setOnTitleClickListener(OnTitleClickListener l) {
        // Replaces any earlier listener. It is cleared again on detach, so it has to be set again
        // after the view is re-attached.
        mTitleClickListener = l;
    }

    /**
     * 设置黑键点击回调监听
     * @param l 监听回调接口
     */
    public void setOnBlackClickListener(OnBlackClickListener l) {
        // Only the back button consults this listener, and only a true result stops the back
        // handling.
        mBlackClickListener = l;
    }

    public void setRightTextSize(@Dimension float textSize) {
        if (mRightTextView != null) {
            // Takes effect only in the styles that created a right TextView (STYLE_TEXT and
            // STYLE_LEFT_RIGHT_TEXT); otherwise the value is not stored either.
            mRightTextSize = textSize;
            mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightTextSize);
        }
    }

    public void setRightTextColor(@ColorRes int colorRes) {
        if (mRightTextView != null) {
            mRightTextColor = colorRes;
            // The argument is a color resource id, which is resolved through getResources before
            // it is applied.
            mRightTextView.setTextColor(getResources().getColor(colorRes));
        }
    }

    public void setRightText(String rightText) {
        // As with the other right-text setters, nothing is stored when the right TextView was
        // never created.
        if (mRightTextView != null) {
            mRightText = rightText;
            mRightTextView.setText(rightText);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Only the title listener is dropped. After detach, a back tap falls through to finishing
        // the Activity, while the black-key listener stays set.
        mTitleClickListener = null;
        super.onDetachedFromWindow();
    }

    /**
     * 设置右侧文字是否可见
     * @param visible true:可见，false:不可见
     */
    public void setRightTextVisible(boolean visible) {
        if(mRightTextView != null) {
            if(visible) {
                mRightTextView.setVisibility(VISIBLE);
            } else {
                mRightTextView.setVisibility(GONE);
            }
        }
    }

    /**
     * Does something only in STYLE_SEARCH, the only style that creates the search box.
     */
    public void setSearchHintText(String hint) {
        if (mSearchTextView != null) {
            mSearchTextView.setHint(hint);
        }
    }

    public void setRightImageVisible(boolean visible) {
        if(mRightImageView != null) {
            if(visible) {
                mRightImageView.setVisibility(VISIBLE);
            } else {
                mRightImageView.setVisibility(GONE);
            }
        }
    }

    public void setRightImageResource(@DrawableRes int srcId) {
        if(mRightImageView != null) {
            mRightImageView.setImageResource(srcId);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A height spec of AT_MOST, as from wrap_content, is replaced by exactly 44 dp. EXACTLY
        // and UNSPECIFIED specs pass through unchanged, so a fixed layout height still wins.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mDefaultHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Affects both the right image and the right text handlers, which read this flag on every tap.
     */
    public void setCanFastRightClick(boolean canFastRightClick) {
        this.canFastRightClick = canFastRightClick;
    }

    /**
     * Reuses setBackIcon, so the new icon gets the same 10 x 18 dp bounds and 5 dp padding.
     */
    public void setBackRes(@DrawableRes int res) {
        if (mBackTextView != null) {
            setBackIcon(mBackTextView, res);
        }
    }

    public void setBackText(String str) {
        if (mBackTextView != null) {
            mBackTextView.setText(str);
        }
    }

    public void setBackTextColor(int cl) {
        if (mBackTextView != null) {
            // The argument is a color resource id resolved through ContextCompat, not a color
            // value.
            mBackTextView.setTextColor(ContextCompat.getColor(getContext(), cl));
        }
    }

    public void setBackVisibility(int visibility) {
        // mBackTextView is null in STYLE_LEFT_RIGHT_TEXT, where this call does nothing.
        if (mBackTextView != null) {
            mBackTextView.setVisibility(visibility);
        }
    }

    public void setCloseImageColor(int color) {
        if (null == mCloseButton) {
            return;
        }

        // The close icon is mutated before tinting so the shared drawable keeps its original color
        // elsewhere.
        Drawable drawable = mCloseButton.getDrawable().mutate();
        DrawableCompat.setTint(drawable, color);
        mCloseButton.setImageDrawable(drawable);
    }

    public void setCloseImageVisibility(int visibility) {
        if (null == mCloseButton) {
            return;
        }
        // Takes a View visibility constant; the button starts GONE.
        mCloseButton.setVisibility(visibility);
    }

    public void setCloseImageResource(int imageResource) {
        if (null == mCloseButton) {
            return;
        }
        // Replaces the image without touching any earlier tint or the button's visibility.
        mCloseButton.setImageResource(imageResource);
    }
}
