/*
 * Spotlight shape that holds a circle radius as a float.
 */
package com.ralsavex.uilib.spotlight.shape

class Circle(val radius:Float):Shape
