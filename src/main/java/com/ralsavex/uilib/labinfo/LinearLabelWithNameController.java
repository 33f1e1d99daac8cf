package com.ralsavex.uilib.labinfo;

import com.ralsavex.uilib.labinfo.core.ILabelController;

/**
 * 水平 标签 控制器
 *
 */
public class LinearLabelWithNameController implements ILabelController {
}
