/*
 * These are the kinds a gesture can carry; the collection logic treats only DOWN and FLING
 * specially.
 */
package com.networkbench.agent.impl.gesture;

public enum GestureType
{
    SINGLE_TAP_CONFIRMED,
    DOUBLE_TAP,
    DOUBLE_TAP_EVENT,
    DOWN,
    SHOW_PRESS,
    SINGLE_TAP_UP,
    SCROLL,
    LONG_PRESS,
    FLING
}
