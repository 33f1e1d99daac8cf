/*
 * Exposes one shared implementation of each utility interface as a constant, so callers reach them
 * as UtilExport.STRING, UtilExport.THREAD and so on. As interface fields they are implicitly
 * public, static and final. None is a compile-time constant, so the first use of any of them
 * initializes the interface and creates every instance in declaration order.
 */
package com.ralsavex.module.coreutils.impl;

import com.ralsavex.module.coreutils.impl.lifecycle.LifecycleUtilImpl;
import com.ralsavex.module.coreutils.interf.AppUtil;
import com.ralsavex.module.coreutils.interf.BitmapUtil;
import com.ralsavex.module.coreutils.interf.ClipboardUtil;
import com.ralsavex.module.coreutils.interf.CollectionUtil;
import com.ralsavex.module.coreutils.interf.DateUtil;
import com.ralsavex.module.coreutils.interf.DeviceUtil;
import com.ralsavex.module.coreutils.interf.FileUtil;
import com.ralsavex.module.coreutils.interf.IntentUtil;
import com.ralsavex.module.coreutils.interf.KeyboardUtil;
import com.ralsavex.module.coreutils.interf.LifecycleUtil;
import com.ralsavex.module.coreutils.interf.MapUtil;
import com.ralsavex.module.coreutils.interf.MathUtil;
import com.ralsavex.module.coreutils.interf.OSUtil;
import com.ralsavex.module.coreutils.interf.ParseUtil;
import com.ralsavex.module.coreutils.interf.SharePreferenceUtil;
import com.ralsavex.module.coreutils.interf.StatusBarUtil;
import com.ralsavex.module.coreutils.interf.StringUtil;
import com.ralsavex.module.coreutils.interf.ThreadUtil;
import com.ralsavex.module.coreutils.interf.UriUtil;
import com.ralsavex.module.coreutils.interf.ViewUtil;

/**
 * 工具包的实体导出类
 */
public interface UtilExport {

    AppUtil APP = new AppUtilImpl();
    CollectionUtil ARRAY = new CollectionUtilImpl();
    StringUtil STRING = new StringUtilImpl();
    BitmapUtil BITMAP = new BitmapUtilImpl();
    DateUtil DATE = new DateUtilImpl();
    DeviceUtil DEVICE = new DeviceUtilImpl();
    FileUtil FILE = new FileUtilImpl();
    KeyboardUtil KEY_BOARD = new KeyboardUtilImpl();
    MathUtil MATH = new MathUtilImpl();
    UriUtil URI = new UriUtilImpl();
    /**
     * Creating this instance initializes ThreadUtilImpl, whose static block starts the thread that
     * feeds its pool, so the first use of any field here also starts that thread.
     */
    ThreadUtil THREAD = new ThreadUtilImpl();
    ParseUtil PARSE = new ParseUtilImpl();
    MapUtil MAP = new MapUtilImpl();
    IntentUtil INTENT = new IntentUtilImpl();
    ClipboardUtil CLIPBOARD = new ClipboardUtilImpl();
    /**
     * The two SharePreferenceUtil instances differ only in the boolean passed to
     * SharePreferenceUtilImpl.
     */
    SharePreferenceUtil SHARE_PREFERENCE = new SharePreferenceUtilImpl(true);
    SharePreferenceUtil SHARE_PREFERENCE_NOT_DEL = new SharePreferenceUtilImpl(false);
    OSUtil OS = new OSUtilImpl();
    StatusBarUtil STATUS_BAR = new StatusBarUtilImpl();
    LifecycleUtil LIFECYCLE = new LifecycleUtilImpl();
    ViewUtil VIEW = new ViewUtilImpl();
}
