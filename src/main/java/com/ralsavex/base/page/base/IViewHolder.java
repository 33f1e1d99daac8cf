/*
 * Empty marker interface shared by both holder classes.
 */
package com.ralsavex.base.page.base;

public interface IViewHolder {
}
