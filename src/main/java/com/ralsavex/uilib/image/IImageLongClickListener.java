/*
 * Single-method callback that takes one int argument.
 */
package com.ralsavex.uilib.image;

public interface IImageLongClickListener {
	void onImageLongClick(int i);
}
