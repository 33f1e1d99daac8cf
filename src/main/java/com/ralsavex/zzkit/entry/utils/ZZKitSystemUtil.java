package com.ralsavex.zzkit.entry.utils;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.regex.Pattern;

public class ZZKitSystemUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 格式化
     * 后面加 -xxxxx 的忽略
     * @功能说明: 2.13.43-1 这种，应该取2.13.43
     */
    private static final Pattern FORMAT_VERSION_PATTERN = Pattern.compile("(\\d+\\.\\d+\\.\\d+)-*.*");
}
