package com.ralsavex.uilib.zzplaceholder;

import com.ralsavex.module.coreutils.impl.UtilExport;

/**
 * Description 占位图全局配置
 */
public class PlaceHolderConfig {
    /**
     * 空的图片
     */
    public static int emptyImageRes = R.drawable.ic_zz_place_holder_empty;

    /**
     * 错误的图片
     */
    public static int errorImageRes = R.drawable.ic_zz_place_holder_error;

    /**
     * 加载文字
     */
    public static String loadingText = UtilExport.APP.getStringById(R.string.zz_place_holder_loading_data);

    /**
     * 空白文字
     */
    public static String emptyText = UtilExport.APP.getStringById(R.string.zz_place_holder_empty_data);

    /**
     * 错误文字
     */
    public static String errorText = UtilExport.APP.getStringById(R.string.zz_place_holder_error_data);

    /**
     * 默认空白文字
     */
    public static String defaultEmptyText = "默认空白文本";

    /**
     * 默认错误文字
     */
    public static String defaultErrorText = "默认错误文本";

}
