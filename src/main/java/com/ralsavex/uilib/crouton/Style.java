/*
 * Immutable description of a crouton's look: background and text colours, size, padding, gravity,
 * image scale type and a Configuration. Values are staged on a mutable Builder and copied into a
 * Style by build(). The static presets reuse one Builder and change only backgroundColorValue
 * between builds. toString reports the stored fields plus fixed placeholder values for keys that
 * have no field.
 */
package com.ralsavex.uilib.crouton;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Style - 用以描述Crouton的样式
 */
public class Style {
    /**
     * Hook consulted by PatchProxy.proxy; when a patch reports isSupported, its result is used and
     * the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 提示
     */
    @Deprecated
    public static final Style INFO;
    public static final Style ALERT;
    public static final Style SUCCESS;
    @Deprecated
    public static final Style NOTICE;
    public static final Style PRIMARY;
    public static final Style NEUTRAL;
    public static final Style WARNING;

    static {
        // One Builder serves every preset. Because build() copies the current field values, later
        // changes to backgroundColorValue do not alter presets already built, so ALERT keeps
        // 0xFFFF4444 after the builder moves on. Every other field of every preset is the Builder
        // default.
        final Builder builder = new Builder();

        builder.backgroundColorValue = 0xFFFF4444;
        ALERT = builder.build();

        builder.backgroundColorValue = 0xFF99CC00;
        builder.build();

        // From here on every preset except SUCCESS is built with the same background value, so
        // INFO, WARNING, NOTICE, PRIMARY and NEUTRAL have identical fields.
        builder.backgroundColorValue = 0xFF33B5E5;
        INFO = builder.build();

        builder.backgroundColorValue = 0xFF33B5E5;
        WARNING = builder.build();

        builder.backgroundColorValue = 0xFF99CC00;
        SUCCESS = builder.build();

        builder.backgroundColorValue = 0xFF33B5E5;
        NOTICE = builder.build();

        builder.backgroundColorValue = 0xFF33B5E5;
        PRIMARY = builder.build();

        builder.backgroundColorValue = 0xFF33B5E5;
        NEUTRAL = builder.build();
    }

    /**
     * The colour resource id and the raw colour value are stored side by side. With Builder
     * defaults they are holo_blue_light and Color.WHITE until a preset overrides the value.
     */
    public final int backgroundColorResourceId;
    
    public final int backgroundColorValue;
    
    public final Configuration configuration;
    
    public final ImageView.ScaleType imageScaleType;

    /**
     * Gravity flags; the Builder default combines CENTER_HORIZONTAL and CENTER_VERTICAL.
     */
    public final int gravity;

    /**
     * Pixel sizes, or the LayoutParams constants WRAP_CONTENT and MATCH_PARENT used by the Builder
     * defaults for height and width.
     */
    public final int heightInPixels;

    public final int paddingInPixels;

    public final int textColorResourceId;

    public final int textColorValue;

    public final int widthInPixels;

    /**
     * Private, so a Style can only come from Builder.build(). It copies each builder field, so the
     * Style does not change when its builder is modified afterwards.
     */
    private Style(final Builder builder) {
        configuration = builder.configuration;
        backgroundColorResourceId = builder.backgroundColorResourceId;
        textColorResourceId = builder.textColorResourceId;
        textColorValue = builder.textColorValue;
        heightInPixels = builder.heightInPixels;
        widthInPixels = builder.widthInPixels;
        gravity = builder.gravity;
        imageScaleType = builder.imageScaleType;
        paddingInPixels = builder.paddingInPixels;
        backgroundColorValue = builder.backgroundColorValue;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10897, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Keys such as backgroundDrawableResourceId, textSize or fontName have no field here and
        // are always printed as 0, 0f, false or null, so the output always carries the full key
        // set.
        return "Style{" +
                "configuration=" + configuration +
                ", backgroundColorResourceId=" + backgroundColorResourceId +
                ", backgroundDrawableResourceId=" + 0 +
                ", backgroundColorValue=" + backgroundColorValue +
                ", isTileEnabled=" + false +
                ", textColorResourceId=" + textColorResourceId +
                ", textColorValue=" + textColorValue +
                ", heightInPixels=" + heightInPixels +
                ", heightDimensionResId=" + 0 +
                ", widthInPixels=" + widthInPixels +
                ", widthDimensionResId=" + 0 +
                ", gravity=" + gravity +
                ", imageDrawable=" + null +
                ", imageResId=" + 0 +
                ", imageScaleType=" + imageScaleType +
                ", textSize=" + 0 +
                ", textShadowColorResId=" + 0 +
                ", textShadowRadius=" + 0f +
                ", textShadowDy=" + 0f +
                ", textShadowDx=" + 0f +
                ", textAppearanceResId=" + 0 +
                ", paddingInPixels=" + paddingInPixels +
                ", paddingDimensionResId=" + 0 +
                ", fontName=" + null +
                ", fontNameResId=" + 0 +
                '}';
    }

    /**
     * Mutable staging area with public fields: set the fields directly, then call build(). The
     * same Builder can be reused for several builds, as the static presets do.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int backgroundColorResourceId;

        public int backgroundColorValue;

        public Configuration configuration;

        public ImageView.ScaleType imageScaleType;

        public int gravity;

        public int heightInPixels;

        public int paddingInPixels;

        public int textColorResourceId;

        public int textColorValue;

        public int widthInPixels;

        public Builder() {
            configuration = Configuration.DEFAULT;

            // Padding defaults to 10 pixels. The background value starts as Color.WHITE, and each
            // static preset overrides it.
            paddingInPixels = 10;
            backgroundColorResourceId = android.R.color.holo_blue_light;
            backgroundColorValue = Color.WHITE;
            textColorResourceId = android.R.color.white;
            textColorValue = Color.WHITE;
            heightInPixels = LayoutParams.WRAP_CONTENT;
            widthInPixels = LayoutParams.MATCH_PARENT;
            gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            imageScaleType = ImageView.ScaleType.FIT_XY;
        }

        /**
         * Returns a new Style on every call unless the patch hook supplies one.
         */
        public Style build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10898, new Class[0], Style.class);
            if (result.isSupported) {
                return (Style) result.result;
            }
            return new Style(this);
        }

    }

}
