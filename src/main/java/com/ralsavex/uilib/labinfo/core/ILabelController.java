/*
 * Declares the ILabelController interface, which has no members to implement.
 */
package com.ralsavex.uilib.labinfo.core;

public interface ILabelController {
}
