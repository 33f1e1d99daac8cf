package com.ralsavex.uilib.labinfo;

/**
 * 带边框 图片标签显示
 *
 */
public class PhotoWithConnerAndBorderController extends PhotoWithConnerController{
}
