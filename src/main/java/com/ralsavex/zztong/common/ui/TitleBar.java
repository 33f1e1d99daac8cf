/*
 * Builds a fixed-height top bar in code, as a RelativeLayout whose children depend on a bar type
 * read from XML attributes. Each constructor calls initView. initView first copies the styled
 * attributes into fields. It then creates a centered title, plus a back button and a hidden close
 * icon for every type but 4. Last, it adds the type-specific pieces: a right image, a right text,
 * a left text or a search box. Clickable children report a ClickType to the one
 * OnTitleClickListener, most of them after WidgetUtils.isFastDoubleClick filtering. Most setters
 * first check that their child exists, so they do nothing when the chosen type did not create it,
 * and onMeasure pins the height to barHeight when the parent lets it wrap.
 */
package com.ralsavex.zztong.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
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
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.zztong.R;
import com.ralsavex.zztong.common.util.WidgetUtils;

public class TitleBar extends RelativeLayout {
    /**
     * Holds the back icon as its left compound drawable. It is created for every bar type except
     * 4, and it stays in this field for types 3 and 6 even after they detach it from the layout.
     */
    public TextView backTextView;
    public TextView titleTextView;
    public TextView rightTextView;
    public TextView leftTextView;
    /**
     * Only bar types 1 and 6 create this view, so it is null for every other type.
     */
    @Nullable
    public ImageView rightImageView;
    /**
     * Cleared in onDetachedFromWindow, so a bar that is attached to a window again needs its
     * listener set again. While it is null, back finishes the hosting Activity and other taps are
     * ignored.
     */
    public OnTitleClickListener titleClickListener;
    /**
     * These start empty, so an attribute that is absent from XML still gives empty text rather
     * than leaving the field unset.
     */
    public String title = "";
    public String rightText = "";
    public String leftText = "";
    /**
     * Read from attribute index 0. Only bar types 1 and 6 put it into an ImageView.
     */
    public Drawable rightImage;
    public View rightView;
    /**
     * Read from attribute index 5, and 0 when absent. Zero, and any value outside 1 to 6, falls to
     * the default case, which leaves only the title, back and close views.
     */
    public int barType;
    /**
     * 0 means unset, and initRightText then uses its fallback color. An attribute color whose
     * value is 0 is treated the same way.
     */
    public int rightTextColor;
    /**
     * In pixels. A value of 0 or less leaves the TextView's default size.
     */
    public float rightTextSize;
    public ImageView closeImageView;
    public RTextView searchView;
    /**
     * Converted once per instance and used only by onMeasure.
     */
    public final int barHeight = ZljUtils.getDimenUtil().dp(44.0F);
    /**
     * When true, the right-image handlers skip the fast-double-click check. It is read on every
     * tap, so setCanFastRightClick takes effect after construction too.
     */
    public boolean canFastRightClick;

    /**
     * Tells the listener which child was tapped. SEARCH comes only from type 5 and LEFT_TEXT only
     * from type 4.
     */
    public enum ClickType {
        BACK, RIGHT_IMG, RIGHT_TEXT, LEFT_TEXT, TITLE,SEARCH,CLOSE
    }

    public TextView getBackTextView() {
        return backTextView;
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.titleClickListener = listener;
    }

    public ImageView getCloseButton() {
        return closeImageView;
    }

    @Nullable
    public ImageView getRightImageView() {
        return rightImageView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public View getRigthView() {
        return rightView;
    }

    public String getTitle() {
        return title;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /**
     * A bar created in code has no attributes, so barType stays 0 and only the title, back and
     * close views are built.
     */
    public TitleBar(Context context) {
        super(context);
        initView(null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Uses rightText, rightTextColor and rightTextSize as they stand when it is called, so the
     * attributes must already be parsed. Types 2 and 4 call it, and each call adds a new view.
     */
    public final void initRightText() {
        rightTextView = new TextView(getContext());
        LayoutParams textLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLayoutParams.addRule(ALIGN_PARENT_RIGHT);
        textLayoutParams.addRule(CENTER_VERTICAL);
        textLayoutParams.rightMargin = ZljUtils.getDimenUtil().dp(15.0F);
        rightTextView.setLayoutParams(textLayoutParams);
        rightTextView.setPadding(0, 0, 0, 0);
        rightTextView.setText(rightText);
        if (rightTextColor != 0) {
            rightTextView.setTextColor(rightTextColor);
        } else {
            rightTextView.setTextColor(Color.parseColor("#333333"));
        }
        // Already in pixels, because getDimensionPixelSize converted it, hence COMPLEX_UNIT_PX.
        if (rightTextSize > 0) {
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        }
        rightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking runs on every tap before any fast-click filter, so taps that are then
                // dropped are still reported.
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (!WidgetUtils.isFastDoubleClick(v)) {
                    if (titleClickListener != null) {
                        if (canFastRightClick) {
                            titleClickListener.onTitleClick(ClickType.RIGHT_TEXT);
                        } else {
                            if (!WidgetUtils.isFastDoubleClick(v)) {
                                titleClickListener.onTitleClick(ClickType.RIGHT_TEXT);
                            }
                        }
                    }
                }
            }
        });
        addView(rightTextView);
    }

    /**
     * Called once from each constructor. The attributes are parsed before any view is built,
     * because the title text and the barType switch below read the fields they fill.
     */
    public final void initView(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar);
            int count = typedArray.getIndexCount();
            // indices into R.styleable.TitleBar
            for (int i = 0; i < count; i++) {
                int index = typedArray.getIndex(i);
                // getIndexCount covers only the attributes set in XML, so fields for absent ones
                // keep their initial values.
                if (index == 4) {
                    this.title = typedArray.getString(4);
                } else if (index == 0) {
                    this.rightImage = typedArray.getDrawable(0);
                } else if (index == 1) {
                    this.rightText = typedArray.getString(1);
                } else if (index == 5) {
                    this.barType = typedArray.getInteger(5, 0);
                }else if (index == 2) {
                    this.rightTextColor = typedArray.getColor(2,Color.parseColor("#333333"));
                }else if (index == 3) {
                    this.rightTextSize = typedArray.getDimensionPixelSize(3, ZljUtils.getDimenUtil().dp(16.0F));
                }
            }
            // The TypedArray goes back to the framework pool here and must not be read after this.
            typedArray.recycle();
        }
        // One line, at most 11 ems, cut with an ellipsis at the end. It is centered on the whole
        // bar, so side views do not shift it.
        titleTextView = new TextView(getContext());
        titleTextView.setMaxLines(1);
        titleTextView.setTextColor(Color.parseColor("#000000"));
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams textLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        textLayoutParams.addRule(CENTER_IN_PARENT);
        titleTextView.setMaxEms(11);
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setLayoutParams(textLayoutParams);
        titleTextView.setText(title);
        titleTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (!WidgetUtils.isFastDoubleClick(v)) {
                    if (titleClickListener != null) {
                        titleClickListener.onTitleClick(ClickType.TITLE);
                    }
                }
            }
        });
        addView(titleTextView);
        // Type 4 shows a left text instead, so back and close are never created and the setBack
        // and setClose methods do nothing for it.
        if (barType != 4) {
            backTextView = new TextView(getContext());
            setBackIcon(backTextView, R.mipmap.icon_back_v3);
            backTextView.setText("");
            backTextView.setGravity(Gravity.CENTER_VERTICAL);
            backTextView.setTextColor(Color.parseColor("#FF2500"));
            backTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            LayoutParams backTextLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            backTextLayoutParams.addRule(ALIGN_PARENT_LEFT);
            backTextLayoutParams.addRule(CENTER_VERTICAL);
            backTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    // With no listener and an Activity context, back finishes the Activity. With
                    // no listener and any other context, it does nothing. With a listener, it
                    // reports BACK without the double-click filter and leaves finishing to the
                    // listener.
                    if (titleClickListener == null && getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                        return;
                    }
                    if (titleClickListener != null) {
                        titleClickListener.onTitleClick(ClickType.BACK);
                    }
                }
            });
            backTextView.setLayoutParams(backTextLayoutParams);
            backTextView.setPadding(ZljUtils.getDimenUtil().dp(15.0F), ZljUtils.getDimenUtil().dp(10.0F), ZljUtils.getDimenUtil().dp(15.0F), ZljUtils.getDimenUtil().dp(10.0F));
            addView(backTextView);
            // Both specs 0 decode to UNSPECIFIED, so the view measures its natural width. That is
            // the 30 dp of horizontal padding plus the 10 dp icon plus 5 dp of drawable padding,
            // about 45 dp while the text is empty.
            backTextView.measure(0, 0);
            closeImageView = new ImageView(getContext());
            closeImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int w = ZljUtils.getDimenUtil().dp(16.0F);
            // 32 dp wide, which is twice 16 dp, and full height, with the icon centered inside.
            LayoutParams closethLayoutParams = new LayoutParams(w * 2, LayoutParams.MATCH_PARENT);
            closethLayoutParams.addRule(CENTER_VERTICAL);
            closethLayoutParams.addRule(RIGHT_OF, backTextView.getId());
            // Sits the close icon just after the back button, overlapping it by 2 dp. For example,
            // a 45 dp back button gives a 43 dp margin.
            closethLayoutParams.leftMargin = backTextView.getMeasuredWidth() - ZljUtils.getDimenUtil().dp(2.0F);
            closeImageView.setImageResource(R.drawable.icon_close_black);
            closeImageView.setLayoutParams(closethLayoutParams);
            // Stays hidden until setCloseImageVisibility shows it.
            closeImageView.setVisibility(View.GONE);
            closeImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    if (titleClickListener != null && !WidgetUtils.isFastDoubleClick(v)) {
                        titleClickListener.onTitleClick(ClickType.CLOSE);
                    }
                }
            });
            addView(closeImageView);
        }
        switch (barType) {
            // Type 1 adds the attribute drawable at the right edge, inset 15 dp.
            case 1:
                rightImageView = new ImageView(getContext());
                LayoutParams imageViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                imageViewLayoutParams.addRule(ALIGN_PARENT_RIGHT);
                imageViewLayoutParams.addRule(CENTER_VERTICAL);
                imageViewLayoutParams.rightMargin = ZljUtils.getDimenUtil().dp(15.0F);
                rightImageView.setLayoutParams(imageViewLayoutParams);
                rightImageView.setImageDrawable(rightImage);
                rightImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                        if (titleClickListener != null) {
                            if (canFastRightClick) {
                                titleClickListener.onTitleClick(ClickType.RIGHT_IMG);
                            } else {
                                if (!WidgetUtils.isFastDoubleClick(v)) {
                                    titleClickListener.onTitleClick(ClickType.RIGHT_IMG);
                                }
                            }
                        }
                    }
                });
                addView(rightImageView);
                break;
            // Type 2 adds only the right text.
            case 2:
                initRightText();
                break;
            // Type 3 detaches the back button. The close view stays added but hidden.
            case 3:
                removeView(backTextView);
                break;

            // Type 4 has a fixed left label 10 dp from the edge, plus the right text.
            case 4:
                leftTextView = new TextView(getContext());
                LayoutParams lLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                lLayoutParams.addRule(ALIGN_PARENT_LEFT);
                lLayoutParams.addRule(CENTER_VERTICAL);
                lLayoutParams.leftMargin = ZljUtils.getDimenUtil().dp(10.0F);
                leftTextView.setLayoutParams(lLayoutParams);
                leftText = "取消";
                leftTextView.setText("取消");
                leftTextView.setTextColor(Color.parseColor("#333333"));
                leftTextView.setTextColor(Color.parseColor("#333333"));
                // The size is 16 dp given in pixels, so it follows screen density but not the
                // user's font scale, unlike the title and back text, which use sp.
                leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ZljUtils.getDimenUtil().dp(16.0F));
                leftTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                        if (titleClickListener != null && !WidgetUtils.isFastDoubleClick(v)) {
                            titleClickListener.onTitleClick(ClickType.LEFT_TEXT);
                        }
                    }
                });
                addView(leftTextView);
                initRightText();
                break;
            // Type 5 puts a 239 by 29 dp search box in place of the title. Its 48 dp left margin
            // keeps it clear of the back button.
            case 5:
                searchView = new RTextView(getContext());
                searchView.setCornerRadius(ZljUtils.getDimenUtil().dp(15.0F));
                searchView.setBackgroundColorNormal(Color.parseColor("#F7F7F7"));
                LayoutParams searchViewLayoutParams = new LayoutParams(
                        ZljUtils.getDimenUtil().dp(239.0F),
                        ZljUtils.getDimenUtil().dp(29.0F));
                searchViewLayoutParams.leftMargin = ZljUtils.getDimenUtil().dp(48.0F);
                searchViewLayoutParams.addRule(CENTER_VERTICAL);
                searchView.setLayoutParams(searchViewLayoutParams);
                int searchViewDp9 = ZljUtils.getDimenUtil().dp(9.0F);
                searchView.setPadding(searchViewDp9, 0, searchViewDp9, 0);
                // Integer division halves the 9 dp padding. For example, 27 px gives 13 px.
                searchView.setCompoundDrawablePadding(searchViewDp9 / 2);
                searchView.iconDirection = 1;
                searchView.updateIcon();
                // search icon for both states
                searchView.iconNormal = searchView.iconPressed = ContextCompat.getDrawable(getContext(), R.drawable.icon_search);
                searchView.updateIcon();
                searchView.setGravity(Gravity.CENTER_VERTICAL);
                addView(searchView);
                // The title is detached, but titleTextView stays non-null, so setTitle still
                // changes the hidden view.
                removeView(titleTextView);
                searchView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                        if (titleClickListener != null && !WidgetUtils.isFastDoubleClick(searchView)) {
                            titleClickListener.onTitleClick(ClickType.SEARCH);
                        }
                    }
                });
                break;
            // Type 6 is the type 1 right image with the back button detached.
            case 6:
                removeView(backTextView);
                rightImageView = new ImageView(getContext());
                LayoutParams imageLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                imageLayoutParams.addRule(ALIGN_PARENT_RIGHT);
                imageLayoutParams.addRule(CENTER_VERTICAL);
                imageLayoutParams.rightMargin = ZljUtils.getDimenUtil().dp(15.0F);
                rightImageView.setLayoutParams(imageLayoutParams);
                rightImageView.setImageDrawable(rightImage);
                rightImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                        if (titleClickListener != null) {
                            if (canFastRightClick) {
                                titleClickListener.onTitleClick(ClickType.RIGHT_IMG);
                            } else {
                                if (!WidgetUtils.isFastDoubleClick(v)) {
                                    titleClickListener.onTitleClick(ClickType.RIGHT_IMG);
                                }
                            }
                        }
                    }
                });
                addView(rightImageView);
                break;
            default:
                break;
        }
    }

    /**
     * 设置返回图标
     */
    public final void setBackIcon(TextView backTextView, int resId) {
        // setCompoundDrawables draws the drawable at its own bounds, so the 10 by 18 dp setBounds
        // below is what sizes the icon. A missing resource returns early and leaves the current
        // icon.
        Drawable leftDrawable = ContextCompat.getDrawable(getContext(), resId);
        if (leftDrawable == null) {
            return;
        }

        backTextView.setCompoundDrawablePadding(ZljUtils.getDimenUtil().dp(5.0F));
        leftDrawable.setBounds(0, 0, ZljUtils.getDimenUtil().dp(10.0F), ZljUtils.getDimenUtil().dp(18.0F));
        backTextView.setCompoundDrawables(leftDrawable, null, null, null);
    }

    /**
     * mutate gives the drawable its own state, so the tint does not reach other views that share
     * the same resource. A null view or an empty ImageView is ignored, which covers bar types
     * without a right image.
     */
    public final void tintImage(ImageView iv, int color) {
        if (iv == null || iv.getDrawable() == null) {
            return;
        }
        Drawable nextDrawable = iv.getDrawable().mutate();
        DrawableCompat.setTint(nextDrawable, color);
        iv.setImageDrawable(nextDrawable);
    }


    @Override
    public void onDetachedFromWindow() {
        // Dropping the listener here stops a detached bar from calling back into whatever
        // registered it.
        titleClickListener = null;
        super.onDetachedFromWindow();
    }

    /***
     * 这里动态设置高度
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap_content height usually arrives as AT_MOST, and any AT_MOST spec, whatever its
        // size, becomes EXACTLY barHeight. EXACTLY and UNSPECIFIED specs pass through unchanged.
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightSpecMode == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * SRC_ATOP recolors the icon while keeping its alpha shape. mutate keeps the change off other
     * users of the same drawable.
     */
    public void setBackImageColor(int color) {
        if (getBackTextView() == null) {
            return;
        }
        Drawable[] drawables = getBackTextView().getCompoundDrawables();
        if (drawables != null && drawables.length > 0) {
            drawables[0].mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public interface OnTitleClickListener {
        void onTitleClick(ClickType clickType);
    }

    /**
     * Also works for types 3 and 6, because backTextView keeps the detached view.
     */
    public void setBackRes(@DrawableRes int resId) {
        if (backTextView != null) {
            setBackIcon(backTextView, resId);
        }
    }

    public void setBackText(String text) {
        if (backTextView != null) {
            backTextView.setText(text);
        }
    }

    /**
     * Takes a color resource id and resolves it through ContextCompat, whereas setTitleColor takes
     * a color value.
     */
    public void setBackTextColor(int colorId) {
        if (backTextView != null) {
            backTextView.setTextColor(ContextCompat.getColor(getContext(), colorId));
        }
    }

    public void setBackVisibility(int visibility) {
        if (backTextView != null) {
            backTextView.setVisibility(visibility);
        }
    }

    public void setCloseImageResource(int resId) {
        if (closeImageView != null) {
            closeImageView.setImageResource(resId);
        }
    }

    public void setCloseImageVisibility(int visibility) {
        if (closeImageView != null) {
            closeImageView.setVisibility(visibility);
        }
    }

    public void setRightImageResource(@DrawableRes int resId) {
        if (rightImageView != null) {
            rightImageView.setImageResource(resId);
        }
    }

    /**
     * GONE, not INVISIBLE, so the hidden image reserves no space.
     */
    public void setRightImageVisible(boolean visible) {
        if (rightImageView != null) {
            if (visible) {
                rightImageView.setVisibility(View.VISIBLE);
            } else {
                rightImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The rightText field is updated only when the view exists, so for types without right text
     * the call changes nothing.
     */
    public void setRightText(String text) {
        if (rightTextView != null) {
            rightText = text;
            rightTextView.setText(text);
        }
    }

    public void setRightTextVisible(boolean visible) {
        if (rightTextView != null) {
            if (visible) {
                rightTextView.setVisibility(View.VISIBLE);
            } else {
                rightTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null view is ignored. The built-in right text and image are detached but stay in their
     * fields. The new view has no margin, so it sits flush with the right edge.
     */
    public void setRightView(View view) {
        if (view != null) {
            if (rightTextView != null) {
                removeView(rightTextView);
            }
            if (rightImageView != null) {
                removeView(rightImageView);
            }
            rightView = view;
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(ALIGN_PARENT_RIGHT);
            layoutParams.addRule(CENTER_VERTICAL);
            view.setLayoutParams(layoutParams);
            addView(view);
        }

    }

    public void setRightView(int layoutId) {
        // Inflating with this bar as the parent but not attaching parses the root's layout
        // attributes. setRightView then replaces those params.
        setRightView(LayoutInflater.from(getContext()).inflate(layoutId, TitleBar.this, false));
    }

    public void setTitle(String title) {
        if (titleTextView != null) {
            this.title = title;
            titleTextView.setText(title);
        }
    }

    /**
     * Resolves a string resource and sets only the view's text.
     */
    public void setTitle(@StringRes int resId) {
        if (titleTextView != null) {
            titleTextView.setText(resId);
        }
    }

    public void setTitleColor(@ColorInt int colorId) {
        if (titleTextView != null) {
            titleTextView.setTextColor(colorId);
        }
    }

    /**
     * Size in pixels, not sp.
     */
    public void setTitleSize(@Dimension float size) {
        if (titleTextView != null) {
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * Takes a color resource id, resolved through getResources.
     */
    public void setRightTextColor(@ColorRes int colorId) {
        if (rightTextView != null) {
            rightTextColor = colorId;
            rightTextView.setTextColor(getResources().getColor(colorId));
        }
    }

    /**
     * Size in pixels. It is stored as well, matching how initRightText reads the field.
     */
    public void setRightTextSize(@Dimension float size) {
        if (rightTextView != null) {
            rightTextSize = size;
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setCanFastRightClick(boolean canFastRightClick) {
        this.canFastRightClick = canFastRightClick;
    }

    /**
     * Only bar type 5 creates searchView. Every other type ignores this call.
     */
    public void setSearchHintText(String text){
        if (searchView != null) {
            searchView.setHint(text);
        }
    }

    /**
     * Does nothing for type 4, which has no close view.
     */
    public void setCloseImageColor(@ColorInt int color){
        tintImage(closeImageView,color);
    }
    public void setRightImageColor(@ColorInt int color){
        tintImage(rightImageView,color);
    }
}
