/*
 * Callback invoked when a touch on the floating view counts as a tap.
 */
package com.ralbenor.floatingball;

public interface MagnetViewListener {
    void onClick(FloatingMagnetView magnetView);
}
