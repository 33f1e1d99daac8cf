/*
 * Shape implementation without properties; only its type sets it apart.
 */
package com.ralsavex.uilib.spotlight.shape

class ViewOutLine:Shape
