/*
 * A content dialog tagged with data type name ModuleMy_Simple; it adds no behaviour of its own.
 */
package com.ralsavex.module.filetransfer.dialog;

import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.module.ContentDialog;

@DialogDataType(name = "ModuleMy_Simple")
public class SimpleDialog extends ContentDialog {


}
