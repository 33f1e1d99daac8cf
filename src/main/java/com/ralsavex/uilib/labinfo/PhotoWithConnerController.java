package com.ralsavex.uilib.labinfo;

import com.ralsavex.uilib.labinfo.core.ILabelController;

/**
 * 图片标签显示
 *
 */
public class PhotoWithConnerController implements ILabelController {
}
