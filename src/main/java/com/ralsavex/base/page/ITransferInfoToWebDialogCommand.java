/*
 * Deprecated empty interface that declares no methods.
 */
package com.ralsavex.base.page;

@Deprecated
public interface ITransferInfoToWebDialogCommand {
}
