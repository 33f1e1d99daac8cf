/*
 * Declares the position-corrector contract, which DefaultPositionCorrector implements. It has no
 * members and an empty companion object.
 */
package com.ralsavex.zpm.explosuregoods

/**
 * 位置矫正仪
 *
 */
interface IPositionCorrector {

    companion object
}
