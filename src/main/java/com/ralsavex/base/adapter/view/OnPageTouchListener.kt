/*
 * Marker interface with no members; implementing it adds no behavior here.
 */
package com.ralsavex.base.adapter.view

public interface OnPageTouchListener
