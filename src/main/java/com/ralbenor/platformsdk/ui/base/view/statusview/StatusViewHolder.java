/*
 * A StatusHolder that stores an empty-button listener and a login listener in public fields. The
 * setters only assign and accept null, and none of the three nested listener interfaces declares a
 * method.
 */
package com.ralbenor.platformsdk.ui.base.view.statusview;

public class StatusViewHolder extends StatusHolder {

    public OnLoginListener loginListener;
    public OnEmptyBtnListener emptyBtnListener;

    public void setEmptyBtnListener(OnEmptyBtnListener emptyBtnListener) {
        this.emptyBtnListener = emptyBtnListener;
    }

    public void setOnLoginListener(OnLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public interface RetryBtnListener {
    }

    public interface OnEmptyBtnListener {
    }

    public interface OnLoginListener {
    }
}
