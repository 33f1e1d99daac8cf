/*
 * Renders a red badge as a TextView in one of three styles held in type: SMALL and BIG are fixed
 * squares with no text, while CHARACTER has a fixed height, keeps its text and widens with it. The
 * constructor reads the style from XML, loads pixel sizes, then applies background and text
 * styling. setType later switches style and reruns applyStyle, whose requestLayout makes onMeasure
 * pick up the new size. Each method first asks PatchProxy whether a patch installed through
 * changeQuickRedirect handles the call, and if so it returns without running its own body.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.impl.UtilExport;

/**
 * 红点
 */
public class HunterRedDotView extends ZZTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both applyStyle and onMeasure read this, so assigning it directly changes the measured size
     * at the next layout but not the background; setType keeps the two in step.
     */
    public TYPE type = TYPE.SMALL;
    /**
     * The three heights are pixel sizes that initSize reads from dimension resources and truncates
     * to int; padding is 4dp converted to pixels and applied on the left and right only.
     */
    public int smallHeight;
    public int bigHeight;
    public int characterHeight;
    public int padding;

    public enum TYPE {
        SMALL(0), BIG(1), CHARACTER(2);
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The value stored in the XML type attribute, matched by fromId.
         */
        public int id;

        TYPE(int id) {
            this.id = id;
        }

        /**
         * Searches values() in order; an id that matches no constant falls back to SMALL, so 2
         * gives CHARACTER while 7 gives SMALL.
         */
        public static TYPE fromId(int id) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 10592, new Class[]{int.class}, TYPE.class);
            if (result.isSupported) {
                return (TYPE) result.result;
            }
            for (TYPE type : TYPE.values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return TYPE.SMALL;
        }
    }

    public HunterRedDotView(Context context) {
        this(context, null);
    }

    public HunterRedDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HunterRedDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When a patch takes over the constructor, none of the attribute, size or style setup
        // below runs.
        if (PatchProxy.proxy(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, 10584, new Class[]{Context.class, AttributeSet.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters: type must be known and the sizes loaded before applyStyle uses
        // characterHeight and padding.
        initAttrs(context, attrs, defStyleAttr);
        initSize();
        applyStyle();
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        // Without XML attributes, type keeps its SMALL initialiser; a missing type attribute reads
        // as 0, which is also SMALL.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZZRedDotView);
            int typeId = typedArray.getInt(R.styleable.ZZRedDotView_type, 0);
            type = TYPE.fromId(typeId);
            typedArray.recycle();
        }
    }

    private void initSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10585, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        smallHeight = (int) UtilExport.APP.getDimension(R.dimen.small_red_dot_height);
        bigHeight = (int) UtilExport.APP.getDimension(R.dimen.big_red_dot_height);
        characterHeight = (int) UtilExport.APP.getDimension(R.dimen.character_red_dot_height);
        padding = UtilExport.MATH.dp2px(4.0F);
    }

    public final void applyStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10586, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // BIG and SMALL clear any text so only the background shows. CHARACTER keeps the text and
        // sets a minimum width of characterHeight, so a single character still gets a background
        // at least as wide as it is tall.
        switch (type) {
            case BIG:
                setBackground(UtilExport.APP.getDrawable(R.drawable.bg_red_dot_big_hunter));
                setText("");
                break;
            case SMALL:
                setBackground(UtilExport.APP.getDrawable(R.drawable.bg_red_dot_small_hunter));
                setText("");
                break;
            case CHARACTER:
                setBackground(UtilExport.APP.getDrawable(R.drawable.bg_red_dot_character_hunter));
                setMinimumWidth(characterHeight);
                break;
        }
        setTextColor(UtilExport.APP.getColorById(R.color.white));
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F);
        setTypeface(Typeface.DEFAULT_BOLD);
        // Layout is requested because a new type changes the size that onMeasure produces.
        requestLayout();
        setIncludeFontPadding(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 10587, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // super.onMeasure takes the width first, so calculatedHeightMeasureSpec becomes the width
        // spec and calculatedWidthMeasureSpec the height spec. The parent's specs are also swapped
        // as starting values, but every enum case below replaces both.
        int calculatedHeightMeasureSpec = widthMeasureSpec;
        int calculatedWidthMeasureSpec = heightMeasureSpec;
        switch (type) {
            case BIG:
                calculatedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(bigHeight, MeasureSpec.EXACTLY);
                calculatedWidthMeasureSpec = MeasureSpec.makeMeasureSpec(bigHeight, MeasureSpec.EXACTLY);
                break;
            case SMALL:
                calculatedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(smallHeight, MeasureSpec.EXACTLY);
                calculatedWidthMeasureSpec = MeasureSpec.makeMeasureSpec(smallHeight, MeasureSpec.EXACTLY);
                break;
            case CHARACTER:
                // For CHARACTER the width is UNSPECIFIED, so it grows with the text and is bounded
                // below by the minimum width set in applyStyle; the height is exactly
                // characterHeight.
                calculatedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(characterHeight, MeasureSpec.UNSPECIFIED);
                calculatedWidthMeasureSpec = MeasureSpec.makeMeasureSpec(characterHeight, MeasureSpec.EXACTLY);
                break;
        }
        super.onMeasure(calculatedHeightMeasureSpec, calculatedWidthMeasureSpec);
    }

    /**
     * Only this one-argument overload is overridden; the two-argument setTextSize that applyStyle
     * calls goes straight to the superclass.
     */
    @Override
    public void setTextSize(float size) {
        if (PatchProxy.proxy(new Object[]{size}, this, changeQuickRedirect, false, 10589, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        // 文本大小固定为 9dp，忽略传入的值
        super.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F);
    }

    public void setType(TYPE type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 10588, new Class[]{TYPE.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null type makes the switch in applyStyle throw a NullPointerException; otherwise
        // applyStyle restyles the view and requests the layout that resizes it.
        this.type = type;
        applyStyle();
    }
}
