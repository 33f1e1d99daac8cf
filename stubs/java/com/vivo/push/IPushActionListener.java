// Stand-in for the vivo push SDK, which no registry here serves.
package com.vivo.push;

public interface IPushActionListener {
    /** @param state 0 success */
    void onStateChanged(int state);
}
