/*
 * A plain value holder for the default placeholder: each field starts from PlaceHolderConfig, or
 * from the app background color, when an instance is created, and callers may overwrite any field
 * directly afterwards.
 */
package com.ralsavex.uilib.zzplaceholder;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.module.coreutils.impl.UtilExport;

/**
 * DefaultPlaceHolderLayout需要传入该类
 */
public class DefaultPlaceHolderVo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int emptyImageRes = PlaceHolderConfig.emptyImageRes;
    public int errorImageRes = PlaceHolderConfig.errorImageRes;

    public String loadingText = PlaceHolderConfig.loadingText;
    public String emptyText = PlaceHolderConfig.emptyText;
    public String errorText = PlaceHolderConfig.errorText;

    /**
     * Button labels for the button variant; loadingButtonText is shown in the empty state.
     */
    public String loadingButtonText = PlaceHolderConfig.defaultEmptyText;
    public String errorButtonText = PlaceHolderConfig.defaultErrorText;

    /**
     * Resolved through UtilExport when the object is built, so each new vo reads the color once.
     */
    public int backgroundColor = UtilExport.APP.getColorById(R.color.zzGrayColorForBackground);
}
