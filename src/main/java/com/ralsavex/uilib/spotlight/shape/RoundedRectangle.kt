/*
 * Shape implementation with no properties or behaviour of its own.
 */
package com.ralsavex.uilib.spotlight.shape

class RoundedRectangle:Shape
