package com.ralsavex.uilib.labinfo;

/**
 * 标签对象模型
 *
 */
public class ZZLabelModelVo {
}
