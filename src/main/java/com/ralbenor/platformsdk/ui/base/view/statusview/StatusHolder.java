/*
 * Abstract base type that StatusView stores as its holder.
 */
package com.ralbenor.platformsdk.ui.base.view.statusview;

public abstract class StatusHolder {
}
