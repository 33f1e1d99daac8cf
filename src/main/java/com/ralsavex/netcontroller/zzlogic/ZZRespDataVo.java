package com.ralsavex.netcontroller.zzlogic;

/**
 * Empty envelope type, used only as the raw type for JSON parsing.
 */
@Deprecated
public class ZZRespDataVo<K> {
}
