/*
 * Empty marker interface implemented by the spotlight shape classes.
 */
package com.ralsavex.uilib.spotlight.shape

interface Shape {
}
